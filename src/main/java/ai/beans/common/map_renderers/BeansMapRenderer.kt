package ai.beans.common.map_renderers

import ai.beans.common.maps.BeansMapFragmentInterface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.google.maps.android.ui.IconGenerator
import org.greenrobot.eventbus.EventBus

/**
 * Draws one kind of data on the map of the fragment that owns it. The fragment hands over its
 * map with setMap, then plugs the renderer in and unplugs it again.
 */
abstract class BeansMapRenderer(private val owner: Fragment, savedStateBundle: Bundle?) {

    @get:JvmName("mapInterfaceValue")
    @set:JvmName("mapInterfaceValue")
    var mapInterface: BeansMapFragmentInterface? = null

    @get:JvmName("iconGeneratorValue")
    @set:JvmName("iconGeneratorValue")
    var iconGenerator: IconGenerator? = null

    fun getMapInterface(): BeansMapFragmentInterface? = mapInterface

    fun getIconGenerator(): IconGenerator? = iconGenerator

    fun setIconGenerator(generator: IconGenerator?) {
        iconGenerator = generator
    }

    fun setMap(map: BeansMapFragmentInterface) {
        mapInterface = map
    }

    open fun plugIn() {}

    /** Stops hearing the app's bus and the owner's lifecycle, which a renderer joins on plugIn. */
    open fun unplug() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        if (this is LifecycleObserver) owner.lifecycle.removeObserver(this)
    }
}
