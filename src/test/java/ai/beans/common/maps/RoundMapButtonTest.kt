package ai.beans.common.maps

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoundMapButtonTest {
    @Test
    fun clickReportsStateAndLeavesTogglingToTheListener() {
        val button = RoundMapButton(RuntimeEnvironment.getApplication())
        button.id = 42
        val heard = ArrayList<Pair<Int, Boolean>>()
        button.setMapButtonlistener(object : RoundMapButton.MapButtonListener {
            override fun buttonClicked(btnId: Int, state: Boolean) {
                heard.add(btnId to state)
                button.toggleButton()
            }
        })
        button.performClick()
        button.performClick()
        assertEquals(listOf(42 to false, 42 to true), heard)
        assertEquals(false, button.isButtonPressed)

        button.toggleButton()
        button.disableButton()
        assertEquals(false, button.isButtonPressed)
    }
}
