package ai.beans.consumer.fragment.maps

import android.os.Bundle

import androidx.lifecycle.Observer

/**
 * The bundle is captured when the observer is built and is passed again with each flag update.
 */
internal class BundleFlagObserver(private val fragment: BeansSearchMapFragment,
                                       private val bundle: Bundle) : Observer<Boolean> {
    override fun onChanged(flag: Boolean?) {
        onBundleFlagChanged(fragment, bundle, flag)
    }
}
