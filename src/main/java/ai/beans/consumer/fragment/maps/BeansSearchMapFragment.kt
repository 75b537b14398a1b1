package ai.beans.consumer.fragment.maps

import ai.beans.common.location.LocationHolder
import ai.beans.common.maps.BeansMapFragmentInterface
import ai.beans.common.maps.RoundMapButton
import ai.beans.common.maps.getDataFromTag
import ai.beans.common.maps.mapproviders.BeansMapInterface
import ai.beans.common.maps.mapproviders.BeansMapViewListener
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.pojo.GeoPoint
import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.utils.MultiStateObserver
import ai.beans.common.widgets.camera.CameraCaptureResults
import ai.beans.consumer.application.AppLinkDataViewModel
import ai.beans.consumer.events.FireSearch
import ai.beans.consumer.events.HideCard
import ai.beans.consumer.events.ShowUnitSearchFragment
import ai.beans.consumer.fragment.search.SearchFragment
import ai.beans.consumer.maprenderers.BeansLocationRenderer
import ai.beans.consumer.maprenderers.PoiRenderer
import ai.beans.consumer.pojo.ConsumerDetails
import ai.beans.consumer.pojo.MarkerNoteData
import ai.beans.consumer.pojo.proofs.DeliveryOrder
import ai.beans.consumer.viewmodels.BeansAddressDataViewModel
import ai.beans.consumer.viewmodels.CustomMarkerImagesViewModel
import ai.beans.consumer.widgets.BeansAddressDetailsPanel
import ai.beans.consumer.widgets.BeansCustomMarker
import ai.beans.consumer.widgets.BeansMarkerPanel
import ai.beans.consumer.widgets.BeansWelcomePanel
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.TimeZone

/**
 * Acts as both the map view listener and the map fragment interface, so map callbacks and marker
 * actions land on this fragment.
 */
class BeansSearchMapFragment : BeansFragment(), BeansMapViewListener, BeansMapFragmentInterface {

    private var addressDetailsPanel: BeansAddressDetailsPanel? = null
    var beansAddressDataViewmodel: BeansAddressDataViewModel? = null
    private var cameraCaptureResults: CameraCaptureResults? = null
    private var confirmButton: LinearLayout? = null
    private var confirmButtonContainer: RelativeLayout? = null
    var confirmButtonLine1: TextView? = null
    var confirmButtonLine2: TextView? = null
    private var customMarkerImagesViewModel: CustomMarkerImagesViewModel? = null
    private var deepLinkHolder: AppLinkDataViewModel? = null
    private var distanceView: TextView? = null
    private var exitNavLayout: RoundMapButton? = null
    private var googleMapWidgetContainer: FrameLayout? = null
    private var laneInfoLayout: LinearLayout? = null
    var locationHolder: LocationHolder? = null
    private var mapviewInterface: BeansMapInterface? = null
    private var markerLinksButton: RoundMapButton? = null
    private var markerPanel: BeansMarkerPanel? = null
    private var multiStateObserver: MultiStateObserver? = null
    private var myLocationButton: RoundMapButton? = null
    private var poiRenderer: PoiRenderer? = null
    private var realisticView: LinearLayout? = null
    private var realisticViewContainer: RelativeLayout? = null
    private var satelliteButton: RoundMapButton? = null
    private var savedLocation: GeoPoint? = null
    private var savedZoomLevel: Float? = null
    var selectedPOIMarker: BeansMarkerInterface? = null
    private var shareButton: RoundMapButton? = null
    private var speedLimitView: TextView? = null
    private var speedLimitViewContainer: LinearLayout? = null
    private var tdViewContainer: LinearLayout? = null
    private var timeView: TextView? = null
    private var userSelectedLoc: LatLng? = null
    private var welcomePanel: BeansWelcomePanel? = null

    private var deleteButton: ImageView? = null
    private var deleteButtonContainer: RelativeLayout? = null
    private var searchFragment: SearchFragment? = null

