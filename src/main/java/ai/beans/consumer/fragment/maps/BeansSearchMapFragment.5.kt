package ai.beans.consumer.fragment.maps

import ai.beans.common.MapClicked
import ai.beans.common.analytics.fireEvent
import ai.beans.common.beanbusstation.BeansBusStation
import ai.beans.common.location.LocationHolder
import ai.beans.common.maps.BeansMapFragmentInterface
import ai.beans.common.maps.RoundMapButton
import ai.beans.common.maps.mapproviders.BeansMapInterface
import ai.beans.common.maps.mapproviders.BeansMapViewListener
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.pojo.GeoPoint
import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.utils.MultiStateObserver
import ai.beans.consumer.R
import ai.beans.consumer.analytics.AnalyticsEvents
import ai.beans.consumer.application.AppLinkDataViewModel
import ai.beans.consumer.events.PanMapToAddress
import ai.beans.consumer.events.ToggleMapMode
import ai.beans.consumer.fragment.search.SearchFragment
import ai.beans.consumer.maprenderers.BeansLocationRenderer
import ai.beans.consumer.maprenderers.PoiRenderer
import ai.beans.consumer.utils.PrefManager
import ai.beans.consumer.viewmodels.BeansAddressDataViewModel
import ai.beans.consumer.widgets.BeansAddressDetailsPanel
import ai.beans.consumer.widgets.BeansMarkerPanel
import ai.beans.consumer.widgets.BeansWelcomePanel
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 * Map-backed search screen: inflates the map widget, wires the round map buttons and panels, and
 * forwards map events to the global EventBus and to every listener in mapViewListenerMap.
 */
