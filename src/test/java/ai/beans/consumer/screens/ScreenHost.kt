package ai.beans.consumer.screens

import ai.beans.common.ui.core.BeansActivity
import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.ui.core.RootFragment
import android.os.Bundle
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

/** Hosts a screen the way the app does: as the first child of a RootFragment in a BeansActivity. */
class ScreenHost(screen: KClass<out BeansFragment>, args: Bundle? = null) {
    val activity: BeansActivity = Robolectric.buildActivity(BeansActivity::class.java).setup().get()
    val root = RootFragment()

    init {
        root.arguments = Bundle().apply {
            putString("FRAGMENT_CLASS", screen.qualifiedName)
            putBundle("FRAGMENT_DATA", args)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root, "321").commitNow()
        activity.setCurrentSelectedRootFragmentId(321)
        idle()
    }

    val screen: BeansFragment get() = root.getCurrentActiveChildFragment()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

fun <T : android.view.View> android.view.View.find(id: Int): T = findViewById<T>(id)!!
