package ai.beans.common.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The Application base of the apps: holds the running instance, the current activity and whether
 * an activity is in the foreground. Each resume gives the subclass a chance to send the push token
 * and to replay a notification that arrived in the background.
 */
open class BeansApplication : Application() {

    /**
     * mInstance is set in onCreate, so instance and context are null before then.
     */
    companion object Instance {
        const val TAG = "BeansApplication"

        var mInstance: BeansApplication? = null

        val instance: BeansApplication?
            get() = mInstance

        val context: Context?
            get() = mInstance?.applicationContext

        /**
         * lateinit: reading it before onCreate has run throws.
         */
        lateinit var mFirebaseInstance: FirebaseAnalytics
    }

    var currentActivity: Activity? = null

    /**
     * A count rather than a flag, so the app counts as in the foreground while any activity is
     * resumed.
     */
    private var resumedActivities = 0

    override fun onCreate() {
        super.onCreate()
        mInstance = this
        mFirebaseInstance = FirebaseAnalytics.getInstance(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
                resumedActivities++
                sendTokenToServer()
                fireDeferredNotification()
            }

            override fun onActivityPaused(activity: Activity) {
                resumedActivities--
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Cleared only when the destroyed activity is still the current one, so an
                // activity that resumed since is kept.
                if (currentActivity === activity) currentActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    fun isAppInForeground(): Boolean = resumedActivities > 0

    open fun sendTokenToServer() {}

    open fun fireDeferredNotification() {}
}
