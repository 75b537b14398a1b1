package ai.beans.common.location

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The device's position, shared by the screens of an activity. Once setupService has started the
 * updates (with the location permission granted), every fix from the GPS or network provider
 * becomes currentLocation.
 */
class LocationHolder(application: Application) : AndroidViewModel(application), LocationListener {

    var currentLocation: Location? = null
        private set

    private val locationAvailable = MutableLiveData(false)
    private var locationManager: LocationManager? = null

    /** Turns true with the first fix, so currentLocation is set whenever it is true. */
    fun isLocationAvailable(): MutableLiveData<Boolean> = locationAvailable

    /** Starts the location updates; later calls do nothing while they run. */
    @SuppressLint("MissingPermission")
    fun setupService() {
        // locationManager is set only once the requests went through, so a call that failed on a
        // SecurityException can be tried again.
        if (locationManager != null) return
        val manager = getApplication<Application>().getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        // Disabled providers are asked too: their fixes come once the user turns them on.
        val providers = manager.allProviders.filter {
            it == LocationManager.GPS_PROVIDER || it == LocationManager.NETWORK_PROVIDER
        }
        try {
            // The newest last known fix, by time, is used at once, so currentLocation can be set
            // before the first update arrives.
            providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { onLocationChanged(it) }
            for (provider in providers) {
                // Updates arrive on the main looper, since onLocationChanged sets LiveData.value,
                // which is only allowed on the main thread.
                manager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, UPDATE_DISTANCE_M, this, Looper.getMainLooper())
            }
            locationManager = manager
        } catch (e: SecurityException) {
            // Undoes the requests made before the exception, so no updates arrive while
            // locationManager is still null.
            manager.removeUpdates(this)
        }
    }

    override fun onLocationChanged(location: Location) {
        currentLocation = location
        // Set only on the first fix, so observers see one change rather than one per fix.
        if (locationAvailable.value != true) locationAvailable.value = true
    }

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onCleared() {
        // Stops the updates, so the LocationManager no longer holds this ViewModel once it is
        // cleared.
        locationManager?.removeUpdates(this)
        locationManager = null
    }

    companion object {
        /**
         * Updates come at most every 2 s and only after a move of at least 1 m.
         */
        private const val UPDATE_INTERVAL_MS = 2000L
        private const val UPDATE_DISTANCE_M = 1f
    }
}