class BeansSearchMapFragment : BeansFragment(), BeansMapViewListener,
    BeansMapFragmentInterface {

    private var mapviewInterface: BeansMapInterface? = null
    internal var locationHolder: LocationHolder? = null
    internal var beansAddressDataViewmodel: BeansAddressDataViewModel? = null
    internal var beansDataRenderer: BeansLocationRenderer? = null
    private var poiRenderer: PoiRenderer? = null
    private var searchFragment: SearchFragment? = null
    private var addressDetailsPanel: BeansAddressDetailsPanel? = null
    private var welcomePanel: BeansWelcomePanel? = null
    private var markerPanel: BeansMarkerPanel? = null
    private var multiStateObserver: MultiStateObserver? = null
    private var LOCATION_SERVICE_OK = 1
    private var MAP_VIEW_OK = 2
    private var googleMapWidgetContainer: FrameLayout? = null
    private var deepLinkHolder: AppLinkDataViewModel? = null
    private var myLocationButton: RoundMapButton? = null
    private var markerLinksButton: RoundMapButton? = null
    private var satelliteButton: RoundMapButton? = null
    private var shareButton: RoundMapButton? = null
    private var exitNavLayout: RoundMapButton? = null
    private var deleteButton: ImageView? = null
    private var confirmButton: LinearLayout? =
        null
    private var confirmButtonContainer: RelativeLayout? = null
    private var deleteButtonContainer: RelativeLayout? = null
    internal var confirmButtonLine1: TextView? = null
    internal var confirmButtonLine2: TextView? = null
    private var laneInfoLayout: LinearLayout? = null
    private var realisticViewContainer: RelativeLayout? = null
    private var realisticView: LinearLayout? = null
    private var tdViewContainer: LinearLayout? = null
    private var distanceView: TextView? = null
    private var timeView: TextView? = null
    private var speedLimitViewContainer: LinearLayout? = null
    private var speedLimitView: TextView? = null
    private var mapViewListenerMap = HashMap<String, BeansMapViewListener>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val rootView = inflater.inflate(
            R.layout.search_map_fragment,
            container,
            false
        )
        myLocationButton = rootView.findViewById(R.id.location_button)
        markerLinksButton = rootView.findViewById(R.id.marker_link_button)
        satelliteButton = rootView.findViewById(R.id.satellite_button)
        shareButton = rootView.findViewById(R.id.share_button1)
        deleteButtonContainer = rootView.findViewById(R.id.deleteBtnContainer)
        deleteButton = rootView.findViewById(R.id.deleteBtn)
        confirmButtonContainer = rootView.findViewById(R.id.confirmBtnContainer)
        confirmButton = rootView.findViewById(R.id.confirmBtn)
        confirmButtonLine1 = rootView.findViewById(R.id.confirmBtnLine1)
        confirmButtonLine2 = rootView.findViewById(R.id.confirmBtnLine2)
        laneInfoLayout = rootView.findViewById<View>(R.id.lane_info_layout) as LinearLayout
        exitNavLayout = rootView.findViewById<View>(R.id.exit_routing_btn) as RoundMapButton
        realisticViewContainer = rootView.findViewById<View>(R.id.realistic_view_layout_container) as RelativeLayout
        realisticView = rootView.findViewById<View>(R.id.realistic_view_layout) as LinearLayout
        tdViewContainer = rootView.findViewById<View>(R.id.td_layout) as LinearLayout
        distanceView = rootView.findViewById<View>(R.id.distance_text) as TextView
        timeView = rootView.findViewById<View>(R.id.time_text) as TextView
        speedLimitViewContainer = rootView.findViewById<View>(R.id.speed_limit_layout) as LinearLayout
        speedLimitView = rootView.findViewById<View>(R.id.speed_limit_text) as TextView


        deepLinkHolder?.let {
            // Deep-link updates are observed with viewLifecycleOwner, so the observer is dropped
            // with the view and not stacked up on each view recreation. This only runs if
            // deepLinkHolder was set before the view was created.
            it.hasNewDeepLink?.observe(viewLifecycleOwner, HasNewDeepLinkObserver(this))
        }

        childFragmentManager?.findFragmentById(R.id.autocomplete_fragment)?.let {
            searchFragment = it as SearchFragment
        }

        googleMapWidgetContainer = rootView.findViewById(R.id.googleMapWidgetContainer)

        PrefManager(context)

        googleMapWidgetContainer?.visibility = View.VISIBLE
        satelliteButton?.visibility = View.VISIBLE

        val embeddedMapFragment = rootView.findViewById<View>(
            R.id.embedded_map_view_google
        ) as BeansMapInterface
        mapviewInterface = embeddedMapFragment
        // The cast above already throws if the view is not a BeansMapInterface, so after it the
        // reference cannot be null. The map gets savedInstanceState so its own state comes back
        // with the fragment.
        if(embeddedMapFragment != null) {
            embeddedMapFragment.onLifecycleOwnerCreate(savedInstanceState)
            embeddedMapFragment.registerMapEventListener(this)
        }

        if(poiRenderer != null)
            poiRenderer?.setMap(this)


        if(beansDataRenderer != null)
            beansDataRenderer?.setMap(this)

        exitNavLayout?.setMapButtonlistener(ExitRoutingListener());

        myLocationButton?.setMapButtonlistener(object : RoundMapButton.MapButtonListener {
            override fun buttonClicked(btnId: Int, state: Boolean) {
                fireEvent(AnalyticsEvents.SELECTED_MY_LOCATION, null)
                if (beansAddressDataViewmodel?.currentAddressSuggestion != null) {
                    EventBus.getDefault().post(PanMapToAddress())
                } else if (mapviewInterface != null) {
                    // Without a current address suggestion the map recenters on the device
                    // location. A missing fix becomes 0.0 latitude and longitude, so the map moves
                    // to that point instead of staying put.
                    mapviewInterface!!.setCurrentLocation(GeoPoint(locationHolder?.currentLocation?.latitude ?: 0.0, locationHolder?.currentLocation?.longitude ?: 0.0))
                }
            }
        })

        markerLinksButton?.setMapButtonlistener(object : RoundMapButton.MapButtonListener {
            override fun buttonClicked(btnId: Int, state: Boolean) {
                fireEvent(AnalyticsEvents.SELECTED_WALKING_ETA, null)
                // The toggle only flips while there are paths to render, so the button state
                // cannot drift away from what the renderer draws. The !! throws if
                // beansDataRenderer was never set.
                if(beansDataRenderer!!.hasPathsToRender()){
                    markerLinksButton?.toggleButton()
                    // The renderer takes its enabled flag from the button state after the toggle,
                    // so the two stay in step.
                    beansDataRenderer?.setMarkerLinksEnabled(markerLinksButton?.isButtonPressed ?: false)
                    beansDataRenderer?.renderMarkerLinks();
                }
            }
        })

        satelliteButton?.setMapButtonlistener(object : RoundMapButton.MapButtonListener {
            override fun buttonClicked(btnId: Int, state: Boolean) {
                // The button is toggled first. The map mode is then flipped from its own current
                // state, not from the button, and ToggleMapMode is posted on this fragment's bus,
                // which needs fragmentId to be set.
                satelliteButton?.toggleButton()
                if(isSatelliteViewEnabled())
                    enableSatelliteView(false)
                else enableSatelliteView(true)
                BeansBusStation.getBus(fragmentId!!)?.post(ToggleMapMode())
            }
        })

        shareButton?.setMapButtonlistener(object : RoundMapButton.MapButtonListener {
            override fun buttonClicked(btnId: Int, state: Boolean) {
                fireEvent(AnalyticsEvents.SELECTED_SHARE_LOCATION, null)
                // Only the first route is read. The !! throws if routes is null or there are no
                // routes, even before the suggestion check below.
                val link = beansAddressDataViewmodel?.routes?.routes?.get(0)!!.route_ui_data?.link
                val link_text = beansAddressDataViewmodel?.routes?.routes?.get(0)!!.route_ui_data?.link_text
                if (beansAddressDataViewmodel?.currentAddressSuggestion != null && link != null) {
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        link_text ?: link
                    )
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, link)
                    startActivity(Intent.createChooser(sharingIntent, "Share via"))
                }
            }
        })

        deleteButton?.setOnClickListener(DeleteClickListener(this))
        confirmButton?.setOnClickListener(ConfirmClickListener(this))

        addressDetailsPanel = rootView.findViewById<BeansAddressDetailsPanel>(R.id.addressDetailsPanel)
        welcomePanel = rootView.findViewById<BeansWelcomePanel>(R.id.welcomePanel)
        markerPanel = rootView.findViewById<BeansMarkerPanel>(R.id.markerPanel)
        // The marker panel starts hidden. The welcome panel opens only while no address suggestion
        // is selected.
        markerPanel?.hide()

        if(beansAddressDataViewmodel?.currentAddressSuggestion == null)
            welcomePanel?.expand()

        multiStateObserver = MultiStateObserver()


        // Both ids must be registered before the observers below are attached, so
        // multiStateIsReady can wait for location service and map readiness together rather than
        // firing on the first one.
        multiStateObserver?.setStateIds(arrayListOf(LOCATION_SERVICE_OK, MAP_VIEW_OK))

        if(multiStateObserver != null)
            // The !! makes view creation throw if locationHolder is still null here, so it has to
            // be assigned before onCreateView runs.
            multiStateObserver?.setObserverFor(this.viewLifecycleOwner, locationHolder?.isLocationAvailable()!!, LOCATION_SERVICE_OK)

        if(multiStateObserver != null)
            // Same rule for the map: mapReadyFlag must be non-null at this point or view creation
            // fails.
            multiStateObserver?.setObserverFor(this.viewLifecycleOwner, mapviewInterface?.mapReadyFlag!!, MAP_VIEW_OK)

        // The ready observer gets savedInstanceState, so restoring map state waits until both
        // location service and map view report ready.
        multiStateObserver?.multiStateIsReady?. observe(
            this.viewLifecycleOwner, MultiStateReadyObserver(this, savedInstanceState)
        )

        return rootView
    }


    override fun onDestroy() {
        // Map teardown runs before super.onDestroy(). A NullPointerException from the map widget
        // is logged and swallowed, so destroying the fragment still completes.
        if(mapviewInterface != null && mapviewInterface != null)
            try {
                mapviewInterface?.onLifecycleOwnerDestroy()
            }catch (e : NullPointerException){
                Log.e("Error", "Error while attempting MapView.onDestroy(), ignoring exception", e)
            }
        super.onDestroy()
    }

    override fun onInfoWindowClicked(marker: BeansMarkerInterface) {
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapviewInterface?.onLowMemoryWarning()
    }

    override fun onMapClicked(location: LatLng) {
        EventBus.getDefault().post(MapClicked(location))
        // Clicks go to EventBus subscribers first, then to each registered listener. Order among
        // listeners follows HashMap iteration and is not fixed.
        for (callback in mapViewListenerMap.values) {
            callback.onMapClicked(location)
        }
    }
}
