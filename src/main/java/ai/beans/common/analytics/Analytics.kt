/*
 * Thin wrappers that log events and user properties to Firebase Analytics. fireEvent and
 * setUserProperty reach Firebase through the application context, so they quietly do nothing while
 * BeansApplication has no instance.
 */
package ai.beans.common.analytics

import ai.beans.common.application.BeansApplication
import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

private fun analytics(): FirebaseAnalytics? =
    BeansApplication.context?.let { FirebaseAnalytics.getInstance(it) }

fun fireEvent(name: String, params: Bundle?) {
    analytics()?.logEvent(name, params)
}

fun setUserProperty(name: String, value: String?) {
    analytics()?.setUserProperty(name, value)
}

fun fireScreenViewEvent(activity: Activity, screenName: String) {
    val params = Bundle().apply {
        putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
    }
    // The activity serves as the context here, so unlike fireEvent this logs even when the
    // application instance is missing.
    FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
}

fun fireAppStartEvent() {
    fireEvent("app_start", null)
}

fun fireAppRestartEvent() {
    fireEvent("app_restart", null)
}