    private val customMarkerList = ArrayList<BeansMarkerInterface>()

    var beansDataRenderer: BeansLocationRenderer? = null

    private var currentDeliveryOrder: DeliveryOrder? = null

    var selectedMarker: BeansMarkerInterface? = null


    private fun createCustomMarker(markerNoteData: MarkerNoteData, saveToServer: Boolean = false) {
        val iconItem = customMarkerImagesViewModel?.getIconItemForType(markerNoteData.type)

        BeansCustomMarker(context!!, this).setupMarkerView(iconItem, markerNoteData, saveToServer)
    }

    /**
     * Runs deleteMarkerBlock on a fresh main scope that is not tied to this fragment's lifecycle,
     * so the deletion keeps running after the fragment is destroyed.
     */
    private fun deleteMarker(markerNoteData: MarkerNoteData) {
        MainScope().launch(block = deleteMarkerBlock(markerNoteData, this@BeansSearchMapFragment))
    }

    /**
     * Lazily builds one order per fragment and caches it, so repeated calls return the same object
     * with the address, unit and timestamps from the first call.
     */
    private fun getDeliveryOrder(): DeliveryOrder {

        if (currentDeliveryOrder != null) {
            return currentDeliveryOrder!!
        }

        currentDeliveryOrder = DeliveryOrder()
        // Address and unit are copied only when the order is first created; later changes in the
        // view model are not picked up by the cached order.
        currentDeliveryOrder!!.address1 = beansAddressDataViewmodel?.currentAddressSuggestion
        currentDeliveryOrder!!.unit = beansAddressDataViewmodel?.currentUnitSuggestion
        currentDeliveryOrder!!.created_at = System.currentTimeMillis()
        // Records the device zone offset at creation time, including daylight saving. For example,
        // a zone at UTC-8 during daylight time gives -25200000 ms.
        currentDeliveryOrder!!.created_at_timezone_offset_ms =
            TimeZone.getDefault().getOffset(System.currentTimeMillis())

        return currentDeliveryOrder!!
    }

    var PROOF_IMAGE = 1
    private var LOCATION_SERVICE_OK = 1
    private var MAP_VIEW_OK = 2

    private var mapViewListenerMap = HashMap<String, BeansMapViewListener>()


    /**
     * Handles a pending deep link at most once: each branch clears its link data and sets the type
     * back to NONE after acting on it. If the required field is null or empty, the link is left in
     * place.
     */
    private fun onDeepLinkRequested(fragment: BeansSearchMapFragment, b: Boolean?) {

        when (fragment.deepLinkHolder?.linkType) {

            AppLinkDataViewModel.LinkType.NONE -> {
            }

            AppLinkDataViewModel.LinkType.UNIT_SEARCH -> {
                // Hides the current card before showing unit search, so the two do not overlap.
                if (!fragment.deepLinkHolder?.deeplinkAddress.isNullOrEmpty()) {
                    EventBus.getDefault().post(HideCard())
                    EventBus.getDefault().post(
                        ShowUnitSearchFragment(
                            fragment.deepLinkHolder?.deeplinkAddress!!
                        )
                    )
                    // Consume the deep link
                    fragment.deepLinkHolder?.deeplinkAddress = null
                    fragment.deepLinkHolder?.deeplinkUnit = null
                    fragment.deepLinkHolder?.linkType = AppLinkDataViewModel.LinkType.NONE
                }
            }

            AppLinkDataViewModel.LinkType.ADDRESS_DEEPLINK -> {
                if (!fragment.deepLinkHolder?.deeplinkAddress.isNullOrEmpty()) {
                    // The unit may be null here; only the address is required for the search to
                    // fire.
                    EventBus.getDefault().post(
                        FireSearch(
                            fragment.deepLinkHolder?.deeplinkAddress!!,
                            fragment.deepLinkHolder?.deeplinkUnit, true
                        )
                    )
                    // Consume the deep link
                    fragment.deepLinkHolder?.deeplinkAddress = null
                    fragment.deepLinkHolder?.deeplinkUnit = null
                    fragment.deepLinkHolder?.linkType = AppLinkDataViewModel.LinkType.NONE
                }
            }

            AppLinkDataViewModel.LinkType.ENTERPRISE_ASSOCIATION_DEEPLINK -> {
                // The lookup runs on the IO dispatcher with an empty profile object, which the
                // block is expected to fill in.
                if (!fragment.deepLinkHolder?.assigneeCode.isNullOrEmpty()) {

                    val assigneeCode = fragment.deepLinkHolder?.assigneeCode

                    val profile = ConsumerDetails()
                    MainScope().launch(
                        Dispatchers.IO,
                        block = assigneeLookupBlock(
                            profile,
                            assigneeCode
                        )
                    )

                    // Consume the deep link
                    fragment.deepLinkHolder?.assigneeCode = null
                    fragment.deepLinkHolder?.linkType = AppLinkDataViewModel.LinkType.NONE
                }
            }
        }
    }

