package ai.beans.common.ui.core

import ai.beans.common.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Holds a stack of screens. Its first screen is built from the arguments "FRAGMENT_CLASS" (the
 * class name) and "FRAGMENT_DATA" (that screen's arguments); pushFragment puts more screens on top,
 * and handleBack takes the top one off.
 */
class RootFragment : BeansFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.root_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only when the container is empty: after recreation the restored child is kept, not added
        // twice.
        if (childFragmentManager.findFragmentById(R.id.rootFragment) == null) {
            val className = arguments?.getString("FRAGMENT_CLASS") ?: return
            val child = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, className)
            child.arguments = arguments?.getBundle("FRAGMENT_DATA")
            // Committed at once and kept off the back stack, so handleBack never removes the first
            // screen.
            childFragmentManager.beginTransaction()
                .add(R.id.rootFragment, child, className)
                .commitNow()
        }
    }

    fun pushFragment(fragmentClass: Class<out Fragment>, args: Bundle?) {
        val child = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, fragmentClass.name)
        child.arguments = args
        // Each push replaces the top screen and goes on the back stack, so popping it brings back
        // the one below.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.forward_slide_in, R.anim.forward_slide_out, R.anim.backward_slide_in, R.anim.backward_slide_out)
            .replace(R.id.rootFragment, child, fragmentClass.name)
            .addToBackStack(fragmentClass.name)
            .commit()
    }

    /** The first screen plus every screen pushed on it. */
    fun getFragmentStackCount(): Int {
        // 1 for the first screen when one exists, plus one per push; e.g. a first screen with two
        // pushes gives 3.
        val first = if (childFragmentManager.fragments.isEmpty() && childFragmentManager.backStackEntryCount == 0) 0 else 1
        return first + childFragmentManager.backStackEntryCount
    }

    fun getCurrentActiveChildFragment(): BeansFragment {
        // Throws if the container is empty or holds a fragment that is not a BeansFragment.
        return childFragmentManager.findFragmentById(R.id.rootFragment) as BeansFragment
    }

    /** Takes the top screen off the stack; the first screen stays. */
    override fun handleBack(): Boolean {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStackImmediate()
            return true
        }
        return false
    }
}
