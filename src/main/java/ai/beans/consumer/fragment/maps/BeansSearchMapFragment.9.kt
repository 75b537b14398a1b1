package ai.beans.consumer.fragment.maps

import ai.beans.common.location.LocationHolder
import ai.beans.common.maps.BeansMapFragmentInterface
import ai.beans.common.maps.RoundMapButton
import ai.beans.common.maps.circles.BeansCircle
import ai.beans.common.maps.getDataFromTag
import ai.beans.common.maps.mapproviders.BeansMapInterface
import ai.beans.common.maps.mapproviders.BeansMapViewListener
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.maps.polygons.BeansPolygon
import ai.beans.common.maps.polylines.BeansPolyline
import ai.beans.common.pojo.GeoPoint
import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.utils.MultiStateObserver
import ai.beans.consumer.fragment.search.SearchFragment
import ai.beans.consumer.pojo.MarkerNoteData
import ai.beans.consumer.pojo.PercentageTileInfo
import ai.beans.consumer.pojo.TileInfo
import ai.beans.consumer.viewmodels.BeansAddressDataViewModel
import ai.beans.consumer.viewmodels.CustomMarkerImagesViewModel
import ai.beans.consumer.widgets.BeansAddressDetailsPanel
import ai.beans.consumer.widgets.BeansCustomMarker
import ai.beans.consumer.widgets.BeansWelcomePanel
import android.Manifest
import android.graphics.Bitmap
import android.location.Location
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Hosts the map and forwards marker, shape and camera calls to the map provider. Every forwarded
 * call does nothing while no map interface is set.
 */
class BeansSearchMapFragment : BeansFragment(), BeansMapViewListener,
    BeansMapFragmentInterface {
    var googleMapWidgetContainer: FrameLayout? = null

    var realisticView: LinearLayout? = null
    var realisticViewContainer: RelativeLayout? = null
    var tdViewContainer: LinearLayout? = null
    var speedLimitViewContainer: LinearLayout? = null
    var laneInfoLayout: LinearLayout? = null
    var addressDetailsPanel: BeansAddressDetailsPanel? = null
    var distanceView: TextView? = null
    var timeView: TextView? = null
    var exitNavLayout: RoundMapButton? = null
    var shareButton: RoundMapButton? = null

    var speedLimitView: TextView? = null

    var searchFragment: SearchFragment? = null
    var welcomePanel: BeansWelcomePanel? = null
    private var mapviewInterface: BeansMapInterface? = null

    private var savedZoomLevel:Float?=null
    private var savedLocation: GeoPoint?=null
    private var customMarkerImagesViewModel: CustomMarkerImagesViewModel? = null
    private var locationHolder: LocationHolder? = null
    private var beansAddressDataViewmodel: BeansAddressDataViewModel? = null
    var multiStateObserver: MultiStateObserver? = null
    var mapViewListenerMap: HashMap<String, BeansMapViewListener> = HashMap()

    // Starts the location service once fine location access is granted, otherwise asks for it.
    fun setupMap() {
        // MainScope is not bound to the fragment lifecycle, so this work can still run after the
        // fragment is gone.
        MainScope().launch {
            if (permmisionManager.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationHolder?.setupService()
            } else {
                permmisionManager?.requestPermissions(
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

    /**
     * The Android Location is copied into a GeoPoint for the map layer. A null zoom level is
     * passed through unchanged.
     */
    override fun setCurrentLocation(location: Location, zoomLevel: Float?, animate: Boolean) {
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
        // One listener is kept per renderer id, so registering the same id again replaces the
        // earlier listener.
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
        // This needs the fragment to be attached, since a null context throws here.
        val dMarkerView = BeansCustomMarker(context!!)
        // Every marker passed in must carry a tag; a marker without one throws.
        val dMarkerTag = marker.getMarkerTag()!!
        // The marker tag must hold data under the key "Main" of type MarkerNoteData. Any other
        // type makes the cast throw.
        val markerNoteData = dMarkerTag.getDataFromTag("Main") as MarkerNoteData
        dMarkerView.updateMarkerView(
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
        // Any missing link in the viewmodel chain counts as zero routes, so the panel is left
        // untouched when routes are absent or empty.
        val routesSize = beansAddressDataViewmodel?.routes?.routes?.size?:0
        if(routesSize > 0) {
            // The panel is collapsed before its contents are replaced, so new data never appears
            // in an expanded state.
            addressDetailsPanel?.collapse()

            // The first route is the only one used; it supplies the destination, society and
            // distance text shown in the panel.
            addressDetailsPanel?.setAddressPanel(beansAddressDataViewmodel?.currentAddressSuggestion, beansAddressDataViewmodel?.routes?.routes?.get(0)!!.destination, beansAddressDataViewmodel?.routes?.routes?.get(0)!!.route_ui_data!!.society, beansAddressDataViewmodel?.currentUnitSuggestion, beansAddressDataViewmodel?.routes?.routes?.get(0)!!.route_ui_data!!.distance?.text)

            // Percentage tiles and info bubbles also come from the first route; either list may be
            // null and is passed through as is.
            val serverBenefitsArray: ArrayList<PercentageTileInfo>? = beansAddressDataViewmodel?.routes?.routes?.get(0)!!.route_ui_data!!.percentage_tiles
            addressDetailsPanel?.setPercentageTiles(serverBenefitsArray, customMarkerImagesViewModel)
            val points: ArrayList<TileInfo>? = beansAddressDataViewmodel?.routes?.routes?.get(0)!!.route_ui_data!!.tiles
            addressDetailsPanel?.setInfoBubbles(points, customMarkerImagesViewModel)
        }
    }

    fun saveCurrentZoomAndLocation() {
        // Both saved values become null when no map interface is set.
        savedZoomLevel = mapviewInterface?.currentZoomLevel
        savedLocation = mapviewInterface?.currentLocation
    }

}
