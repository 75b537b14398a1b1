package ai.beans.common.ui.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Base activity of the apps: remembers which root fragment is selected and pushes new screens onto
 * that root's child stack. It does not register itself on the EventBus; subclasses do that.
 */
open class BeansActivity : AppCompatActivity() {

    /**
     * Root fragments are found by this id, as text, used as their fragment tag.
     */
    private var currentSelectedRootFragmentId: Int? = null

    var beansNotificationUtil: BeansNotificationUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made in onCreate, as the toast needs the activity; null before that.
        beansNotificationUtil = BeansNotificationUtil(this)
    }

    fun getCurrentSelectedRootFragmentId(): Int? = currentSelectedRootFragmentId

    fun setCurrentSelectedRootFragmentId(id: Int) {
        currentSelectedRootFragmentId = id
    }

    /**
     * The apps' layouts have no bottom bar, so there is nothing to show or hide here; subclasses
     * with one override this.
     */
    open fun hideBottomBar(hide: Boolean) {
    }

    /**
     * Opens fragmentClass with args on top of the selected root fragment, so back returns to the
     * screen that launched it.
     */
    open fun launchFragment(fragmentClass: Class<out Fragment>, args: Bundle?) {
        // If no root fragment carries that tag, the launch is dropped without notice.
        val root = supportFragmentManager.findFragmentByTag(currentSelectedRootFragmentId.toString()) as? RootFragment
        root?.pushFragment(fragmentClass, args)
    }
}