    /** Handle trash button click on custom marker note  */
    private fun onDeleteMarkerClick(fragment: BeansSearchMapFragment, view: View?) {

        fragment.shouldShowDeleteViewWithAnim(false)

        // Drops the delete view first, even when no marker is selected.
        if (fragment.selectedMarker != null) {

            val markerTag = fragment.selectedMarker!!.markerTag
            // Assumes the selected marker's tag has a "Main" entry holding MarkerNoteData; any
            // other payload throws on the cast.
            var data = getDataFromTag(markerTag!!, "Main")
            data = data as MarkerNoteData
            // Deletes the marker from the server first, then from the local list and the map, then
            // clears the selection.
            fragment.deleteMarker(data)

            fragment.customMarkerList.remove(fragment.selectedMarker!!)

            fragment.mapviewInterface?.removeMarker(fragment.selectedMarker!!)

            fragment.selectedMarker = null

        }
    }

    private fun onConfirmPoiClick(fragment: BeansSearchMapFragment, view: View?) {

        fragment.shouldShowConfirmViewWithAnim(false)

        // Clearing the selection after showing options means a second tap does nothing until a new
        // POI is selected.
        if (fragment.selectedPOIMarker != null) {
            fragment.poiRenderer?.showOptions(fragment.selectedPOIMarker!!)

            fragment.selectedPOIMarker = null
        }
    }

    private fun onLocationReady(fragment: BeansSearchMapFragment, bundle: Bundle?, b: Boolean?) {
        // Skipped unless the fragment is at least RESUMED; a callback that arrives earlier is
        // dropped, not queued.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {

            // Requires locationHolder to be set by now, otherwise this throws.
            fragment.mapviewInterface?.setLocationProvider(fragment.locationHolder!!)

            val fullAddress = bundle?.getString("ADDRESS", null)
            val addressUnit = bundle?.getString("UNIT", null)

            // With an address, the address renderer replaces the POI renderer. Without one, the
            // POI renderer and the welcome panel come back.
            if (fullAddress != null) {
                fragment.poiRenderer?.unplug()
                fragment.beansDataRenderer?.plugIn()
                fragment.populateDetailsPanel()

                // A search fires only when no routes are loaded yet, so returning to a resolved
                // address does not repeat the search.
                if (fragment.beansAddressDataViewmodel?.routes == null) {
                    EventBus.getDefault().post(FireSearch(fullAddress, addressUnit, true))
                }
            } else {
                fragment.beansDataRenderer?.unplug()
                fragment.poiRenderer?.plugIn()
                fragment.welcomePanel?.expand()
                // Needs a current location here; zoom 16 frames the street around the user.
                fragment.setCurrentLocation(fragment.locationHolder!!.currentLocation!!, 16f)
            }
        }
    }

}
