/*
 * Shows a trip-tracking web page behind a location-permission overlay, and lets the user switch
 * tracking on and off. When the view is built, setupViews binds the widgets and checks the
 * permissions. It then either shows the overlay in PERMISSIONS mode or loads the trips page in
 * TRIPS mode. onRequestPermissionsResult checks the permissions again and moves to TRIPS when they
 * are granted. onResume reads the shared mode field to set the toolbar title and a Stats button
 * that opens a separate WebviewFragment.
 */
package ai.beans.consumer.hypertrack

import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.web.WebviewFragment
import ai.beans.consumer.R

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

class TripTrackerFragment : BeansFragment() {

    /**
     * The mode decides what onResume puts on the toolbar: PERMISSIONS while the overlay is
     * showing, and TRIPS once the web page is loaded.
     */
    enum class MODE {
        PERMISSIONS, TRIPS
    }

    lateinit var title: String

    lateinit var tripTrackerWebView: WebviewFragment

    /**
     * Starts in PERMISSIONS. Only setupViews and onRequestPermissionsResult change it, and
     * onResume reads it.
     */
    var mode: MODE = MODE.PERMISSIONS

    lateinit var permissionsOverLay: ConstraintLayout

    lateinit var permissionButton: Button

    lateinit var trackingSwitch: Switch

    lateinit var  trackingSwitchLabel: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns early on a null view, which leaves every lateinit view field unassigned.
     */
    private fun setupViews(v: View?) {
        if(v == null)
            return

        permissionsOverLay = v.findViewById(R.id.permissionOverlay)
        permissionButton = v.findViewById(R.id.enableTrackingButton)
        trackingSwitch = v.findViewById(R.id.tracking_switch)
        trackingSwitchLabel = v.findViewById(R.id.tracking_switch_label)

        // The requested set also includes fine location, while the result handler checks
        // background location and activity recognition.
        permissionButton?.setOnClickListener { _ ->
            val permissions = arrayListOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
            // The result check below also needs activity recognition on Android 10 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissions.add(Manifest.permission.ACTIVITY_RECOGNITION)
            }
            permissionManager?.requestPermissions(permissions.toTypedArray())
        }

        // The web view is a child fragment embedded in the layout, and it is assigned only when
        // the lookup finds it.
        var fragment = childFragmentManager?.findFragmentById(R.id.embedded_trips_webview)
        if(fragment != null)
            tripTrackerWebView = fragment as WebviewFragment

        // Both permissions must be granted to skip the overlay. For example, if fine location is
        // granted but background location is denied, the overlay shows and the mode stays
        // PERMISSIONS.
        val permissionLocation = permissionManager.isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val permissionFineLocation = permissionManager.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

        if(!permissionLocation || !permissionFineLocation) {
            permissionsOverLay?.visibility = View.VISIBLE
            mode = TripTrackerFragment.MODE.PERMISSIONS;
            title = "Permissions"
            toolbar?.title?.setText(title)
        } else {
            permissionsOverLay?.visibility = View.GONE
            mode = TripTrackerFragment.MODE.TRIPS;
            title = "Trips"
            toolbar?.title?.setText(title)
            // Tracking that was left enabled is started again each time the view is built with
            // permissions in place.
            if(TripTracker.isTrackingEnabled()) {
                TripTracker.startTracking()
            }
            tripTrackerWebView.loadUrl("https://www.mileage.example/mileagetracking/")
            tripTrackerWebView.hideToolbar()
        }

        //Tracking
        if(TripTracker.isTrackingEnabled()) {
            // The switch is set before its listener is attached below, so this initial state does
            // not start or stop tracking.
            trackingSwitch?.isChecked = true
            trackingSwitchLabel.setText("Tracking ON")
        }
        else {
            trackingSwitch?.isChecked = false
            trackingSwitchLabel.setText("Tracking OFF")
        }


        // The label and the tracker follow each user toggle.
        trackingSwitch?.setOnCheckedChangeListener { button, isChecked ->
            if(isChecked) {
                TripTracker.startTracking()
                trackingSwitchLabel.setText("Tracking ON")
            }
            else {
                TripTracker.stopTracking()
                trackingSwitchLabel.setText("Tracking OFF")
            }


        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        var v = inflater.inflate(R.layout.trip_tracker_fragment, container, false)

        // setupViews runs inside onCreateView, so mode is already decided before onResume reads
        // it.
        setupViews(v)
        return v
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // On releases before Android 10, activity recognition counts as granted. If the check
        // fails, nothing changes and the overlay stays visible.
        val permissionLocation = permissionManager.isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val permissionActivityRecognition = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) permissionManager.isPermissionGranted(Manifest.permission.ACTIVITY_RECOGNITION) else true

        if(permissionLocation && permissionActivityRecognition) {
            mode = TripTrackerFragment.MODE.TRIPS;
            permissionsOverLay?.visibility = View.GONE
            // Changing the switch to checked fires the listener from setupViews, which also starts
            // tracking and sets the label to ON.
            trackingSwitch?.isChecked = true
            TripTracker.startTracking()
            tripTrackerWebView.loadUrl("https://www.mileage.example/mileagetracking/")
            tripTrackerWebView.hideToolbar()
        }
    }

    override fun onResume() {
        super.onResume()
        // The result handler does not update the toolbar, so the title and Stats button only catch
        // up with a new mode on the next resume.
        when (mode) {
            TripTrackerFragment.MODE.PERMISSIONS -> {
                toolbar?.title?.text = "Permissions"
                toolbar?.hideRightButton()
            }
            TripTrackerFragment.MODE.TRIPS -> {
                toolbar?.title?.text = "Trips"
                // The Stats page opens as a new WebviewFragment that reads its URL, TITLE and
                // SHOW_BACK_BUTTON arguments.
                toolbar?.setRightButtonTitle("Stats",  {_ ->
                    val arguments = Bundle().apply {
                        putString("URL", "https://www.mileage.example/mileagetracking/#stats")
                        putString("TITLE", "Stats")
                        putBoolean("SHOW_BACK_BUTTON", true)
                    }
                    mainActivity?.launchFragment(WebviewFragment::class.java, arguments)
                })
            }
        }

    }

    /**
     * Left empty because setupViews and onResume set the title from the mode.
     */
    override fun setTitle() {

    }

    override fun setupToolbar() {
        super.setupToolbar()

        toolbar?.let {
            // The left button hands back navigation to the hosting activity.
            it.setLeftBackButton {
                mainActivity?.onBackPressed()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setScreenName() {
        // Passes this fixed screen name to the base class.
        super.setScreenName("trip_list_screen")
    }

}
