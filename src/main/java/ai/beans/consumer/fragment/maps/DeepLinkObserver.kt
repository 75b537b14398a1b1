/*
 * Forwards each LiveData value, including null, to the fragment's onDeepLinkRequested, passing the
 * fragment as its own first argument.
 */
package ai.beans.consumer.fragment.maps

import androidx.lifecycle.Observer

internal class DeepLinkObserver(private val fragment: BeansSearchMapFragment)
    : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        onDeepLinkChanged(fragment, t)
    }
}

internal fun onDeepLinkChanged(fragment: BeansSearchMapFragment, b: Boolean?) {
    fragment.onDeepLinkRequested(fragment, b)
}
