package ai.beans.consumer.fragment.maps

import ai.beans.common.analytics.AnalyticsEvents
import ai.beans.common.analytics.fireEvent
import ai.beans.common.location.LocationHolder
import ai.beans.common.maps.BeansMapFragmentInterface
import ai.beans.common.maps.getDataFromTag
import ai.beans.common.maps.RoundMapButton
import ai.beans.common.maps.boundingbox.BeansMapBoundingBox
import ai.beans.common.maps.circles.BeansCircle
import ai.beans.common.maps.mapproviders.BeansMapInterface
import ai.beans.common.maps.mapproviders.BeansMapViewListener
import ai.beans.common.maps.markers.BeansMarkerAttributes
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.maps.polygons.BeansPolygon
import ai.beans.common.maps.polylines.BeansPolyline
import ai.beans.common.networking.Envelope
import ai.beans.common.pojo.GeoPoint
import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.utils.MultiStateObserver
import ai.beans.consumer.R
import ai.beans.consumer.fragment.search.SearchFragment
import ai.beans.consumer.networking.postNoteImage
import ai.beans.consumer.pojo.ImageUploadResponse
import ai.beans.consumer.pojo.MarkerNoteData
import ai.beans.consumer.pojo.proofs.DeliveryOrder
import ai.beans.consumer.pojo.proofs.DeliveryProofsResponse
import ai.beans.consumer.pojo.proofs.ProofImage
import ai.beans.consumer.viewmodels.CustomMarkerImagesViewModel
import ai.beans.consumer.widgets.BeansAddressDetailsPanel
import ai.beans.consumer.widgets.BeansCustomMarker
import android.content.Context
import android.graphics.Point
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

class BeansSearchMapFragment : BeansFragment(), BeansMapViewListener, BeansMapFragmentInterface {
    private var locationHolder: LocationHolder? = null

    var googleMapWidgetContainer: FrameLayout? = null
        private set

    var exitNavLayout: RoundMapButton? = null
        private set
    var multiStateObserver: MultiStateObserver? = null
        private set
    var shareButton: RoundMapButton? = null
        private set
    private var deleteButtonContainer: RelativeLayout? = null

    private var markerLinksButton: RoundMapButton? = null


    var laneInfoLayout: LinearLayout? = null
        private set
    var realisticViewContainer: RelativeLayout? = null
        private set
    var realisticView: LinearLayout? = null
        private set
    var distanceView: TextView? = null
        private set
    var speedLimitViewContainer: LinearLayout? = null
        private set

    var speedLimitView: TextView? = null
        private set
    private var addressDetailsPanel: BeansAddressDetailsPanel? = null
    private var selectedPOIMarker: BeansMarkerInterface? = null

    var searchFragment: SearchFragment? = null
        private set

    private var selectedMarker: BeansMarkerInterface? = null

    private var savedLocation: GeoPoint? = null
    private var savedZoomLevel: Float? = null

    private val customMarkerList = ArrayList<BeansMarkerInterface>()
    private var mapviewInterface: BeansMapInterface? = null
    var mapViewListenerMap: HashMap<String, BeansMapViewListener> = HashMap<String, BeansMapViewListener>()
        private set
    private var customMarkerImagesViewModel: CustomMarkerImagesViewModel? = null
    private var currentDeliveryOrder: DeliveryOrder? = null

