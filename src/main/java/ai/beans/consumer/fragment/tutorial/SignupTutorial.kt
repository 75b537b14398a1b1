/*
 * Shows a pager of tutorial pages with a position indicator, in one of two modes chosen by the
 * "in_signup_flow" argument read in onCreate. onViewCreated makes this fragment the
 * TutorialManager's listener, sizes the indicator from the manager's child views, and wires the
 * action and close buttons. onNewPageInView then keeps the indicator, and outside signup mode the
 * close button, in step with paging. In signup mode the action button posts SignupTutorialComplete
 * on the default EventBus.
 */
package ai.beans.consumer.fragment.tutorial

import ai.beans.common.tutorial.PagePositionIndicator
import ai.beans.common.tutorial.TutorialManager
import ai.beans.common.tutorial.TutorialPageActionListener
import ai.beans.common.ui.core.BeansFragment
import ai.beans.consumer.R
import ai.beans.consumer.events.SignupTutorialComplete
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import org.greenrobot.eventbus.EventBus

class SignupTutorial() : BeansFragment(), TutorialPageActionListener {

    // Show basic tutorial slides, also as part of the signup flow

    var in_signup_flow : Boolean = false

    var pagePositionIndicator: PagePositionIndicator? = null
    var tutorialManager: TutorialManager? = null

    var actionButton: Button? = null
    var cancelBtn: ImageView? = null

    override fun setTitle() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // With no arguments bundle or no such key, the fragment stays in non-signup mode.
            in_signup_flow = it.getBoolean("in_signup_flow", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_signup_tutorial, container, false)
    }

    override fun hideBottomBar(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pagePositionIndicator = view.findViewById(R.id.pagerPositionIndicator)
        tutorialManager = view.findViewById(R.id.tutorialManager)
        // Set before any paging so that page changes reach onNewPageInView.
        tutorialManager!!.listener = this

        // One indicator position per direct child of the manager; for example, four pages give
        // positions 0 to 3, with 0 marked first.
        pagePositionIndicator!!.setup(tutorialManager!!.childCount)
        pagePositionIndicator!!.update(0)

        actionButton = view.findViewById(R.id.actionButton)

        if (in_signup_flow) {
            actionButton?.setText("Login")
        }
        else {
            actionButton?.visibility = View.GONE

        }

        actionButton?.setOnClickListener {
            if (in_signup_flow) {
                EventBus.getDefault()?.post(SignupTutorialComplete())
            }
            else {
                tutorialManager?.moveToNextPage()
            }
        }

        cancelBtn = view.findViewById(R.id.closeBtn)
        cancelBtn?.setOnClickListener {
            // Closing goes through the activity's back handling; nothing happens while
            // mainActivity is null.
            mainActivity?.onBackPressed()
        }

    }

    override fun onNewPageInView(newPageIndex: Int) {
        pagePositionIndicator!!.update(newPageIndex)

        if (!in_signup_flow) {
            // The last index is childCount minus one, so with four pages only index 3 shows the
            // close button. In signup mode its visibility is never changed here.
            if (newPageIndex == tutorialManager!!.childCount - 1) {
                cancelBtn?.visibility = View.VISIBLE
            } else {
                cancelBtn?.visibility = View.GONE
            }
        }
    }

    override fun setScreenName() {
        setScreenName("signup_tutorial")
    }
}
