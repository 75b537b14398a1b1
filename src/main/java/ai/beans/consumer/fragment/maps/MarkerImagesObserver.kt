/*
 * Forwards each LiveData value, including null, to the fragment's onCustomMarkerImagesChanged,
 * passing the fragment as its own first argument.
 */
package ai.beans.consumer.fragment.maps

import androidx.lifecycle.Observer

internal class MarkerImagesObserver(private val fragment: BeansSearchMapFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        onMarkerImagesChanged(fragment, t)
    }
}

internal fun onMarkerImagesChanged(fragment: BeansSearchMapFragment, b: Boolean?) {
    fragment.onCustomMarkerImagesChanged(fragment, b)
}
