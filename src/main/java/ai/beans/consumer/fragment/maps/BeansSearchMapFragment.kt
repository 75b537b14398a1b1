/*
 * Hosts the search map screen, with traffic running both ways between the embedded map view and
 * the rest of the app. Map events come in from the embedded map view and go out to the default
 * EventBus and to listeners registered by renderer id. Bus events come back in and turn into
 * panel, dialog and marker changes. A search begins with FireSearch: it checks for a purchase,
 * fetches the route and notes on the IO dispatcher, and stores them in the shared
 * BeansAddressDataViewModel. It then clears the map and hands drawing to the address renderer in
 * place of the POI renderer. View models taken from the activity carry location, deep link, marker
 * image and camera results between screens, and a LocationReadyObserver is wired to a
 * MultiStateObserver that watches both location availability and the map-ready flag.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.MapClicked
import ai.beans.common.MapLongClicked
import ai.beans.common.MapMoved
import ai.beans.common.MarkerClicked
import ai.beans.common.MarkerDragEnd
import ai.beans.common.MarkerDragStart
import ai.beans.common.MarkerDragged
import ai.beans.common.UserSession.UserSession
import ai.beans.common.analytics.fireEvent
import ai.beans.common.beanbusstation.BeansBusStation
import ai.beans.common.events.UntriggerInAppNav
import ai.beans.common.location.LocationHolder
import ai.beans.common.maps.BeansMapFragmentInterface
import ai.beans.common.maps.MarkerDataContainer
import ai.beans.common.maps.RoundMapButton
import ai.beans.common.maps.boundingbox.BeansMapBoundingBox
import ai.beans.common.maps.circles.BeansCircle
import ai.beans.common.maps.getDataFromTag
import ai.beans.common.maps.mapproviders.BeansMapInterface
import ai.beans.common.maps.mapproviders.BeansMapViewListener
import ai.beans.common.maps.markers.BeansMarkerAttributes
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.maps.polygons.BeansPolygon
import ai.beans.common.maps.polylines.BeansPolyline
import ai.beans.common.maps.tiledownlader.BeansTileInfo
import ai.beans.common.networking.Envelope
import ai.beans.common.pojo.GeoPoint
import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.utils.MultiStateObserver
import ai.beans.common.utils.deleteLocalImage
import ai.beans.common.widgets.camera.CameraCaptureResults
import ai.beans.common.widgets.camera.CameraFragment
import ai.beans.common.widgets.camera.ImageCaptureResult
import ai.beans.consumer.R
import ai.beans.consumer.analytics.AnalyticsEvents
import ai.beans.consumer.application.AppLinkDataViewModel
import ai.beans.consumer.application.ApplicationPrefs
import ai.beans.consumer.application.ConsumerApplication
import ai.beans.consumer.billing.BeansBilling
import ai.beans.consumer.events.ChangeMapSelection
import ai.beans.consumer.events.ClearMap
import ai.beans.consumer.events.CollapseCard
import ai.beans.consumer.events.CollectDeliveryProof
import ai.beans.consumer.events.ExpandCard
import ai.beans.consumer.events.FireSearch
import ai.beans.consumer.events.HideCard
import ai.beans.consumer.events.LaunchFragment
import ai.beans.consumer.events.MarkerRenderComplete
import ai.beans.consumer.events.PanMapToAddress
import ai.beans.consumer.events.PanMapToAddressDetails
import ai.beans.consumer.events.SetNavPreferences
import ai.beans.consumer.events.ShowCard
import ai.beans.consumer.events.ShowDataEntryDialog
import ai.beans.consumer.events.ShowNotesDialog
import ai.beans.consumer.events.ShowSearchFragment
import ai.beans.consumer.events.ShowUnitSearchFragment
import ai.beans.consumer.events.ToggleMapMode
import ai.beans.consumer.events.TriggerNavigation
import ai.beans.consumer.featureflags.ConsumerFeatureList
import ai.beans.consumer.fragment.search.SearchFragment
import ai.beans.consumer.maprenderers.BeansLocationRenderer
import ai.beans.consumer.maprenderers.PoiRenderer
import ai.beans.consumer.networking.getDriverInfo
import ai.beans.consumer.networking.postNoteImage
import ai.beans.consumer.pojo.BeansMapMarkerInfo
import ai.beans.consumer.pojo.ConsumerDetails
import ai.beans.consumer.pojo.IconItem
import ai.beans.consumer.pojo.ImageUploadResponse
import ai.beans.consumer.pojo.MarkerNoteData
import ai.beans.consumer.pojo.MarkerNotePoints
import ai.beans.consumer.pojo.MarkerNoteResponse
import ai.beans.consumer.pojo.NoteResponse
import ai.beans.consumer.pojo.PercentageTileInfo
import ai.beans.consumer.pojo.RouteList
import ai.beans.consumer.pojo.TileInfo
import ai.beans.consumer.pojo.proofs.DeliveryOrder
import ai.beans.consumer.pojo.proofs.DeliveryProofsResponse
import ai.beans.consumer.pojo.proofs.ProofImage
import ai.beans.consumer.utils.ObservableData
import ai.beans.consumer.utils.PrefManager
import ai.beans.consumer.viewmodels.BeansAddressDataViewModel
import ai.beans.consumer.viewmodels.CustomMarkerImagesViewModel
import ai.beans.consumer.widgets.BeansAddressDetailsPanel
import ai.beans.consumer.widgets.BeansCustomMarker
import ai.beans.consumer.widgets.BeansMarkerPanel
import ai.beans.consumer.widgets.BeansWelcomePanel
import ai.beans.consumer.widgets.DataCollectorDialog
import ai.beans.consumer.widgets.NotesDialog
import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen that shows the search map with a welcome panel and an address details panel: it inflates
 * the map widget, wires the round map buttons and panels, and turns bus events into dialogs, panel
 * changes and navigation intents.
 *
 * As both the map view listener and the map fragment interface, it forwards marker, shape and
 * camera calls to the map provider (each does nothing while no map interface is set), and passes
 * map events to the global EventBus and to every listener in mapViewListenerMap.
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
    /**
     * Set in onCreateView from the embedded map view, and every map call on this fragment is
     * forwarded to it. Calls made through ?. are skipped while it is null. createMarker,
     * downloadTilesForVisibleRegion, isMapReady and mapMoved read it with !! and need it set.
     */
    private var mapviewInterface: BeansMapInterface? = null
    private var markerLinksButton: RoundMapButton? = null
    private var markerPanel: BeansMarkerPanel? = null
    private var multiStateObserver: MultiStateObserver? = null
    private var myLocationButton: RoundMapButton? = null
    private var poiRenderer: PoiRenderer? = null
    private var realisticView: LinearLayout? = null
    private var realisticViewContainer: RelativeLayout? = null
    private var satelliteButton: RoundMapButton? = null
    /**
     * Last camera centre and zoom. mapMoved and saveCurrentZoomAndLocation update them, and
     * mapReady and applySavedLocation apply them again, so the view can return to where the user
     * left it.
     */
    private var savedLocation: GeoPoint? = null
    private var savedZoomLevel: Float? = null
    /**
     * POI marker picked for confirmation. onConfirmPoiClick, a tap on the map and clearMapAssets
     * each set it back to null.
     */
    var selectedPOIMarker: BeansMarkerInterface? = null
    private var shareButton: RoundMapButton? = null
    private var speedLimitView: TextView? = null
    private var speedLimitViewContainer: LinearLayout? = null
    private var tdViewContainer: LinearLayout? = null
    private var timeView: TextView? = null
    /**
     * Spot of the last long press, stored only while an address and routes are loaded. The
     * IconItem handler reads it with !!, so a marker icon can be picked only after such a long
     * press.
     */
    private var userSelectedLoc: LatLng? = null
    private var welcomePanel: BeansWelcomePanel? = null

    private var deleteButton: ImageView? = null
    private var deleteButtonContainer: RelativeLayout? = null
    /**
     * Child fragment found in onCreateView. handleBack hands the back press straight to it.
     */
    var searchFragment: SearchFragment? = null
        private set

    /**
     * Note markers currently on the map. MarkerRenderComplete adds them, a delete removes one, and
     * clearMapAssets empties the list.
     */
    private val customMarkerList = ArrayList<BeansMarkerInterface>()

    var beansDataRenderer: BeansLocationRenderer? = null

    /**
     * Built lazily by getDeliveryOrder and reused for each proof upload until clearMapAssets
     * resets it. A server reply holding exactly one order replaces it.
     */
    private var currentDeliveryOrder: DeliveryOrder? = null

    /**
     * Note marker whose delete bar is showing. A tap on the map or a delete clears it, and so does
     * clearMapAssets.
     */
    var selectedMarker: BeansMarkerInterface? = null

    /**
     * Sent as "Image_id" when the camera is launched to collect a delivery proof.
     */
    var PROOF_IMAGE = 1
    /**
     * State ids given to the MultiStateObserver. The two values must differ so that location
     * readiness and map readiness are tracked apart.
     */
    private var LOCATION_SERVICE_OK = 1
    private var MAP_VIEW_OK = 2

    /**
     * Listeners keyed by renderer id. Map clicks, long clicks and moves go to every entry. Marker
     * clicks and drags go only to the entry whose id matches the marker's MarkerDataContainer tag.
     * Registering a second listener under the same id replaces the first one.
     */
    private val mapViewListenerMap: HashMap<String, BeansMapViewListener> = HashMap()

    /**
     * Looks up the icon for the note's type, which is null while the image view model has none,
     * and builds the marker view from it. saveToServer is true only for a marker the user has just
     * placed. The fragment must be attached, since context!! throws otherwise.
     */
    private fun createCustomMarker(markerNoteData: MarkerNoteData, saveToServer: Boolean = false) {
        val iconItem = customMarkerImagesViewModel?.getIconItemForType(markerNoteData.type)

        BeansCustomMarker(context!!, this).setupMarkerView(iconItem, markerNoteData, saveToServer)
    }

    /**
     * Runs deleteMarkerAndNotes on a fresh main scope that is not tied to this fragment's lifecycle,
     * so the deletion keeps running after the fragment is destroyed.
     */
    private fun deleteMarker(markerNoteData: MarkerNoteData) {
        MainScope().launch { deleteMarkerAndNotes(markerNoteData, this@BeansSearchMapFragment) }
    }

    /**
     * Built on first use from the current address and unit. It is stamped with the current time
     * and with the default zone's offset at that instant, for example 3600000 ms for a zone one
     * hour ahead of UTC. It is then reused, so several proofs attach to the same order.
     */
    private fun getDeliveryOrder(): DeliveryOrder {

        if (currentDeliveryOrder != null) {
            return currentDeliveryOrder!!
        }

        currentDeliveryOrder = DeliveryOrder()
        currentDeliveryOrder!!.address1 = beansAddressDataViewmodel?.currentAddressSuggestion
        currentDeliveryOrder!!.unit = beansAddressDataViewmodel?.currentUnitSuggestion
        currentDeliveryOrder!!.created_at = System.currentTimeMillis()
        currentDeliveryOrder!!.created_at_timezone_offset_ms =
            TimeZone.getDefault().getOffset(System.currentTimeMillis())

        return currentDeliveryOrder!!
    }

    /**
     * Acts on the pending deep link according to its type. Each branch that handles a link clears
     * its fields and sets the type back to NONE, so the link is not acted on again when the
     * observer fires once more. A link with an empty address or assignee code is left in place
     * untouched.
     */
    internal fun onDeepLinkRequested(fragment: BeansSearchMapFragment, b: Boolean?) {

        when (fragment.deepLinkHolder?.linkType) {

            AppLinkDataViewModel.LinkType.NONE, null -> {
            }

            AppLinkDataViewModel.LinkType.UNIT_SEARCH -> {
                if (!fragment.deepLinkHolder?.deeplinkAddress.isNullOrEmpty()) {
                    // The cards are hidden first so they do not stay on top of the unit search.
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
                    // Searches with the link's address and unit, flagged as a deep link. The
                    // FireSearch handler then records isDeepLink on the view model and opens the
                    // launcher panel.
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
                // The lookup runs on the IO dispatcher: the profile is filled from the server
                // first, so posting it with the group id keeps the user's own details. Nothing is
                // posted when that fetch fails.
                if (!fragment.deepLinkHolder?.assigneeCode.isNullOrEmpty()) {

                    // The code is copied into a Ref now, before the holder's field is cleared
                    // below, so the coroutine still sees it when it runs later.
                    val assigneeCode = Ref.ObjectRef<String>()
                    assigneeCode.element = fragment.deepLinkHolder?.assigneeCode

                    MainScope().launch(Dispatchers.IO) {
                        val profile: ConsumerDetails = getDriverInfo(UserSession.getUserId()!!).data ?: return@launch
                        postDriverInfoWithGroup(profile, assigneeCode)
                    }

                    // Consume the deep link
                    fragment.deepLinkHolder?.assigneeCode = null
                    fragment.deepLinkHolder?.linkType = AppLinkDataViewModel.LinkType.NONE
                }
            }
        }
    }

    /** Handle trash button click on custom marker note  */
    internal fun onDeleteMarkerClick(fragment: BeansSearchMapFragment, view: View?) {

        // Hides the delete bar first. It then hands the selected marker's note to deleteMarker,
        // drops the marker from customMarkerList and from the map, and clears the selection. The
        // marker's "Main" tag data must be a MarkerNoteData, or the cast throws
        // ClassCastException.
        fragment.shouldShowDeleteViewWithAnim(false)

        if (fragment.selectedMarker != null) {

            val markerTag = fragment.selectedMarker!!.markerTag
            val data = getDataFromTag(markerTag!!, "Main") as MarkerNoteData
            fragment.deleteMarker(data)

            fragment.customMarkerList.remove(fragment.selectedMarker!!)

            fragment.mapviewInterface?.removeMarker(fragment.selectedMarker!!)

            fragment.selectedMarker = null

        }
    }

    internal fun onConfirmPoiClick(fragment: BeansSearchMapFragment, view: View?) {

        // Hides the confirm bar and lets the POI renderer show its options for the chosen POI. It
        // then clears the selection, so a second tap does nothing.
        fragment.shouldShowConfirmViewWithAnim(false)

        if (fragment.selectedPOIMarker != null) {
            fragment.poiRenderer?.showOptions(fragment.selectedPOIMarker!!)

            fragment.selectedPOIMarker = null
        }
    }

    /**
     * Acts only when the fragment is at least resumed, so a readiness change that arrives while it
     * is not resumed is skipped. The bundle is the saved instance state, holding the "ADDRESS" and
     * "UNIT" keys that onSaveInstanceState writes.
     */
    internal fun onLocationReady(fragment: BeansSearchMapFragment, bundle: Bundle?, b: Boolean?) {
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {

            fragment.mapviewInterface?.setLocationProvider(fragment.locationHolder!!)

            val fullAddress = bundle?.getString("ADDRESS", null)
            val addressUnit = bundle?.getString("UNIT", null)

            // With an address, the address renderer replaces the POI renderer and the panel is
            // filled. A new search runs only when the view model holds no routes yet, so a
            // restored screen with data does not search twice.
            if (fullAddress != null) {
                fragment.poiRenderer?.unplug()
                fragment.beansDataRenderer?.plugIn()
                fragment.populateDetailsPanel()

                if (fragment.beansAddressDataViewmodel?.routes == null) {
                    EventBus.getDefault().post(FireSearch(fullAddress, addressUnit, true))
                }
            } else {
                fragment.beansDataRenderer?.unplug()
                fragment.poiRenderer?.plugIn()
                fragment.welcomePanel?.expand()
                // Without an address, the POIs and the welcome panel are shown and the map centres
                // on the user at zoom 16. Both locationHolder and its currentLocation must be
                // non-null here.
                fragment.setCurrentLocation(fragment.locationHolder!!.currentLocation!!, 16f)
            }
        }
    }

    internal fun onCustomMarkerImagesChanged(fragment: BeansSearchMapFragment, b: Boolean?) {
        // Fills the marker picker once marker images arrive. A null icon list leaves the panel as
        // it is, while a null markerData throws.
        fragment.customMarkerImagesViewModel!!.markerData!!.let { markerData ->
            markerData.icons?.let {
                fragment.markerPanel?.initMarkerList(it)
            }
        }
    }

    internal fun onMarkerDataReady(fragment: BeansSearchMapFragment, data: ObservableData<String>) {

        // A value that was already handled gives null and returns here. Otherwise the marker data
        // for that origin loads on the main scope.
        val origin: String = data.getContentIfNotHandled() ?: return
        MainScope().launch {
            loadMarkerData(origin, fragment)
        }

    }

    /**
     * Builds one custom marker for each returned note, none of them flagged for saving. A null
     * response or a null or empty item list draws nothing.
     */
    private fun renderMarkerNotesForAddress(markerResponse: MarkerNoteResponse?) {
        markerResponse?.items?.let { markers ->
            if (markers.isNotEmpty()) {
                for (data: MarkerNoteData in markers) {
                    createCustomMarker(data)

                }
            }
        }
    }

    /**
     * Stores a dragged marker's new position, choosing the path by the type of its "Main" tag
     * data. A route marker (BeansMapMarkerInfo) asks for confirmation and snaps back to its old
     * spot on cancel, on dismiss, or when no query id exists. A note marker (MarkerNoteData) is
     * saved at once. Any other tag type, or no tag, does nothing.
     */
    internal fun saveMarkerNote(mapMarker: BeansMarkerInterface) {
        mapMarker.markerTag?.let { tag ->
            if (getDataFromTag(tag, "Main") is BeansMapMarkerInfo) {
                val markerInfo: BeansMapMarkerInfo = getDataFromTag(tag, "Main") as BeansMapMarkerInfo
                // The old spot comes from the marker info and not from the marker, because the
                // marker has already moved. A missing coordinate becomes 0.0.
                val oldPosition = GeoPoint(
                    markerInfo.location?.lat ?: 0.0,
                    markerInfo.location?.lng ?: 0.0
                )
                // The dialog appears only when the current search has a query id, since the save
                // path needs one.
                beansAddressDataViewmodel?.routes?.query_id?.let { query_id ->
                    val builder = AlertDialog.Builder(parentFragment?.context)
                    builder.setNegativeButton("Cancel") { _, _ ->
                        mapMarker.setLocation(oldPosition)
                    }
                    builder.setOnCancelListener { _ ->
                        mapMarker.setLocation(oldPosition)
                    }
                    // Sends a one-item list under "items" that holds the marker's type and its new
                    // point. The marker keeps its new spot while the save runs.
                    builder.setPositiveButton("Save") { _, _ ->
                        var markerNoteData = MarkerNoteData()
                        markerNoteData.type = markerInfo.type.toString()
                        markerNoteData.point = MarkerNotePoints()
                        markerNoteData.point!!.lat = mapMarker.location?.lat ?: 0.0
                        markerNoteData.point!!.lng = mapMarker.location?.lng ?: 0.0
                        var markerNoteMap = HashMap<String, ArrayList<MarkerNoteData>>()
                        var markerNoteMarkers = ArrayList<MarkerNoteData>()

                        markerNoteMarkers.add(markerNoteData)
                        markerNoteMap.put("items", markerNoteMarkers)
                        MainScope().launch {
                            saveMarkerOverrides(
                                mapMarker,
                                markerInfo,
                                this@BeansSearchMapFragment,
                                markerNoteMap
                            )
                        }

                    }
                    builder.setTitle("Save New Location")
                    builder.setMessage("Are you sure you want to move this marker to a new location?")
                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                    // Dialog buttons exist only after show(), so the styling has to come after it.
                    // A parent fragment is needed, since its resources are read with !!.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(
                            parentFragment?.resources?.getColor(R.color.colorInfoWindowText)!!
                        ) // to set postive button color
                    val neg = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    neg.setTextColor(parentFragment?.resources?.getColor(R.color.colorInfoWindowText)!!)

                    // to set margin between buttons
                    val negLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // A right margin of 20 px on the negative button sets it apart from the
                    // positive one.
                    negLayoutParams.setMargins(0, 0, 20, 0)
                    neg.layoutParams = negLayoutParams

                } ?: run {

                    // With no query id nothing can be saved, so the marker goes straight back to
                    // its old spot.
                    mapMarker.setLocation(oldPosition)
                }
            } else if (getDataFromTag(tag, "Main") is MarkerNoteData) {

                // The note's title is sent as the text, and marker_id ties the update to the
                // existing note rather than creating a new one.
                var markerNoteData: MarkerNoteData = getDataFromTag(tag, "Main") as MarkerNoteData
                var updateMarkerNoteData = MarkerNoteData()
                updateMarkerNoteData.type = markerNoteData.type
                updateMarkerNoteData.point = MarkerNotePoints()
                updateMarkerNoteData.point!!.lat = mapMarker.location?.lat ?: 0.0
                updateMarkerNoteData.point!!.lng = mapMarker.location?.lng ?: 0.0
                updateMarkerNoteData.text = markerNoteData.title
                updateMarkerNoteData.marker_id = markerNoteData.marker_id
                var markerNoteMap = HashMap<String, ArrayList<MarkerNoteData>>()
                var markerNoteMarkers = ArrayList<MarkerNoteData>()

                markerNoteMarkers.add(updateMarkerNoteData)
                markerNoteMap.put("items", markerNoteMarkers)
                MainScope().launch {
                    saveMarkerNotes(
                        mapMarker,
                        markerNoteData,
                        this@BeansSearchMapFragment,
                        markerNoteMap
                    )
                }
            }
        }
    }

    /**
     * Uploads the image and deletes the local file. It then posts a delivery proof that points at
     * the returned URL. It does nothing, and shows no HUD, when routes or a current address are
     * missing.
     */
    internal suspend fun saveProofImage(imageFile: String) {
        if (beansAddressDataViewmodel?.routes == null) return
        if (beansAddressDataViewmodel?.currentAddressSuggestion == null) return

        showHUD("Saving Proof Image")

        /*
         * Upload image file
         */
        val imageFileResponseObj: Ref.ObjectRef<Envelope<ImageUploadResponse>> =
            Ref.ObjectRef()
        // Waits on the IO dispatcher until the upload result is stored in the Ref, so the code
        // below reads it only once it is set.
        MainScope().async(Dispatchers.IO) {
            imageFileResponseObj.element = uploadProofImage(this@BeansSearchMapFragment, imageFile)
        }.await()

        // remove the image file
        deleteLocalImage(imageFile)

        // Upload the new delivery proof
        val imageFileDataResponse: Envelope<ImageUploadResponse>? = imageFileResponseObj.element
        // The delivery proof is posted only when the image upload reports success and returns a
        // URL, and the success HUD is shown only when that post succeeds too.
        var uploaded = false
        imageFileDataResponse?.takeIf { it.success == true }?.data?.url?.let { url ->
            val proofUploadResponse: Envelope<DeliveryProofsResponse>? =
                uploadDeliveryProofWithImage(url)
            proofUploadResponse?.let {
                if (it.success) {
                    uploaded = true
                    it.data?.orders?.let { orders ->
                        if (orders.size == 1) {
                            currentDeliveryOrder = orders[0]
                        }
                    }

                }

            }
        }

        // Hide HUD
        hideHUD()
        if (!uploaded) return
        showSuccessHUD("Proof Uploaded!")

        // Delay for a while and then hide
        MainScope().async {
            waitTwoSeconds()
        }.await()
        hideHUD()
    }

    /**
     * Shows or hides the POI confirm bar with a slide. The visibility check makes a repeat call
     * with the same value do nothing, so the animation never replays. INVISIBLE keeps the bar's
     * layout space, and a null argument throws.
     */
    internal fun shouldShowConfirmViewWithAnim(shouldShow: Boolean?) {
        if (shouldShow!!) {
            if (confirmButtonContainer?.visibility != View.VISIBLE) {

                confirmButtonContainer?.visibility = View.VISIBLE
                val slideUp =
                    AnimationUtils.loadAnimation(context, R.anim.slide_down_animation)
                confirmButtonContainer?.startAnimation(slideUp)
            }
        } else {
            if (confirmButtonContainer?.visibility == View.VISIBLE) {
                confirmButtonContainer?.visibility = View.INVISIBLE
                val slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up_animation)
                confirmButtonContainer?.startAnimation(slideUp)
            }
        }
    }

    /**
     * Works like the confirm bar's method but for the delete bar, and it hides the bar by default.
     */
    fun shouldShowDeleteViewWithAnim(shouldShow: Boolean? = false) {
        if (shouldShow!!) {
            if (this.deleteButtonContainer?.visibility != View.VISIBLE) {
                this.deleteButtonContainer?.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_down_animation)
                this.deleteButtonContainer?.startAnimation(animation)
            }
        } else {
            if (this.deleteButtonContainer?.visibility == View.VISIBLE) {
                this.deleteButtonContainer?.visibility = View.INVISIBLE
                val animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_up_animation)
                this.deleteButtonContainer?.startAnimation(animation)
            }
        }
    }

    /**
     * Redraws a note marker with the icon for its type, with the flag set to true, the opposite of
     * setSmallMarkerIcon. The tag data must be a MarkerNoteData.
     */
    fun updateMarkerIcon(marker: BeansMarkerInterface) {
        val markerData = marker.getMarkerTag()!!.getDataFromTag("Main") as MarkerNoteData
        val iconItem = customMarkerImagesViewModel?.getIconItemForType(markerData.type)
        BeansCustomMarker(context!!, this).updateMarkerView(marker, iconItem, true)
    }

    /**
     * Attaches the image to the shared order, replacing any earlier image on it. The image is
     * tagged with the user's current position, which is null while that position is unknown, and
     * the order is sent as the only entry under "orders". postProofImage fills the Ref, and a null
     * return means no response was stored.
     */
    private suspend fun uploadDeliveryProofWithImage(image_url: String): Envelope<DeliveryProofsResponse>? {
        val deliveryOrder = getDeliveryOrder()
        val proofImage = ProofImage()
        proofImage.image_url = image_url
        proofImage.order_uuid = deliveryOrder.uuid
        proofImage.lat = locationHolder?.currentLocation?.latitude
        proofImage.lng = locationHolder?.currentLocation?.longitude
        deliveryOrder.images.clear()
        deliveryOrder.images.add(proofImage)
        val ordersList = ArrayList<DeliveryOrder>()
        ordersList.add(deliveryOrder)

        val param = Ref.ObjectRef<HashMap<String, ArrayList<DeliveryOrder>>>()
        param.element = HashMap()
        param.element["orders"] = ordersList

        val response = Ref.ObjectRef<Envelope<DeliveryProofsResponse>>()
        MainScope().async(Dispatchers.IO) {
            postProofImage(response, param)
        }.await()

        return response.element;
    }

     /**
      * Sends the file at path as the multipart part "image", under its own file name and a generic
      * image media type. The file is read from disk when the request body is written.
      */
     suspend fun uploadImage(path: String) :Envelope<ImageUploadResponse> {
        val file = File(path)
        Log.d("PATH", path)
        val imageBody: RequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        val filePart = MultipartBody.Part.createFormData("image", file.name, imageBody)
        return postNoteImage(filePart);
    }

    /**
     * Animates back to the saved spot. Both parts must be saved, so the fallbacks inside are not
     * reached.
     */
    fun applySavedLocation() {
        if (savedLocation != null && savedZoomLevel != null) {
           mapviewInterface?.setCurrentLocation(
                savedLocation ?: GeoPoint(0.0, 0.0),
                savedZoomLevel as Float,
                true
            )
        }
    }

    /**
     * Clears the map and every reference to its markers and the current order together, so later
     * taps cannot act on markers that no longer exist on the map. The POI renderer's marker map is
     * emptied too, so the POIs are drawn again when it renders next.
     */
    fun clearMapAssets() {
        mapviewInterface?.clearMapContents()
        poiRenderer?.poiMarkerHashMap?.clear()
        customMarkerList.clear()
        markerLinksButton?.disableButton()
        selectedMarker = null
        selectedPOIMarker = null
        currentDeliveryOrder = null
    }

    override fun createCircle(center: GeoPoint, radius: Double): BeansCircle? {
        return mapviewInterface?.createCircle(center, radius);
    }

    /**
     * Unlike the other create methods, this one cannot return null, and it throws when no map is
     * set.
     */
    override fun createMarker(attributes: BeansMarkerAttributes):BeansMarkerInterface  {
        return mapviewInterface?.createMarker(attributes)!!
    }

    override fun createPolygon(points: ArrayList<GeoPoint>): BeansPolygon? {
        return mapviewInterface?.createPolygon(points)
    }

    override fun createPolyline(points: ArrayList<GeoPoint>):BeansPolyline? {
        return mapviewInterface?.createPolyline(points)
    }

    override fun downloadTilesForVisibleRegion(context: Context, minZoom: Int, maxZoom: Int) {
        // Throws when no map interface is set.
        mapviewInterface!!.downloadTilesForVisibleRegion(context, minZoom, maxZoom);
    }

    override fun enableSatelliteView(shouldEnableSatellite: Boolean) {
        // Returns early when there is no map or the wanted mode is already on, so the analytics
        // event fires only on a real change.
        if (mapviewInterface == null || shouldEnableSatellite && mapviewInterface!!.isSatelliteViewEnabled() || !shouldEnableSatellite && !mapviewInterface!!.isSatelliteViewEnabled()) return
        if (shouldEnableSatellite) {
            fireEvent(AnalyticsEvents.SELECTED_SATELLITE_VIEW, null);
            mapviewInterface!!.enableSatelliteView(true);
        } else {
            fireEvent(AnalyticsEvents.SELECTED_MAP_VIEW, null);
            mapviewInterface!!.enableSatelliteView(false);
        }
    }

    override fun fromScreenLocation(point: Point):GeoPoint {
        // With no map this gives (0,0), so callers get a point rather than null. The bounds and
        // zoom getters below fall back in the same way.
        return mapviewInterface?.fromScreenLocation(point) ?: GeoPoint(0.0, 0.0);
    }

    fun getAddressDetailsPanel(): BeansAddressDetailsPanel? {
        return this.addressDetailsPanel
    }

    override fun getBoundsForLocations(points: ArrayList<GeoPoint>):BeansMapBoundingBox {
        return mapviewInterface?.getBoundsForLocations(points) ?: BeansMapBoundingBox(0.0, 0.0, 0.0, 0.0);
    }

    override fun getCurrentZoomLevel(): Float {
        return mapviewInterface?.getCurrentZoomLevel() ?: 0f;
    }

    fun getMap(): BeansMapInterface? {
        return this.mapviewInterface
    }

    fun getShareButton(): RoundMapButton? {
        return this.shareButton
    }

    fun getWelcomePanel(): BeansWelcomePanel? {
        return this.welcomePanel
    }

    override fun getMapReadyFlag(): MutableLiveData<Boolean> {
        // With no map this is a fresh flag holding false that belongs to no map, so observing it
        // never reports a later readiness.
        return mapviewInterface?.getMapReadyFlag() ?: MutableLiveData(false);
    }

    /**
     * Fetches the marker notes on the IO dispatcher and posts a successful result on the default
     * EventBus, where the MarkerNoteResponse handler draws them. A failed or missing response only
     * hides the HUD.
     */
    fun getMarkerNotesForLocation() {
        MainScope().launch {
            showHUD()
            val response = MainScope().async(Dispatchers.IO) {
                val notes = Ref.ObjectRef<Envelope<MarkerNoteResponse>?>()
                fetchMarkerNotes(notes, this@BeansSearchMapFragment)
                notes.element
            }.await()

            if (response != null) {
                if (response.success) {
                    EventBus.getDefault().post((response.data))
                }
            }
            hideHUD()
        }
    }

    override fun getVisibleMapBounds(): BeansMapBoundingBox {
        return this.mapviewInterface?.getVisibleMapBounds() ?: BeansMapBoundingBox(0.0, 0.0, 0.0, 0.0)
    }

    override fun getTileInfoForCurrentBounds(minZoom: Int, maxZoom: Int): BeansTileInfo? {
        return this.mapviewInterface?.getTileInfoForCurrentBounds(minZoom, maxZoom)
    }

    override fun mapReady() {

        // Night mode bits are read but not applied to the map
        val mode = context?.resources?.configuration?.uiMode
        if (mode != null) {
            mode and Configuration.UI_MODE_NIGHT_MASK
        }

        // Applies the last zoom, or records 16 as the default on the first run. The centre is then
        // restored without animation when a location was saved.
        if (savedZoomLevel != null) {
            mapviewInterface?.setCurrentZoomLevel(savedZoomLevel!!)
        } else {
            savedZoomLevel = 16f
        }

        if (this.savedLocation != null) {
            this.mapviewInterface?.setCurrentLocation(this.savedLocation!!, savedZoomLevel, false)
        }
    }

    override fun mapMoved(bounds: LatLngBounds, oldCenter: LatLng, newCenter: LatLng, distanceMoved: Double?) {

        // The camera is recorded on every call, even when it did not move. The current location is
        // read with !!, so a map that reports none throws here.
        this.savedLocation = this.mapviewInterface?.getCurrentLocation()!!
        this.savedZoomLevel = this.mapviewInterface?.getCurrentZoomLevel()
        // Only a positive distance is passed on to the bus and the listeners, so a zero or unknown
        // move stays local.
        if (distanceMoved != null && distanceMoved > 0.0) {
            EventBus.getDefault().post(MapMoved(bounds, oldCenter, newCenter, distanceMoved))
            mapViewListenerMap.values.forEach {
                it.mapMoved(bounds, oldCenter, newCenter, distanceMoved)
            }
        }
    }

    override fun isMapReady(): Boolean {
        // Throws when no map is set, and a flag with no value counts as not ready.
        return this.mapviewInterface!!.getMapReadyFlag().value ?: false
    }

    override fun isSatelliteViewEnabled(): Boolean {
        return this.mapviewInterface?.isSatelliteViewEnabled() ?: false
    }

    override fun handleBack(): Boolean {
        // Needs the search child fragment found in onCreateView.
        return searchFragment!!.handleBack()
    }

    override fun hideMarker(marker: BeansMarkerInterface) {
        this.mapviewInterface?.hideMarker(marker)
    }

    override fun hidePolyline(polyline: BeansPolyline) {
        this.mapviewInterface?.hidePolyline(polyline)
    }

    override fun hidePolygon(polygon: BeansPolygon) {
        this.mapviewInterface?.hidePolygon(polygon)
    }

    override fun hideCircle(circle: BeansCircle) {
        this.mapviewInterface?.hideCircle(circle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The POI renderer exists only while its feature flag is on, so every later use goes
        // through ?.. The address renderer always exists.
        if (ConsumerFeatureList.poiFeature.enabled) {
            poiRenderer = PoiRenderer(this, savedInstanceState)
        }
        beansDataRenderer = BeansLocationRenderer(this, savedInstanceState)
        // These view models come from the activity, so they outlive this fragment and are shared
        // with other screens in that activity.
        locationHolder = ViewModelProviders.of(activity!!, ViewModelProvider.AndroidViewModelFactory(ConsumerApplication.instance!!)).get(LocationHolder::class.java)
        deepLinkHolder = ViewModelProviders.of(activity!!, ViewModelProvider.AndroidViewModelFactory(ConsumerApplication.instance!!)).get(AppLinkDataViewModel::class.java)
        customMarkerImagesViewModel = ViewModelProviders.of(activity!!).get(CustomMarkerImagesViewModel::class.java)
        cameraCaptureResults = ViewModelProviders.of(activity!!).get(CameraCaptureResults::class.java)
        beansAddressDataViewmodel = ViewModelProviders.of(activity!!, ViewModelProvider.AndroidViewModelFactory(ConsumerApplication.instance!!)).get(BeansAddressDataViewModel::class.java)
        // The saved address and unit go into the view model only now that it exists.
        if (savedInstanceState != null) {
            beansAddressDataViewmodel?.currentAddressSuggestion = savedInstanceState.getString("ADDRESS", null)
            beansAddressDataViewmodel?.currentUnitSuggestion = savedInstanceState.getString("UNIT", null)
        }
    }

    /**
     * Finds the widgets and takes the embedded map view as the map interface. It then wires the
     * buttons and panels and sets up readiness tracking. The map view has to be assigned before
     * the renderers get setMap(this), because this fragment is the map they are handed.
     */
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
        // These casts are hard, so a layout that lacks these ids throws here.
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
            // Observed with the view's lifecycle, so deep links are handled only while a view
            // exists.
            it.hasNewDeepLink?.observe(viewLifecycleOwner, DeepLinkObserver(this))
        }

        // The search box is a child fragment declared in the layout, and the cast throws if that
        // id holds another fragment type.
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
        if(embeddedMapFragment != null) {
            // Passes the saved state to the map view and registers this fragment as its event
            // listener, which routes mapReady, mapMoved, clicks and drags back here.
            embeddedMapFragment.onLifecycleOwnerCreate(savedInstanceState)
            embeddedMapFragment.registerMapEventListener(this)
        }

        if(poiRenderer != null)
            poiRenderer?.setMap(this)

        if(beansDataRenderer != null)
            beansDataRenderer?.setMap(this)

        exitNavLayout?.setMapButtonlistener(ExitNavButtonListener());

        myLocationButton?.setMapButtonlistener(object : RoundMapButton.MapButtonListener {
            override fun buttonClicked(btnId: Int, state: Boolean) {
                fireEvent(AnalyticsEvents.SELECTED_MY_LOCATION, null)
                // With an address loaded, the button frames the address through PanMapToAddress.
                // Otherwise it centres on the user, at (0,0) while the location is unknown.
                if (beansAddressDataViewmodel?.currentAddressSuggestion != null) {
                    EventBus.getDefault().post(PanMapToAddress())
                } else if (mapviewInterface != null) {
                    mapviewInterface!!.setCurrentLocation(GeoPoint(locationHolder?.currentLocation?.latitude ?: 0.0, locationHolder?.currentLocation?.longitude ?: 0.0))
                }
            }
        })

        markerLinksButton?.setMapButtonlistener(object : RoundMapButton.MapButtonListener {
            override fun buttonClicked(btnId: Int, state: Boolean) {
                fireEvent(AnalyticsEvents.SELECTED_WALKING_ETA, null)
                // The button toggles only when the renderer has paths, which keeps the button
                // state and the renderer's isMarkerLinksEnabled flag in step.
                if(beansDataRenderer!!.hasPathsToRender()){
                    markerLinksButton?.toggleButton()
                    beansDataRenderer?.isMarkerLinksEnabled = markerLinksButton?.isButtonPressed ?: false
                    beansDataRenderer?.renderMarkerLinks();
                }
            }
        })

        satelliteButton?.setMapButtonlistener(object : RoundMapButton.MapButtonListener {
            override fun buttonClicked(btnId: Int, state: Boolean) {
                // The button toggles first. The map then switches to the opposite of the mode it
                // reports, and the fragment's own bus is told through ToggleMapMode.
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
                // Reads the first route before any check, so a loaded route is needed. The share
                // button is made visible only after a successful search, and ClearMap hides it
                // again. The link text, or the link itself, becomes the subject.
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

        deleteButton?.setOnClickListener(DeleteButtonClickListener(this))
        confirmButton?.setOnClickListener(ConfirmButtonClickListener(this))

        addressDetailsPanel = rootView.findViewById<BeansAddressDetailsPanel>(R.id.addressDetailsPanel)
        welcomePanel = rootView.findViewById<BeansWelcomePanel>(R.id.welcomePanel)
        markerPanel = rootView.findViewById<BeansMarkerPanel>(R.id.markerPanel)
        // The marker picker starts hidden, and a long press while an address is loaded opens it.
        markerPanel?.hide()

        // The welcome panel opens only when no address was carried over in the view model.
        if(beansAddressDataViewmodel?.currentAddressSuggestion == null)
            welcomePanel?.expand()

        multiStateObserver = MultiStateObserver()

        // Both state ids are registered before either source is attached.
        multiStateObserver?.setStateIds(arrayListOf(LOCATION_SERVICE_OK, MAP_VIEW_OK))

        if(multiStateObserver != null)
            // locationHolder and the map's ready flag are both read with !!, so each must exist
            // here.
            multiStateObserver?.setObserverFor(this.viewLifecycleOwner, locationHolder?.isLocationAvailable()!!, LOCATION_SERVICE_OK)

        if(multiStateObserver != null)
            multiStateObserver?.setObserverFor(this.viewLifecycleOwner, mapviewInterface?.mapReadyFlag!!, MAP_VIEW_OK)

        // The observer gets savedInstanceState, so an address saved before a restart is acted on
        // once readiness is reported.
        multiStateObserver?.multiStateIsReady?. observe(
            this.viewLifecycleOwner, LocationReadyObserver(this, savedInstanceState)
        )

        return rootView
    }

    /**
     * Tears down the map view before the base class runs. A NullPointerException from that
     * teardown is logged and ignored, so the fragment still finishes destroying.
     */
    override fun onDestroy() {
        if(mapviewInterface != null)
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
        // Posts to the global bus first, where this fragment's own MapClicked handler clears the
        // selections. It then tells every registered listener.
        EventBus.getDefault().post(MapClicked(location))
        for (callback in mapViewListenerMap.values) {
            callback.onMapClicked(location)
        }
    }

    override fun onMapLongClicked(location: LatLng) {
        EventBus.getDefault().post(MapLongClicked(location))
        mapViewListenerMap.values.forEach { listener ->
            listener.onMapLongClicked(location)
        }
    }

    override fun onMapMarkerClicked(marker: BeansMarkerInterface) {
        // Every marker click goes on the bus. Only the listener whose id matches the marker's
        // MarkerDataContainer tag hears it directly, and other tags stop after the post.
        EventBus.getDefault().post(MarkerClicked(marker))
        marker.markerTag?.let { tag ->
            if(tag !is MarkerDataContainer) return@let
            mapViewListenerMap[tag.id]?.onMapMarkerClicked(marker)
        }

    }

    override fun onMarkerDrag(marker: BeansMarkerInterface?) {
        marker?.let {
            // Drag updates go on the default bus, unlike drag start and drag end below.
            EventBus.getDefault().post(MarkerDragged(marker))
            marker.markerTag?.let { tag ->
                if(tag !is MarkerDataContainer) return@let
                mapViewListenerMap[tag.id]?.onMarkerDrag(marker)
            }
        }
    }

    override fun onMarkerDragEnd(marker: BeansMarkerInterface?) {
        marker?.let {
            // Drag start and drag end go to parentBus; a fragment that no parent hands a bus
            // posts them on the default EventBus, where its own MarkerDragEnd handler listens.
            (parentBus ?: EventBus.getDefault()).post(MarkerDragEnd(marker))
            marker.markerTag?.let { tag ->
                if(tag !is MarkerDataContainer) return@let
                mapViewListenerMap[tag.id]?.onMarkerDragEnd(marker)
            }
        }
    }

    override fun onMarkerDragStart(marker: BeansMarkerInterface?) {
        marker?.let {
            (parentBus ?: EventBus.getDefault()).post(MarkerDragStart(marker))
            marker.markerTag?.let { tag ->
                if(tag !is MarkerDataContainer) return@let
                mapViewListenerMap[tag.id]?.onMarkerDragStart(marker)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MapClicked) {
        // A tap on the empty map drops both selections and shrinks the selected note's icon back.
        // It also hides their bars, and if the marker picker is open, closes it and brings the
        // card back.
        MainScope().launch {
            selectedMarker?.let {
                shouldShowDeleteViewWithAnim(false)
                setSmallMarkerIcon(selectedMarker!!)
                selectedMarker = null
            }

            selectedPOIMarker?.let {
                shouldShowConfirmViewWithAnim(false)
                selectedPOIMarker = null
            }

            if (markerPanel?.visibility == View.VISIBLE) {
                markerPanel?.hide()
                EventBus.getDefault().post(ShowCard())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UntriggerInAppNav) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeMapSelection) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ClearMap) {
        // The order of steps matters. The address renderer is unplugged and the data reset before
        // the notes map and the map contents are wiped. The map then recentres on the user at zoom
        // 16, and the POI renderer takes over again.
        MainScope().launch {
            beansDataRenderer?.unplug()
            beansAddressDataViewmodel?.resetData()

            getAddressDetailsPanel()?.clearNotesMap()

            clearMapAssets()

            getAddressDetailsPanel()?.hide()
            mapviewInterface?.setCurrentLocation(
                GeoPoint(
                    locationHolder?.currentLocation?.latitude?:0.0,
                    locationHolder?.currentLocation?.longitude?:0.0
                ), 16f
            )

            getWelcomePanel()?.collapse()
            getShareButton()?.visibility = View.GONE
            poiRenderer?.plugIn()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MapLongClicked) {
        // Opens the marker picker and stores the spot only when an address and routes are loaded.
        // In every case the selected note shrinks and the bars hide, but unlike a tap the
        // selections themselves are kept.
        MainScope().launch {
            if (beansAddressDataViewmodel?.currentAddressSuggestion != null && beansAddressDataViewmodel?.routes != null) {
                markerPanel?.expand()
                EventBus.getDefault().post(HideCard())
                userSelectedLoc = event.location
            }

            selectedMarker?.let {
                shouldShowDeleteViewWithAnim(false)
                setSmallMarkerIcon(selectedMarker!!)
            }

            selectedPOIMarker?.let {
                shouldShowConfirmViewWithAnim(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MarkerClicked) {
        MainScope().launch {
            // Only note and POI markers are selected; the previously selected note marker's icon
            // is shrunk before the new one replaces it.
            MarkerClickedHandler(event, this@BeansSearchMapFragment).run()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MarkerDragEnd) {
        // A dragged route marker asks before saving its new spot; a note marker is saved at once.
        saveDraggedMarker(event, this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CollapseCard) {
        MainScope().launch {
            getAddressDetailsPanel()?.collapse()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CollectDeliveryProof) {
        MainScope().launch {
            // Opens the camera with "Image_id" set to PROOF_IMAGE. The capture comes back through
            // cameraCaptureResults to CaptureResultObserver.
            val bundle = Bundle().apply {
                putInt("Image_id", PROOF_IMAGE)
            }

            EventBus.getDefault().post(
                LaunchFragment(
                    CameraFragment::class,
                    bundle,
                    false
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ExpandCard) {
        MainScope().launch {
            getAddressDetailsPanel()?.expand()
        }
    }

    override fun getParentFragmentTag(): String {
        return ""
    }

    private fun addMapListener(listener: BeansMapViewListener? = null, id: String) {
        listener?.let {
            mapViewListenerMap[id] = listener
        }
    }

    private fun removeMapListener(listener: BeansMapViewListener? = null, id: String) {
        mapViewListenerMap.remove(id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MarkerRenderComplete) {
        // Every rendered note marker is tracked, and only one just placed by the user is then
        // saved at its spot. isNewMarker must not be null.
        customMarkerList.add(event.marker)
        if (event.isNewMarker!!) {
            saveMarkerNote(event.marker)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FireSearch) {
        // Searching needs a purchase; without one, start the billing flow instead
        if (!UserSession.hasPaidSearch() && !BeansBilling.purchasedSkus.contains("ai.beans.maps.consumer.search")) {
            // Starts the purchase and returns without searching.
            val b = BeansBilling()
            b.callback = { }
            b.purchase(activity!!, "ai.beans.maps.consumer.search")
            return
        }

        // Event handlers run on the main thread, so the network work is moved into a coroutine
        // rather than blocking the subscriber. The view's scope ends the search when the view goes.
        viewLifecycleOwner.lifecycleScope.launch {
            fireEvent(AnalyticsEvents.EXECUTE_BEANS_ADDRESS_SEARCH, null)
                // The camera is saved before the panels hide, so it can be applied again later.
                saveCurrentZoomAndLocation()
            getAddressDetailsPanel()?.hide()
            getWelcomePanel()?.hide()
            showHUD("Loading...")
            var response: Envelope<*>? = null
            // Waits for the route on the IO dispatcher, and the result lands in the captured var.
            MainScope().async(Dispatchers.IO) { response = fetchRoute(event) }.await()
            response?.let {
                if (it.success) {
                    // On success, the route list, its address (empty when missing) and its unit
                    // become the shared data.
                    val addressData = it.data as RouteList?
                    beansAddressDataViewmodel!!.setData(addressData, (response!!.data as RouteList?)?.address ?: "", (response!!.data as RouteList?)?.unit)
                    beansAddressDataViewmodel!!.isDeepLink = event.isDeepLink
                }
            }
            hideHUD()
            // Stops after hiding the HUD when the search failed or returned no routes, which
            // leaves both panels hidden.
            if (response?.success != true || beansAddressDataViewmodel!!.routes == null || beansAddressDataViewmodel!!.routes!!.routes == null || beansAddressDataViewmodel!!.routes!!.routes!!.isNullOrEmpty()) {
                return@launch
            }

            showHUD("Loading...")
            var noteResponse: Envelope<*>? = null
            MainScope().async(Dispatchers.IO) { noteResponse = fetchNotes() }.await()
            // Old notes are cleared even when the new fetch fails, so notes from an earlier
            // address do not remain.
            getAddressDetailsPanel()?.clearNotes()
            noteResponse?.let {
                if (it.success) {
                    getAddressDetailsPanel()?.setNote(noteResponse!!.data as NoteResponse?)
                }
            }

            // This is launched on MainScope, whose dispatch waits for this coroutine to yield.
            // This block does not suspend again, so the fetch starts only after clearMapAssets
            // below and the notes it posts are not wiped by that clear.
            getMarkerNotesForLocation()
            if (event.isDeepLink) {
                // The unit part of the launcher panel is shown only when a unit was found.
                val showUnit = beansAddressDataViewmodel!!.currentUnitSuggestion != null

                searchFragment?.showLauncherPanel(beansAddressDataViewmodel!!.currentAddressSuggestion!!, beansAddressDataViewmodel!!.currentUnitSuggestion, showUnit)

            }
            hideHUD()
            // Order matters: old assets are cleared before the details panel is filled and the POI
            // renderer is swapped out for the address renderer. The route is then drawn again,
            // since clearing the map also wipes what the address renderer drew for this search.
            clearMapAssets()
            populateDetailsPanel()
            poiRenderer?.unplug()
            beansDataRenderer?.plugIn()
            // Runs in its own coroutine so refreshing the route suggestion does not delay showing
            // the share button; as the search's child, it ends with the view too.
            launch {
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
            // Frames the address's total bounds from the top-left and bottom-right corners, in an
            // 800 by 800 area with 120 padding. Nothing moves before the bounds exist.
            beansAddressDataViewmodel?.totalBounds?.let { totalBounds ->

                var boundsPoints = ArrayList<GeoPoint>()

                boundsPoints.add(GeoPoint(totalBounds.top, totalBounds.left))
                boundsPoints.add(GeoPoint(totalBounds.bottom, totalBounds.right))
                setCurrentBounds(boundsPoints, 800, 800, 120, true)
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PanMapToAddress) {
        MainScope().launch {
            // With zoom-out on, the user's spot is added as a third point, so both the address and
            // the user fit. That spot is (0,0) when the location is unknown, and without bounds
            // nothing moves.
            if (ConsumerFeatureList.zoomOutFeature.enabled) {
                if (beansAddressDataViewmodel?.totalBounds != null) {
                    val currentPoint = GeoPoint(locationHolder?.currentLocation?.latitude ?: 0.0, locationHolder?.currentLocation?.longitude ?: 0.0)
                    beansAddressDataViewmodel?.totalBounds?.let { totalBounds ->

                        var boundsPoints = ArrayList<GeoPoint>()

                        boundsPoints.add(GeoPoint(totalBounds.top, totalBounds.left))
                        boundsPoints.add(GeoPoint(totalBounds.bottom, totalBounds.right))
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
                // Without zoom-out, the map just centres on the user.
                mapviewInterface?.setCurrentLocation(GeoPoint(locationHolder?.currentLocation?.latitude ?: 0.0, locationHolder?.currentLocation?.longitude ?: 0.0))
            }
        }
    }

    /**
     * FetchRouteTask fills the Ref, and a null return means no response was stored.
     */
    private suspend fun fetchRoute(event: FireSearch): Envelope<RouteList>? {
        val response = Ref.ObjectRef<Envelope<RouteList>?>()
        FetchRouteTask(this, response, event).run()
        return response.element
    }

    /**
     * FetchNotesTask fills the Ref in the same way.
     */
    private suspend fun fetchNotes(): Envelope<NoteResponse>? {
        val noteResponse = Ref.ObjectRef<Envelope<NoteResponse>?>()
        FetchNotesTask(noteResponse, this).run()
        return noteResponse.element
    }

    /**
     * Draws the current routes again from a clean slate: the renderer's own map objects are
     * dropped first, so a route that is already drawn is not drawn twice.
     */
    private suspend fun refreshRouteSuggestion() {
        RenderBeansDataTask(this).run()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SetNavPreferences) {
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: ShowCard){
        MainScope().launch {
            // With an address the details card is collapsed rather than hidden. Otherwise the
            // welcome panel opens.
            if(beansAddressDataViewmodel?.currentAddressSuggestion != null) {
                getAddressDetailsPanel()?.collapse()
            }else {
                getWelcomePanel()?.expand()
            }
        }
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: ShowDataEntryDialog){
        MainScope().launch {
            // Skipped once state is saved, since showing a dialog fragment after that throws. The
            // query id is null before any search.
            if(!isStateSaved) {
                val dataCollectorDialog = DataCollectorDialog()
                if (event.note != null) {
                    dataCollectorDialog.note = event.note
                }
                dataCollectorDialog.queryId = beansAddressDataViewmodel?.routes?.query_id
                dataCollectorDialog.noteType = event.type
                dataCollectorDialog.show(fragmentManager!!, "notes")
            }
        }
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: ShowNotesDialog){
        MainScope().launch {
            // Same guard as the data entry dialog, and both use the "notes" tag.
            if(!isStateSaved) {
                val dataCollectorDialog = NotesDialog()
                dataCollectorDialog.note = event.note
                dataCollectorDialog.queryId = beansAddressDataViewmodel?.routes?.query_id
                dataCollectorDialog.show(fragmentManager!!, "notes")
            }
        }
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: ShowSearchFragment){
        MainScope().launch {
            ShowSearchHandler(event, this@BeansSearchMapFragment).run()
        }
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: ShowUnitSearchFragment){
        MainScope().launch {
            ShowUnitSearchHandler(event, this@BeansSearchMapFragment).run()
        }
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: TriggerNavigation){
        MainScope().launch {
            // Needs loaded routes, and nothing happens otherwise.
            if (beansAddressDataViewmodel?.routes != null) {
                val poi = beansAddressDataViewmodel?.routes?.navigationPoint

                // The preference picks Google Maps turn-by-turn navigation to the navigation
                // point, launched only when an activity resolves the intent.
                if(ApplicationPrefs.useGoogleMapsForNavigation()) {

                    // Navigation target for Google Maps
                    val mapIntentUri: Uri = Uri.parse(
                        "google.navigation:q=" +
                                beansAddressDataViewmodel?.routes?.navigationPoint?.latitudeAsString() +
                                "," +
                                beansAddressDataViewmodel?.routes?.navigationPoint?.longitudeAsString()
                    )

                    val mapIntent = Intent(Intent.ACTION_VIEW, mapIntentUri)

                    // Make the Intent explicit by setting the Google package
                    mapIntent.setPackage("com.google.android.apps.maps")

                    if (mapIntent.resolveActivity(context!!.packageManager) != null) {
                        startActivity(mapIntent)
                    }
                }else {
                    // Otherwise a stop link is built from a string resource filled with the
                    // address, latitude and longitude. Any failure to open it is dropped silently.
                    val deeplink: String = String.format(
                        getString(R.string.nestle_deeplink),
                        beansAddressDataViewmodel?.routes?.address,
                        poi?.latitudeAsString(),
                        poi?.longitudeAsString()

                    )
                    val url = "copilot://options?type=STOPS&action=ADDNEXTSTOP&stop=$deeplink"

                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)

                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: IconItem){
        // The picked icon becomes a new note at the long-pressed spot, flagged for saving to the
        // server. userSelectedLoc must already be set.
        val noteData = MarkerNoteData()
        noteData.type = event.type
        noteData.point = MarkerNotePoints()
        noteData.point!!.lat = userSelectedLoc!!.latitude
        noteData.point!!.lng = userSelectedLoc!!.longitude
        createCustomMarker(noteData, true)
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(event: MarkerNoteResponse){
        renderMarkerNotesForAddress(event)
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessageEvent(note: NoteResponse) {
        MainScope().launch {
          // A note response posted on the bus refreshes the details card.
          getAddressDetailsPanel()?.setNote(note)
        }
    }

    override fun onPause() {
        mapviewInterface?.onLifecycleOwnerPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Pan mode keeps the keyboard from resizing the map. The map view is resumed, and the
        // location permission is checked again each time a view exists.
        mainActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mapviewInterface?.onLifecycleOwnerResume()

        if(view != null) {
            setupMap();
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only non-null values are stored, matching the null defaults read back in onCreate and
        // onLocationReady.
        if (beansAddressDataViewmodel?.currentAddressSuggestion != null) {
            outState.putString("ADDRESS", beansAddressDataViewmodel?.currentAddressSuggestion)
        }
        if (beansAddressDataViewmodel?.currentUnitSuggestion != null) {
            outState.putString("UNIT", beansAddressDataViewmodel?.currentUnitSuggestion)
        }
    }

    override fun onStop() {
        super.onStop()
        mapviewInterface?.onLifecycleOwnerStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers use the view's lifecycle, so they stop with the view and are attached
        // again for the next view.
        customMarkerImagesViewModel?.isNewDataAvailable?.observe(viewLifecycleOwner, MarkerImagesObserver(this))
        cameraCaptureResults?.imageCaptureResult?.observe(viewLifecycleOwner, CaptureResultObserver(this))
    }

    // Starts the location service once fine location access is granted, otherwise asks for it.
    fun setupMap() {
        MainScope().launch {
            // A denied permission leaves the service unstarted until a later resume checks again.
            if (permissionManager.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationHolder?.setupService()
            } else {
                permissionManager?.requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            }
        }
    }

    override fun setTitle() {
    }
    override fun setScreenName() {
        setScreenName("map")

    }

    override fun setCurrentLocation(location: Location, zoomLevel: Float?, animate: Boolean) {
        // Converts the platform Location into a GeoPoint before forwarding it, keeping the zoom
        // and the animate flag as given.
        val currentLocation = GeoPoint()
        currentLocation.lat = location.latitude
        currentLocation.lng = location.longitude
        mapviewInterface?.setCurrentLocation(currentLocation, zoomLevel, animate)
    }

    override fun setCurrentBounds(
        points: ArrayList<GeoPoint>,
        width: Int,
        height: Int,
        padding: Int,
        animate: Boolean
    ) {
        mapviewInterface?.setCurrentBounds(points, width, height, padding, animate)

    }

    override fun registerMapEventListener(rendererId: String, listener: BeansMapViewListener) {
        // Registering under an existing id replaces the earlier listener.
        mapViewListenerMap.put(rendererId, listener)
    }

    override fun showMarker(marker: BeansMarkerInterface) {
        mapviewInterface?.showMarker(marker)
    }

    override fun removeMarker(marker: BeansMarkerInterface) {
        mapviewInterface?.removeMarker(marker)
    }

    override fun updateMarkerIcon(marker: BeansMarkerInterface, icon: Bitmap) {
        mapviewInterface?.updateMarkerIcon(marker, icon)
    }

    fun setSmallMarkerIcon(marker: BeansMarkerInterface) {
        // This needs the fragment to be attached, since a null context throws here. The fragment
        // is passed so the marker view can put the small icon back on the map.
        val markerView = BeansCustomMarker(context!!, this)
        val markerTag = marker.getMarkerTag()!!
        // Only note markers fit here, and other tag data throws ClassCastException.
        val markerNoteData = markerTag.getDataFromTag("Main") as MarkerNoteData
        markerView.updateMarkerView(
            marker,
            customMarkerImagesViewModel?.getIconItemForType(markerNoteData.type),
            false
        )
    }

    override fun showCircle(circle: BeansCircle) {
        mapviewInterface?.showCircle(circle)
    }

    override fun removeCircle(circle: BeansCircle) {
        mapviewInterface?.removeCircle(circle)
    }

    override fun showPolyline(polyline: BeansPolyline) {
        mapviewInterface?.showPolyline(polyline)
    }

    override fun removePolyline(polyline: BeansPolyline) {
        mapviewInterface?.removePolyline(polyline)
    }

    override fun showPolygon(polygon: BeansPolygon) {
        mapviewInterface?.showPolygon(polygon)
    }

    override fun removePolygon(polygon: BeansPolygon) {
        mapviewInterface?.removePolygon(polygon)
    }

    fun populateDetailsPanel() {
        // Fills the details card from the first route only, and with no routes it leaves the panel
        // untouched. The first route's route_ui_data must be present, since it is read with !!.
        val routesSize = beansAddressDataViewmodel?.routes?.routes?.size?:0
        if(routesSize > 0) {
            addressDetailsPanel?.collapse()

            addressDetailsPanel?.setAddressPanel(beansAddressDataViewmodel?.currentAddressSuggestion, beansAddressDataViewmodel?.routes?.routes?.get(0)!!.destination, beansAddressDataViewmodel?.routes?.routes?.get(0)!!.route_ui_data!!.society, beansAddressDataViewmodel?.currentUnitSuggestion, beansAddressDataViewmodel?.routes?.routes?.get(0)!!.route_ui_data!!.distance?.text)

            val percentageTiles: ArrayList<PercentageTileInfo>? = beansAddressDataViewmodel?.routes?.routes?.get(0)!!.route_ui_data!!.percentage_tiles
            addressDetailsPanel?.setPercentageTiles(percentageTiles, customMarkerImagesViewModel)
            val tiles: ArrayList<TileInfo>? = beansAddressDataViewmodel?.routes?.routes?.get(0)!!.route_ui_data!!.tiles
            addressDetailsPanel?.setInfoBubbles(tiles, customMarkerImagesViewModel)
        }
    }

    fun saveCurrentZoomAndLocation() {
        // With no map, both become null, which makes applySavedLocation skip and mapReady fall
        // back to zoom 16.
        savedZoomLevel = mapviewInterface?.currentZoomLevel
        savedLocation = mapviewInterface?.currentLocation
    }
}

/**
 * Shows a camera capture in the details card. A null entry means nothing has been captured yet and
 * is ignored. A null bitmap only updates the loading state, and a bitmap also becomes the
 * thumbnail, with setIsLoading given the same value on both paths.
 */
internal class CaptureResultObserver(private val parent: BeansSearchMapFragment) : Observer<Map.Entry<Int, Bitmap?>?> {
    override fun onChanged(value: Map.Entry<Int, Bitmap?>?) {
        if(value == null) return; // just started now, no results observed yet.

        if(value.value == null) {
            // failed
            parent.getAddressDetailsPanel()?.setIsLoading(!Constants.LOADING_IN_PROGRESS);
        }else {
            // The bitmap is wrapped with the fragment's resources, so the fragment must be
            // attached when a result arrives.
            val thumbnail = BitmapDrawable(parent.resources, value.value)
            parent.getAddressDetailsPanel()?.setIsLoading(!Constants.LOADING_IN_PROGRESS);
            parent.getAddressDetailsPanel()?.setThumbnailImage(thumbnail)
            // The same result, with its file, goes on to ProofImageSaver, which uploads proof images.
            if (value is ImageCaptureResult) {
                val captureResult = Ref.ObjectRef<ImageCaptureResult>().apply { element = value }
                MainScope().launch { ProofImageSaver(captureResult, parent).run() }
            }
        }
    }

}
