package ai.beans.consumer.fragment.maps

import ai.beans.common.UserSession.UserSession
import ai.beans.common.analytics.fireEvent
import ai.beans.common.location.LocationHolder
import ai.beans.common.maps.BeansMapFragmentInterface
import ai.beans.common.maps.RoundMapButton
import ai.beans.common.maps.mapproviders.BeansMapInterface
import ai.beans.common.maps.mapproviders.BeansMapViewListener
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.networking.Envelope
import ai.beans.common.pojo.GeoPoint
import ai.beans.common.ui.core.BeansFragment
import ai.beans.consumer.analytics.AnalyticsEvents
import ai.beans.consumer.billing.BeansBilling
import ai.beans.consumer.events.FireSearch
import ai.beans.consumer.events.HideCard
import ai.beans.consumer.events.MarkerRenderComplete
import ai.beans.consumer.events.PanMapToAddress
import ai.beans.consumer.events.PanMapToAddressDetails
import ai.beans.consumer.featureflags.ConsumerFeatureList
import ai.beans.consumer.fragment.search.SearchFragment
import ai.beans.consumer.maprenderers.BeansLocationRenderer
import ai.beans.consumer.maprenderers.PoiRenderer
import ai.beans.consumer.pojo.NoteResponse
import ai.beans.consumer.pojo.RouteList
import ai.beans.consumer.viewmodels.BeansAddressDataViewModel
import ai.beans.consumer.widgets.BeansAddressDetailsPanel
import ai.beans.consumer.widgets.BeansWelcomePanel
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BeansSearchMapFragment : BeansFragment(), BeansMapViewListener, BeansMapFragmentInterface {

    var locationHolder: LocationHolder? = null

    private var shareButton: RoundMapButton? = null
    private var searchFragment: SearchFragment? = null
    private var addressDetailsPanel: BeansAddressDetailsPanel? = null
    private var welcomePanel: BeansWelcomePanel? = null
    var beansAddressDataViewmodel: BeansAddressDataViewModel? = null
    private var mapviewInterface: BeansMapInterface? = null

    private val customMarkerList = ArrayList<BeansMarkerInterface>()
    var beansDataRenderer: BeansLocationRenderer? = null
    private var poiRenderer: PoiRenderer? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MarkerRenderComplete) {
        // Every rendered marker is kept, new or not, so the list holds all markers currently drawn
        // by custom rendering.
        customMarkerList.add(event.marker)
        // isNewMarker is forced non-null; a render event without it set throws here, after the
        // marker has already been added to the list.
        if (event.isNewMarker!!) {
            saveMarkerNote(event.marker)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FireSearch) {
        // Searching needs a purchase; without one, start the billing flow instead
        if (!UserSession.hasPaidSearch() && !BeansBilling.getPurchasedSkus().contains("ai.beans.maps.consumer.search")) {
            val b = BeansBilling()
            b.callback = { }
            b.purchase(activity!!, "ai.beans.maps.consumer.search")
            return
        }

        // Event handlers run on the main thread, so the network work is moved into a coroutine
        // rather than blocking the subscriber.
        MainScope().launch {
            fireEvent(AnalyticsEvents.EXECUTE_BEANS_ADDRESS_SEARCH, null)
                saveCurrentZoomAndLocation()
            getAddressDetailsPanel()?.hide()
            getWelcomePanel()?.hide()
            showHUD("Loading...")
            var response: Envelope<*>? = null
            // The fetch runs on the IO dispatcher and await suspends this coroutine, so the panel
            // and view-model updates that follow run back on the main thread only after the
            // response arrives.
            MainScope().async(Dispatchers.IO) { response = fetchRoute(event) }.await()
            response?.let {
                if (it.success) {
                    val addressData = it.data as RouteList?
                    beansAddressDataViewmodel!!.setData(addressData, (response!!.data as RouteList?)?.address ?: "", (response!!.data as RouteList?)?.unit)
                    beansAddressDataViewmodel!!.deepLink = event.isDeepLink
                }
            }
            hideHUD()
            // Stops after the first HUD is hidden when the search gave no routes or failed, so
            // notes are not fetched and the map assets and share button stay as they were.
            if (beansAddressDataViewmodel!!.routes == null || beansAddressDataViewmodel!!.routes!!.routes == null || beansAddressDataViewmodel!!.routes!!.routes!!.isNullOrEmpty()) {
                return@launch
            }

            showHUD("Loading...")
            var noteResponse: Envelope<*>? = null
            MainScope().async(Dispatchers.IO) { noteResponse = fetchNotes() }.await()
            // Old notes are cleared even when the note fetch fails, so a previous address's notes
            // never stay on the panel.
            getAddressDetailsPanel()?.clearNotes()
            noteResponse?.let {
                if (it.success) {
                    getAddressDetailsPanel()?.setNote(noteResponse!!.data as NoteResponse?)
                }
            }

            getMarkerNotesForLocation()
            if (event.isDeepLink) {
                // The launcher panel shows the unit field only when a unit suggestion exists;
                // currentAddressSuggestion is forced non-null on this path.
                val showUnit = beansAddressDataViewmodel!!.currentUnitSuggestion != null

                getSearchFragment()?.showLauncherPanel(beansAddressDataViewmodel!!.currentAddressSuggestion!!, beansAddressDataViewmodel!!.currentUnitSuggestion, showUnit)

            }
            hideHUD()
            // Order matters: old assets are cleared before the details panel is filled and the POI
            // renderer is swapped out for the address renderer.
            clearMapAssets()
            populateDetailsPanel()
            poiRenderer?.unplug()
            beansDataRenderer?.plugIn()
            // Runs in its own coroutine so refreshing the route suggestion does not delay showing
            // the share button.
            MainScope().launch {
                refreshRouteSuggestion()
            }
            getShareButton()?.visibility = View.VISIBLE

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HideCard) {
        MainScope().launch {
            getAddressDetailsPanel()?.hide()
            getWelcomePanel()?.hide()
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PanMapToAddressDetails) {
        MainScope().launch {
            beansAddressDataViewmodel?.totalBounds?.let { totalBounds ->

                var boundsPoints = ArrayList<GeoPoint>()

                boundsPoints.add(GeoPoint(totalBounds.top, totalBounds.left))
                boundsPoints.add(GeoPoint(totalBounds.bottom, totalBounds.right))
                // Two corners of the bounds are enough to frame the whole address area in an 800
                // by 800 area with 120 padding.
                setCurrentBounds(boundsPoints, 800, 800, 120, true)
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PanMapToAddress) {
        MainScope().launch {
            if (ConsumerFeatureList.zoomOutFeature.enabled) {
                if (beansAddressDataViewmodel?.totalBounds != null) {
                    // Without a known location this falls back to 0.0, 0.0, which then widens the
                    // bounds to include that point.
                    val currentPoint = GeoPoint(locationHolder?.currentLocation?.latitude ?: 0.0, locationHolder?.currentLocation?.longitude ?: 0.0)
                    beansAddressDataViewmodel?.totalBounds?.let { totalBounds ->

                        var boundsPoints = ArrayList<GeoPoint>()

                        boundsPoints.add(GeoPoint(totalBounds.top, totalBounds.left))
                        boundsPoints.add(GeoPoint(totalBounds.bottom, totalBounds.right))
                        // Adding the user's position makes the zoomed-out view frame both the
                        // address area and the user.
                        boundsPoints.add(currentPoint)
                        setCurrentBounds(
                            boundsPoints,
                            800,
                            800,
                            120,
                            true
                        )
                    }

                }

            } else {
                // With zoom-out disabled the map only recentres on the user, ignoring the address
                // bounds.
                mapviewInterface?.setCurrentLocation(GeoPoint(locationHolder?.currentLocation?.latitude ?: 0.0, locationHolder?.currentLocation?.longitude ?: 0.0))
            }
        }
    }


}
