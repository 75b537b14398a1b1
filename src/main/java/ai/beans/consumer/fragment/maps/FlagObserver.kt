package ai.beans.consumer.fragment.maps

import androidx.lifecycle.Observer

/**
 * Forwards each Boolean update, possibly null, to the fragment's handler.
 */
internal class FlagObserver(private val fragment: BeansSearchMapFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        onFlagChanged(fragment, t)
    }
}

internal fun onFlagChanged(fragment: BeansSearchMapFragment, b: Boolean?) {
    fragment.onCustomMarkerImagesChanged(fragment, b)
}
