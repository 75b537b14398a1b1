/*
 * Checks that UserSession reads the paid-search flag from the saved auth response, nested under
 * extra_info.consumer_info.has_paid_search, and that signing in again replaces the flag rather
 * than keeping the earlier value.
 */
package ai.beans.common.UserSession

import ai.beans.common.application.BeansApplication
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaidSearchTest {

    private fun signIn(paid: Boolean) = UserSession.saveUserSession(Gson().fromJson(
        """{"auth_token": "t", "buid": "u1", "extra_info": {"consumer_info": {"email": "a@b.example", "has_paid_search": $paid}}}""",
        AuthResponse::class.java))

    @Test
    fun paidSearchIsTheFlagOfTheLastAuthResponse() {
        signIn(false)
        assertFalse(UserSession.hasPaidSearch())
        signIn(true)
        assertTrue(UserSession.hasPaidSearch())
    }
}
