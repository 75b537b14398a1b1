package ai.beans.consumer.fragment.maps

import android.os.Bundle

import androidx.lifecycle.Observer

/**
 * The bundle is captured when the observer is built and is passed again with each flag update;
 * it is null on a first creation, when there is no saved state.
 */
internal class LocationReadyObserver(private val fragment: BeansSearchMapFragment,
                                       private val bundle: Bundle?) : Observer<Boolean?> {
    /**
     * Every flag change passes the same bundle, so the handler may restore from it more than once.
     */
    override fun onChanged(flag: Boolean?) {
        onLocationReadyChanged(fragment, bundle, flag)
    }
}

internal fun onLocationReadyChanged(fragment: BeansSearchMapFragment, bundle: Bundle?, flag: Boolean?) {
    fragment.onLocationReady(fragment, bundle, flag)
}
