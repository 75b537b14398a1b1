package ai.beans.consumer.screens

import ai.beans.common.LoginEvent
import ai.beans.common.R
import ai.beans.common.UserSession.UserSession
import ai.beans.common.application.BeansApplication
import ai.beans.common.login.LoginFragment
import android.app.Activity
import android.os.Bundle
import android.view.View
import com.firebase.ui.auth.StandInSignInActivity
import com.google.firebase.auth.FirebaseAuth
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BeansApplication::class)
class LoginFragmentTest {
    private var logins = 0

    @Subscribe
    fun onEvent(e: LoginEvent) {
        logins++
    }

    @Test
    fun signInFromTheLoginScreenSavesTheSessionAndPostsLoginEvent() {
        TestApi.server
        FirebaseAuth.getInstance().signOut()
        UserSession.clearSession()
        val host = ScreenHost(LoginFragment::class, Bundle().apply {
            putBoolean("firebase_login", true)
            putInt("logo_drawable_id", ai.beans.consumer.R.drawable.login_logo)
        })
        val button = host.screen.requireView().find<View>(R.id.firebase_login_btn)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()

        val signInIntent = shadowOf(host.activity).nextStartedActivityForResult.intent
        assertEquals(StandInSignInActivity.ACTION_SIGN_IN, signInIntent.action)
        val signIn = Robolectric.buildActivity(StandInSignInActivity::class.java, android.content.Intent(signInIntent)).setup().get()
        signIn.email.setText("ana@example.com")
        signIn.signIn.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)

        EventBus.getDefault().register(this)
        try {
            shadowOf(host.activity).receiveResult(signInIntent, Activity.RESULT_OK, null)
            waitUntil { logins > 0 }
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(1, logins)
        assertTrue(UserSession.isLoggedIn())
        assertEquals("ana@example.com", UserSession.getUserEmail())
    }
}
