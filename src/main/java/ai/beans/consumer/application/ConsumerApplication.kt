/*
 * Sets up the consumer app process at startup, restores web cookies for a logged-in user and
 * routes push-related work to the home screen. onCreate initializes networking, registers on the
 * event bus and may clear the session after an upgrade, then sets up billing. A LoginEvent
 * arriving on the main thread rebuilds the WebView cookie jar and retries posting the push token.
 * Token posting and deferred notifications both act only while HomeActivityV2 is the current
 * activity, so calls made from other screens do nothing but read or clear stored state.
 */
package ai.beans.consumer.application

import ai.beans.common.LoginEvent
import ai.beans.common.UserSession.UserSession
import ai.beans.common.application.BeansApplication
import ai.beans.common.appupgrade.AppUpgradeHelper
import ai.beans.common.init.init
import ai.beans.common.push_notifications.BEANS_DATA_KEY
import ai.beans.common.push_notifications.BEANS_PUSH_ACTION
import ai.beans.consumer.EnvConfig
import ai.beans.consumer.activity.HomeActivityV2
import ai.beans.consumer.billing.BeansBilling
import ai.beans.consumer.hypertrack.TripTracker
import ai.beans.consumer.networking.postPushToken
import ai.beans.consumer.push_notifications.BeansConsumerPushMessagingService

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.util.Log
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConsumerApplication : BeansApplication() {

    override fun onCreate() {
        super.onCreate()
        init(
            "https://api2.appservice.example",
            EnvConfig.INTERCEPTOR
        )

        // Registration is needed before any LoginEvent is posted; without it onMessageEvent is
        // never called and cookies are not rebuilt after login.
        EventBus.getDefault().register(this)

        var upgradeResult = AppUpgradeHelper.handleAppUpgrade(applicationContext)
        // The session is cleared only when an upgrade is detected and no previous version is
        // recorded (null or empty); an upgrade with a known previous version keeps the user logged
        // in.
        if (upgradeResult.isAppBeingUpgraded
            && upgradeResult.previousVersion.isNullOrEmpty()
        ) {
            UserSession.clearSession()
        }
        if (UserSession.isLoggedIn()) {
            setCookieInJar()
        }

        /**
         * Initialize the billing library and billing client
         */
        BeansBilling().apply {
            // The callback is assigned before setupBilling is called, so it is already in place
            // whenever the billing object invokes it.
            callback = {
                queryPurchases()
            }
            setupBilling(applicationContext)
        }

        // Touch the tracker object so that it gets initialized
        TripTracker
    }

    companion object {
        /**
         * Returns null until mInstance is set; setCookieInJar dereferences this with !!, so it
         * must not run before that.
         */
        val context: Context?
            get() = if (mInstance != null) mInstance!!.applicationContext else null
        val instance: BeansApplication?
            get() = mInstance
        val firebaseInstance: FirebaseAnalytics
            get() = mFirebaseInstance
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        setCookieInJar()
        // Cookies are rebuilt first so the new user's credentials are in the jar before the token
        // post is attempted.
        Instance.instance?.sendTokenToServer()
    }

    override fun sendTokenToServer() {
        // The token is posted once (the saved flag stays set until a new token arrives), only while
        // the home screen is current and the user is logged in; otherwise nothing is sent and a
        // later login event or call tries again.
        if (!BeansConsumerPushMessagingService.getTokenSavedFlag() &&
            (currentActivity is HomeActivityV2) &&
            UserSession.isLoggedIn()) {
            BeansConsumerPushMessagingService.getToken()?.let { token ->
                MainScope().launch {
                    MainScope().async(Dispatchers.IO) {
                        val response = postPushToken(token)
                        if (response != null && response.success) {
                            BeansConsumerPushMessagingService.setTokenSavedFlag(true)
                        }
                    }
                }
            }
        }
        // This fetch runs on every call, whether or not the post above was attempted, and the
        // token it gets is only logged here.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }
            // Get new FCM registration token
            val token = task.result
            Log.d("BEANS_PUSH", token)
        })
    }

    fun setCookieInJar() {
        val url = Uri.parse("https://www.appservice.example")
        // Only the authority (host and any port) is used as the cookie URL, so every cookie below
        // is scoped to that host.
        val webviewCookies = url.encodedAuthority
        val cookieSync = CookieSyncManager.createInstance(this)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Clearing first keeps cookies from a previous user or environment from surviving
        // alongside the new ones.
        cookieManager.removeAllCookie()
        val userIdCookie = "user-id = " + UserSession.getUserId()
        val userAuthCookie = "auth-token = " + UserSession.getBeansToken()
        val env = EnvConfig.CONFIG.lowercase()
        val envCookie = "environment = $env"
        cookieManager.setCookie(webviewCookies, userIdCookie)
        cookieManager.setCookie(webviewCookies, envCookie)
        cookieManager.setCookie(webviewCookies, userAuthCookie)
        cookieManager.setCookie(webviewCookies, "platform = app-Android")
        // Masking keeps only the night-mode bits; for example a value equal to UI_MODE_NIGHT_YES
        // gives "darkmode = yes", while NO, UNDEFINED and any other value all give "darkmode =
        // no".
        when (context!!.resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                cookieManager.setCookie(webviewCookies, "darkmode = yes")
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                cookieManager.setCookie(webviewCookies, "darkmode = no")
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                cookieManager.setCookie(webviewCookies, "darkmode = no")
            }
            else -> {
                cookieManager.setCookie(webviewCookies, "darkmode = no")
            }
        }
        // Sync pushes the cookies just set out to the WebView cookie store.
        cookieSync.sync()
    }

    override fun fireDeferredNotification() {
        Log.d("BEANS_PUSH", "Beans Activity")
        var data = BeansConsumerPushMessagingService.getNotificationData()
        // Stored data is cleared before the screen check, so a notification that arrives while
        // another activity is current is discarded rather than kept for later.
        BeansConsumerPushMessagingService.clearNotificationData()
        if (data != null && currentActivity is HomeActivityV2) {
            val intent = Intent(this, HomeActivityV2::class.java)
            intent.putExtra(BEANS_DATA_KEY, data)
            // Ensure to not create another instance of HomeActivity. Return to the existing
            // instance if it is already initialized.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The custom action lets HomeActivityV2 tell this push-driven launch apart from an
            // ordinary one.
            intent.action = BEANS_PUSH_ACTION
            currentActivity!!.startActivity(intent)
        }
    }
}
