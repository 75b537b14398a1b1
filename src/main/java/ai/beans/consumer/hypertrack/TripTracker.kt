/*
 * Process-wide singleton that keeps an on/off trip tracking flag in private shared preferences
 * named "TripTracker". It also asks for TripTrackerFragment to be shown by posting LaunchFragment
 * on the default EventBus. The object is built on first access, which needs
 * ConsumerApplication.context to be set already.
 */
package ai.beans.consumer.hypertrack

import ai.beans.common.LoginEvent
import ai.beans.common.ui.core.BeansFragment
import ai.beans.consumer.application.ConsumerApplication
import ai.beans.consumer.events.LaunchFragment
import ai.beans.consumer.events.Logout
import android.content.Context
import android.content.SharedPreferences
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object TripTracker {

    private var sharedPreferences : SharedPreferences? = null
    private var editor : SharedPreferences.Editor? = null

    init{
        EventBus.getDefault().register(this)
        // The !! throws NullPointerException if the application context is still null at first
        // access.
        sharedPreferences = ConsumerApplication.context!!.getSharedPreferences("TripTracker", Context.MODE_PRIVATE)
        editor = sharedPreferences?.edit()
    }

    fun isTrackingEnabled() : Boolean{
        // Reads false when the key was never written.
        return sharedPreferences?.getBoolean("TRIP_TRACKING_ENABLED", false)?:false
    }

    fun startTracking() {
        // The one shared editor is reused; commit writes synchronously, and its success result is
        // ignored.
        editor?.putBoolean("TRIP_TRACKING_ENABLED", true)?.commit()
    }

    fun stopTracking() {
        editor?.putBoolean("TRIP_TRACKING_ENABLED", false)?.commit()
    }

    fun launchTripViewFragment( source : BeansFragment ) {
        EventBus.getDefault().post(LaunchFragment( TripTrackerFragment::class, null, false))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Logout) {

    }

}
