package ai.beans.common.ui.core

import ai.beans.common.DummyEvent
import ai.beans.common.R
import ai.beans.common.analytics.fireScreenViewEvent
import ai.beans.common.databinding.HudLayoutBinding
import ai.beans.common.widgets.CommonToolbar
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.UUID

/**
 * Base of every screen. It is a DialogFragment, so a screen can be added to a container or shown
 * as a dialog. While started it is registered on the default EventBus, so subclasses only declare
 * their @Subscribe methods. After the view is made it finds the common toolbar and asks the
 * subclass for its title; on resume it asks for the screen name.
 */
abstract class BeansFragment : DialogFragment() {

    /** Key of this fragment's own bus. */
    var fragmentId: String? = UUID.randomUUID().toString()

    /** The bus of the fragment that hosts this one, when there is one. */
    var parentBus: EventBus? = null

    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var permissionManager: PermissionManager

    private var commonToolbar: CommonToolbar? = null
    private var hud: Dialog? = null

    /**
     * Null when detached or hosted by another kind of activity.
     */
    val mainActivity: BeansActivity?
        get() = activity as? BeansActivity

    val toolbar: CommonToolbar?
        get() = commonToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionManager = PermissionManager(this)
        // A fragment placed by a <fragment> tag is part of its parent's view, never a dialog.
        if (isInLayout) {
            showsDialog = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar first, so setTitle can write into it.
        setupToolbar()
        setTitle()
    }

    override fun onStart() {
        super.onStart()
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Screens that ask for it hide the activity's bottom bar each time they start.
        if (hideBottomBar()) {
            mainActivity?.hideBottomBar(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a subclass's screen-view event fires again on each return.
        setScreenName()
    }

    override fun onStop() {
        // Pairs with onStart; a stopped screen receives no events.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        // The HUD dialog is dismissed with the view so it does not outlive the screen.
        hideHUD()
        commonToolbar = null
        super.onDestroyView()
    }

    /** Lets every subclass register, even one without @Subscribe methods of its own. */
    @Subscribe
    fun onMessageEvent(event: DummyEvent) {
    }

    open fun setTitle() {
    }

    open fun setScreenName() {
    }

    fun setScreenName(name: String) {
        // Skipped when detached, as the event needs an activity.
        activity?.let { fireScreenViewEvent(it, name) }
    }

    /** True for screens that want the activity's bottom bar hidden while they are shown. */
    open fun hideBottomBar(): Boolean = false

    /** Returns true when the screen handled the back press itself. */
    open fun handleBack(): Boolean = false

    open fun getParentFragmentTag(): String? = null

    /** Finds the common toolbar of the layout, if it has one. */
    open fun setupToolbar() {
        commonToolbar = view?.findViewById(R.id.commonToolbar)
    }

    fun setLeftToolbarButton(text: String, onClick: View.OnClickListener) {
        toolbar?.setLeftButtonTitle(text, onClick)
    }

    fun setRightToolbarButton(text: String, onClick: View.OnClickListener) {
        toolbar?.setRightButtonTitle(text, onClick)
    }

    /** Shows a modal spinner with an optional message until hideHUD. */
    fun showHUD(message: String? = null) {
        showHudDialog(message, false)
    }

    /** Shows the check mark instead of the spinner. */
    fun showSuccessHUD(message: String) {
        showHudDialog(message, true)
    }

    fun hideHUD() {
        hud?.dismiss()
        hud = null
    }

    private fun showHudDialog(message: String?, success: Boolean) {
        // Nothing is shown when detached.
        val context = context ?: return
        // One HUD at a time: any earlier one is dismissed first.
        hideHUD()
        val binding = HudLayoutBinding.inflate(LayoutInflater.from(context))
        binding.progressCircular.visibility = if (success) View.GONE else View.VISIBLE
        binding.checkMark.visibility = if (success) View.VISIBLE else View.GONE
        binding.hudMessage.text = message
        // A null or empty message hides the text line.
        binding.hudMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        val dialog = Dialog(context, R.style.Hud)
        dialog.setContentView(binding.root)
        // Back cannot close it; it stays until hideHUD.
        dialog.setCancelable(false)
        dialog.show()
        hud = dialog
    }
}
