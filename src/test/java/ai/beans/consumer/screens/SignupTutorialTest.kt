package ai.beans.consumer.screens

import ai.beans.common.tutorial.TutorialManager
import ai.beans.consumer.R
import ai.beans.consumer.fragment.tutorial.SignupTutorial
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignupTutorialTest {
    @After
    fun close() = ScreenHost.close()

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
