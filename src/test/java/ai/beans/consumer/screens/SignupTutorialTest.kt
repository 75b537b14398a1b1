package ai.beans.consumer.screens

import ai.beans.common.tutorial.PagePositionIndicator
import ai.beans.common.tutorial.TutorialManager
import ai.beans.consumer.R
import ai.beans.consumer.events.SignupTutorialComplete
import ai.beans.consumer.fragment.tutorial.SignupTutorial
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.Button
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignupTutorialTest {
    private val done = ArrayList<SignupTutorialComplete>()

    @Subscribe
    fun onEvent(e: SignupTutorialComplete) {
        done.add(e)
    }

    @Test
    fun signupFlowShowsEveryPageAndItsButtonFinishesTheTutorial() {
        val host = ScreenHost(SignupTutorial::class, Bundle().apply { putBoolean("in_signup_flow", true) })
        val view = host.screen.requireView()
        val pages = view.find<TutorialManager>(R.id.tutorialManager)
        assertEquals(3, pages.childCount)
        assertEquals(3, view.find<PagePositionIndicator>(R.id.pagerPositionIndicator).childCount)
        val button = view.find<Button>(R.id.actionButton)
        assertEquals("Login", button.text.toString())

        EventBus.getDefault().register(this)
        try {
            button.performClick()
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(1, done.size)
    }

    @Test
    fun closeButtonAppearsOnlyOnTheLastPage() {
        val host = ScreenHost(SignupTutorial::class)
        val view = host.screen.requireView()
        val pages = view.find<TutorialManager>(R.id.tutorialManager)
        val close = view.find<View>(R.id.closeBtn)
        assertEquals(View.GONE, view.find<View>(R.id.actionButton).visibility)

        pages.moveToNextPage()
        assertEquals(1, pages.displayedChild)
        assertEquals(View.GONE, close.visibility)
        pages.moveToNextPage()
        assertEquals(2, pages.displayedChild)
        assertEquals(View.VISIBLE, close.visibility)
        pages.moveToNextPage()
        assertEquals(2, pages.displayedChild)
    }
}