    fun shouldShowDeleteViewWithAnim(shouldShow: Boolean? = false) {
        // A null argument throws here; callers must pass true or false explicitly when not using
        // the default.
        if (shouldShow!!) {
            // The visibility check keeps repeated calls from replaying the slide animation while
            // the container is already in the requested state.
            if (this.deleteButtonContainer?.visibility != View.VISIBLE) {
                this.deleteButtonContainer?.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_down_animation)
                this.deleteButtonContainer?.startAnimation(animation)
            }
        } else {
            if (this.deleteButtonContainer?.visibility == View.VISIBLE) {
                // INVISIBLE rather than GONE keeps the container's space in the layout while
                // hidden.
                this.deleteButtonContainer?.visibility = View.INVISIBLE
                val animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_up_animation)
                this.deleteButtonContainer?.startAnimation(animation)
            }
        }
    }

    fun updateMarkerIcon(marker: BeansMarkerInterface) {
        // Only markers whose tag holds MarkerNoteData under "Main" are supported; any other tag
        // content fails the cast, and a missing tag fails the non-null assertion.
        val markerData = marker.getMarkerTag()!!.getDataFromTag("Main") as MarkerNoteData
        val iconItem = customMarkerImagesViewModel?.getIconItemForType(markerData.type)
        BeansCustomMarker(context!!, this).updateMarkerView(marker, iconItem, true)
    }

    private suspend fun uploadDeliveryProofWithImage(image_url: String): Envelope<DeliveryProofsResponse>? {
        val deliveryOrder = getDeliveryOrder()
        val proofImage = ProofImage()
        proofImage.image_url = image_url
        proofImage.order_uuid = deliveryOrder.uuid
        proofImage.lat = locationHolder?.currentLocation?.latitude
        proofImage.lng = locationHolder?.currentLocation?.longitude
        // The order's existing images are replaced, not appended to: each upload sends exactly one
        // proof image, tagged with the current location (lat and lng stay null when no location is
        // known).
        deliveryOrder.images.clear()
        deliveryOrder.images.add(proofImage)
        val ordersList = ArrayList<DeliveryOrder>()
        ordersList.add(deliveryOrder)


        var param = HashMap<String, Any>()
        param["orders"] = ordersList


        var response : Envelope<DeliveryProofsResponse>? = null
        // Runs the post on the IO dispatcher and suspends until it finishes, so the returned
        // response is the one written inside the block; null is returned only if postProofImage
        // itself returns null.
        MainScope().async(Dispatchers.IO) {
            response = postProofImage(param)
        }.await()

        return response;
    }

     suspend fun uploadImage(path: String) :Envelope<ImageUploadResponse> {
        val file = File(path)
        Log.d("PATH", path)
        // The file is sent as the multipart field "image" with a wildcard image type, whatever the
        // actual format.
        val atomicTypeBody: RequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        val filePart = MultipartBody.Part.createFormData("image", file.name, atomicTypeBody)
        return postNoteImage(filePart);
    }


    fun applySavedLocation() {
        // Both the location and the zoom must have been saved; otherwise the camera is left where
        // it is.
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
     * taps cannot act on markers that no longer exist on the map.
     */
    fun clearMapAssets() {
        mapviewInterface?.clearMapContents()
        customMarkerList.clear()
        markerLinksButton?.disableButton()
        selectedMarker = null
        selectedPOIMarker = null
        currentDeliveryOrder = null
    }

    override fun createCircle(center: GeoPoint, radius: Double): BeansCircle? {
        return mapviewInterface?.createCircle(center, radius);
    }

    override fun createMarker(attributes: BeansMarkerAttributes):BeansMarkerInterface  {
        // Unlike the other create methods, this one throws instead of returning null when no map
        // is attached.
        return mapviewInterface?.createMarker(attributes)!!
    }

    override fun createPolygon(points: ArrayList<GeoPoint>): BeansPolygon? {
        return mapviewInterface?.createPolygon(points)
    }

    override fun createPolyline(points: ArrayList<GeoPoint>):BeansPolyline? {
        return mapviewInterface?.createPolyline(points)
    }

    override fun downloadTilesForVisibleRegion(context: Context, minZoom: Int, maxZoom: Int) {
        mapviewInterface!!.downloadTilesForVisibleRegion(context, minZoom, maxZoom);
    }

    override fun enableSatelliteView(shouldEnableSatellite: Boolean) {
        // Returns early when there is no map or the requested mode already matches the current
        // one, so the analytics event fires only on a real switch between map and satellite view.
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
        // Without a map, these lookups return zero-valued fallbacks (a point at 0,0, an empty box,
        // zoom 0) instead of null, so callers cannot tell a real result from a missing map.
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

    override fun getMapReadyFlag(): MutableLiveData<Boolean> {
        // Without a map, this returns a fresh LiveData holding false that nothing updates later,
        // so observers of it never see the map become ready.
        return mapviewInterface?.getMapReadyFlag() ?: MutableLiveData(false);
    }


    fun getMarkerNotesForLocation() {
        MainScope().launch {
            showHUD()
            // Notes are fetched off the main thread; the HUD is shown and hidden on the main scope
            // around that fetch.
            val response = MainScope().async(Dispatchers.IO) {
                fetchNotes(this@BeansSearchMapFragment)
            }.await()

            // Only a successful, non-null response is posted to the EventBus; on failure the HUD
            // is still hidden, but nothing is posted.
            if (response != null) {
                if (response.success) {
                    EventBus.getDefault().post((response.data))
                }
            }
            hideHUD()
        }
    }
}
