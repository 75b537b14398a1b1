package ai.beans.consumer.fragment.maps

import androidx.lifecycle.Observer

/**
 * Adapts LiveData updates to a fragment handler; the value may be null.
 */
internal class BooleanStateObserver(private val fragment: BeansSearchMapFragment)
    : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        onBooleanChanged(fragment, t)
    }
}

internal fun onBooleanChanged(fragment: BeansSearchMapFragment, b: Boolean?) {
    fragment.onDeepLinkRequested(fragment, b)
}
