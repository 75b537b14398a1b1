package ai.beans.consumer.fragment.maps

import ai.beans.common.UserSession.UserSession
import ai.beans.common.networking.BeansCommonNetworkService
import ai.beans.common.ui.core.RootFragment
import ai.beans.consumer.R
import ai.beans.consumer.activity.HomeActivityV2
import ai.beans.consumer.viewmodels.CustomMarkerImagesViewModel
import ai.beans.stubserver.TestApiServer
import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The map screen as the app shows it after sign-in, against the stand-in API server: the user is
 * signed in (paid or not), the device has a last known location, and the home screen is started.
 */
internal class OpenedMap(email: String, paid: Boolean, waitUntil: (() -> Boolean) -> Unit) {
    /**
     * The caller's waitUntil is passed in, so the map is opened with the test's own polling and
     * timeout.
     */
    val controller: ActivityController<HomeActivityV2>
    val map: BeansSearchMapFragment
    lateinit var googleMap: GoogleMap

    init {
        // The paid state is set before sign-in, so the signed-in profile carries it.
        TestApiServer.server.setPaidSearch(email, paid)
        FirebaseAuth.getInstance().signIn(email)
        // The sign-in's token call, as the login screen makes it (off the main thread).
        UserSession.saveUserSession(runBlocking(Dispatchers.IO) { BeansCommonNetworkService.BEANS_API!!.auth().execute() }.body()!!.data!!)

        val app = RuntimeEnvironment.getApplication()
        // Fine location is granted before start, so the map uses the last known fix below without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Time and elapsedRealtimeNanos are both set to now, so the fix reads as current.
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 37.4
            longitude = -122.1
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)

        // A device without managed configuration gives an empty set of restrictions.
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as android.content.RestrictionsManager)
            .setApplicationRestrictions(android.os.Bundle())
        // setup() runs create, start and resume.
        controller = Robolectric.buildActivity(HomeActivityV2::class.java).setup()
        val activity = controller.get()
        val icons = ViewModelProviders.of(activity).get(CustomMarkerImagesViewModel::class.java)
        // The map fragment is the active child of the root under tag "123", and it needs the
        // marker icons loaded.
        waitUntil { icons.markerData != null && activity.supportFragmentManager.findFragmentByTag("123") != null }
        map = (activity.supportFragmentManager.findFragmentByTag("123") as RootFragment).getCurrentActiveChildFragment() as BeansSearchMapFragment
        ((map.requireView().findViewById<View>(R.id.embedded_map_view_google) as android.view.ViewGroup).getChildAt(0) as MapView)
            .getMapAsync { googleMap = it }
        // Idling runs the getMapAsync callback, so googleMap is set before the constructor
        // returns; reading it earlier would throw.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
