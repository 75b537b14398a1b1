package ai.beans.common.map_renderers

import ai.beans.common.beanbusstation.BeansBusStation
import ai.beans.common.maps.BeansMapFragmentInterface
import ai.beans.common.ui.core.BeansFragment
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import com.google.maps.android.ui.IconGenerator
import org.greenrobot.eventbus.EventBus

/**
 * Draws one kind of data on the map of the fragment that owns it. The fragment hands over its
 * map with setMap, then plugs the renderer in and unplugs it again.
 */
abstract class BeansMapRenderer(private val owner: BeansFragment, savedStateBundle: Bundle?) {

    /**
     * Null until the owner calls setMap.
     */
    var mapInterface: BeansMapFragmentInterface? = null

    var iconGenerator: IconGenerator? = null

    fun setMap(map: BeansMapFragmentInterface) {
        mapInterface = map
    }

    open fun plugIn() {}

    /**
     * Stops hearing the app's bus, the owner's bus and the owner's lifecycle, which a renderer
     * joins on plugIn.
     */
    open fun unplug() {
        // Each unregister is tried only when registered, so unplug can run after a plugIn that
        // registered nothing, or twice.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // Nothing happens on the owner's bus when the owner has no fragmentId.
        owner.fragmentId?.let { BeansBusStation.getBus(it) }?.let { if (it.isRegistered(this)) it.unregister(this) }
        // Only a renderer that is a LifecycleObserver can be observing the owner's lifecycle.
        if (this is LifecycleObserver) owner.lifecycle.removeObserver(this)
    }
}
