/*
 * Puts a Google MapView inside this frame and passes the screen's lifecycle calls on to it; the
 * map object itself arrives later through getMapAsync. Until then googleMap is null, and every
 * call that needs it returns null or does nothing. Readiness is announced through mapReadyFlag and
 * the listener's mapReady. Markers and shapes are created on the Google map and handed out in
 * small private wrappers, which the show, hide and remove calls cast back. An optional
 * LocationHolder feeds a circle that marks the user's position.
 */
package ai.beans.common.maps.mapproviders

import ai.beans.common.R
import ai.beans.common.location.LocationHolder
import ai.beans.common.maps.boundingbox.BeansMapBoundingBox
import ai.beans.common.maps.circles.BeansCircle
import ai.beans.common.maps.markers.BeansMarkerAttributes
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.maps.polygons.BeansPolygon
import ai.beans.common.maps.polylines.BeansPolyline
import ai.beans.common.maps.tiledownlader.BeansTileInfo
import ai.beans.common.pojo.GeoPoint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan
import kotlin.math.cos

/**
 * The map view of the map screen on the Google Maps API: a MapView that it drives for the
 * screen, turning the screen's GeoPoints and marker attributes into Google map objects and the
 * map's clicks, drags and camera moves into BeansMapViewListener calls.
 */
class BeansMapGoogleImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), BeansMapInterface {

    private val mapView = MapView(context)
    /**
     * Set once in onMapReady and null before that, which is why the map calls below check it
     * first.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Turns true only in onMapReady, after googleMap is set, so anything observing it finds a
     * usable map.
     */
    private val mapReadyFlag = MutableLiveData(false)
    private var listener: BeansMapViewListener? = null
    /**
     * Caches one wrapper per Google marker, so every click or drag event for the same marker hands
     * the listener the same GoogleMarker object. Entries leave the cache only through removeMarker
     * and clearMapContents.
     */
    private val markers = HashMap<Marker, GoogleMarker>()
    /**
     * Holds the camera centre at the last idle event, which is the starting point for the distance
     * reported to mapMoved.
     */
    private var lastCenter: LatLng? = null
    /**
     * Records whether mapView.onStart has run since the last stop, so a resume starts the view
     * only when a stop came before it.
     */
    private var started = false

    private var locationHolder: LocationHolder? = null
    private var myLocationCircle: Circle? = null
    /**
     * Draws the location circle when availability turns true. observeForever also hands this
     * observer the current value at once when it registers.
     */
    private val locationObserver = Observer<Boolean> { available -> if (available == true) showMyLocation() }

    init {
        addView(mapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun getMapReadyFlag(): MutableLiveData<Boolean> = mapReadyFlag

    override fun registerMapEventListener(listener: BeansMapViewListener) {
        this.listener = listener
    }

    /**
     * Must be the first lifecycle call: it creates and starts the MapView and asks for the map,
     * whose callback runs onMapReady later.
     */
    override fun onLifecycleOwnerCreate(savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
        // Nothing else starts the map view, so it is started as soon as it is made.
        mapView.onStart()
        started = true
        mapView.getMapAsync { map -> onMapReady(map) }
    }

    override fun onLifecycleOwnerResume() {
        if (!started) {
            mapView.onStart()
            started = true
        }
        mapView.onResume()
    }

    override fun onLifecycleOwnerPause() {
        mapView.onPause()
    }

    override fun onLifecycleOwnerStop() {
        mapView.onStop()
        started = false
    }

    /**
     * An observer added with observeForever stays registered until it is removed, so it is taken
     * off here before the view goes.
     */
    override fun onLifecycleOwnerDestroy() {
        locationHolder?.isLocationAvailable()?.removeObserver(locationObserver)
        mapView.onDestroy()
    }

    override fun onLowMemoryWarning() {
        mapView.onLowMemory()
    }

    /**
     * Wires every map event to the listener first and records the starting centre for cameraIdle.
     * It then draws the location circle if a fix is already known. Only after that does it raise
     * the ready flag and call mapReady, so code reacting to readiness sees the whole setup.
     */
    private fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.setOnMapClickListener { listener?.onMapClicked(it) }
        map.setOnMapLongClickListener { listener?.onMapLongClicked(it) }
        // Returning true consumes the click, so Google Maps neither moves the camera to the marker
        // nor opens its info window.
        map.setOnMarkerClickListener { marker ->
            listener?.onMapMarkerClicked(wrap(marker))
            true
        }
        map.setOnInfoWindowClickListener { listener?.onInfoWindowClicked(wrap(it)) }
        map.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) {
                listener?.onMarkerDragStart(wrap(marker))
            }

            override fun onMarkerDrag(marker: Marker) {
                listener?.onMarkerDrag(wrap(marker))
            }

            override fun onMarkerDragEnd(marker: Marker) {
                listener?.onMarkerDragEnd(wrap(marker))
            }
        })
        map.setOnCameraIdleListener { cameraIdle(map) }
        // Without this, the first idle event would fall back to its own centre and report a move
        // of zero metres.
        lastCenter = map.cameraPosition.target
        // The observer may have fired before the map existed, when showMyLocation returned early,
        // so the circle is drawn here.
        locationHolder?.let { if (it.isLocationAvailable().value == true) showMyLocation() }
        mapReadyFlag.value = true
        listener?.mapReady()
    }

    /**
     * Reports each camera stop with the visible bounds, the old and new centres, and the distance
     * between them in metres from Location.distanceBetween. For example, a move of one degree of
     * latitude due north gives about 111 km.
     */
    private fun cameraIdle(map: GoogleMap) {
        val newCenter = map.cameraPosition.target
        val oldCenter = lastCenter ?: newCenter
        lastCenter = newCenter
        val distance = FloatArray(1)
        Location.distanceBetween(oldCenter.latitude, oldCenter.longitude, newCenter.latitude, newCenter.longitude, distance)
        listener?.mapMoved(map.projection.visibleRegion.latLngBounds, oldCenter, newCenter, distance[0].toDouble())
    }

    private fun wrap(marker: Marker): GoogleMarker = markers.getOrPut(marker) { GoogleMarker(marker) }

    /**
     * The previous holder's observer is removed first, so only the newest holder can draw the
     * circle.
     */
    override fun setLocationProvider(locationHolder: LocationHolder) {
        this.locationHolder?.isLocationAvailable()?.removeObserver(locationObserver)
        this.locationHolder = locationHolder
        locationHolder.isLocationAvailable().observeForever(locationObserver)
    }

    /** Marks the user's position with a circle as wide as the fix is accurate. */
    private fun showMyLocation() {
        val map = googleMap ?: return
        val location = locationHolder?.currentLocation ?: return
        val center = LatLng(location.latitude, location.longitude)
        // The circle is never smaller than 5 m: an accuracy of 3 m draws 5 m, and one of 20 m
        // draws 20 m.
        val radius = location.accuracy.toDouble().coerceAtLeast(MY_LOCATION_MIN_RADIUS_M)
        val circle = myLocationCircle
        // The circle is added once and afterwards only moved and resized; clearMapContents drops
        // the reference, so that a new one gets added.
        if (circle == null) {
            myLocationCircle = map.addCircle(
                CircleOptions().center(center).radius(radius)
                    .fillColor(color(R.color.circle_polygon_fill))
                    .strokeColor(color(R.color.route_stop_path))
                    .strokeWidth(strokeWidth())
            )
        } else {
            circle.center = center
            circle.radius = radius
        }
    }

    override fun setCurrentLocation(location: GeoPoint, zoomLevel: Float?, animate: Boolean) {
        val map = googleMap ?: return
        // Missing coordinates become 0.0, so a GeoPoint without lat or lng sends the camera to
        // latitude or longitude zero.
        val target = LatLng(location.lat ?: 0.0, location.lng ?: 0.0)
        val update = if (zoomLevel != null) CameraUpdateFactory.newLatLngZoom(target, zoomLevel) else CameraUpdateFactory.newLatLng(target)
        if (animate) map.animateCamera(update) else map.moveCamera(update)
    }

    override fun setCurrentZoomLevel(zoomLevel: Float?) {
        if (zoomLevel != null) googleMap?.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel))
    }

    override fun getCurrentLocation(): GeoPoint? =
        googleMap?.cameraPosition?.target?.let { GeoPoint(it.latitude, it.longitude) }

    override fun getCurrentZoomLevel(): Float? = googleMap?.cameraPosition?.zoom

    override fun setCurrentBounds(points: ArrayList<GeoPoint>, width: Int, height: Int, padding: Int, animate: Boolean) {
        val map = googleMap ?: return
        // An empty list gives no bounds, so the camera stays where it is.
        val bounds = latLngBounds(points) ?: return
        // width and height are the area, in pixels, that the bounds are fitted into; padding is
        // the number of pixels kept free at each edge.
        val update = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
        if (animate) map.animateCamera(update) else map.moveCamera(update)
    }

    override fun getBoundsForLocations(points: ArrayList<GeoPoint>): BeansMapBoundingBox? =
        latLngBounds(points)?.let { toBox(it) }

    override fun getVisibleMapBounds(): BeansMapBoundingBox? =
        googleMap?.projection?.visibleRegion?.latLngBounds?.let { toBox(it) }

    override fun fromScreenLocation(point: Point): GeoPoint? =
        googleMap?.projection?.fromScreenLocation(point)?.let { GeoPoint(it.latitude, it.longitude) }

    private fun latLngBounds(points: List<GeoPoint>): LatLngBounds? {
        // LatLngBounds.Builder cannot build from no points, so the empty case returns null before
        // reaching it.
        if (points.isEmpty()) return null
        val builder = LatLngBounds.builder()
        points.forEach { builder.include(LatLng(it.lat ?: 0.0, it.lng ?: 0.0)) }
        return builder.build()
    }

    /**
     * Argument order follows the box's constructor: north latitude, west longitude, south
     * latitude, east longitude.
     */
    private fun toBox(bounds: LatLngBounds) = BeansMapBoundingBox(
        bounds.northeast.latitude, bounds.southwest.longitude, bounds.southwest.latitude, bounds.northeast.longitude
    )

    private fun color(id: Int) = ContextCompat.getColor(context, id)

    /**
     * Two density-independent pixels converted to screen pixels, e.g. 6 px at density 3; polylines
     * use twice this width.
     */
    private fun strokeWidth() = 2f * resources.displayMetrics.density

    override fun createCircle(center: GeoPoint, radiusMeters: Double): BeansCircle? {
        val map = googleMap ?: return null
        return GoogleCircle(
            map.addCircle(
                CircleOptions().center(LatLng(center.lat ?: 0.0, center.lng ?: 0.0)).radius(radiusMeters)
                    .fillColor(color(R.color.circle_polygon_fill)).strokeColor(color(R.color.circle_polygon_stroke))
                    .strokeWidth(strokeWidth())
            )
        )
    }

    /**
     * Returns null until the map is ready. A missing location places the marker at 0,0, and
     * without a bitmap Google's default icon is used.
     */
    override fun createMarker(attributes: BeansMarkerAttributes): BeansMarkerInterface? {
        val map = googleMap ?: return null
        val location = attributes.location
        val options = MarkerOptions()
            .position(LatLng(location?.lat ?: 0.0, location?.lng ?: 0.0))
            .draggable(attributes.draggable)
            .visible(attributes.visible)
        attributes.bitmap?.let { options.icon(BitmapDescriptorFactory.fromBitmap(it)) }
        return wrap(map.addMarker(options))
    }

    override fun createPolygon(points: ArrayList<GeoPoint>): BeansPolygon? {
        val map = googleMap ?: return null
        return GooglePolygon(
            map.addPolygon(
                PolygonOptions().addAll(points.map { LatLng(it.lat ?: 0.0, it.lng ?: 0.0) })
                    .fillColor(color(R.color.polygon_fill)).strokeColor(color(R.color.polygon_outline))
                    .strokeWidth(strokeWidth())
            )
        )
    }

    override fun createPolyline(points: ArrayList<GeoPoint>): BeansPolyline? {
        val map = googleMap ?: return null
        return GooglePolyline(
            map.addPolyline(
                PolylineOptions().addAll(points.map { LatLng(it.lat ?: 0.0, it.lng ?: 0.0) })
                    .color(color(R.color.route_stop_path)).width(2f * strokeWidth())
            )
        )
    }

    /**
     * Handles not made by this class fail the as? cast and are ignored, here and in the show, hide
     * and remove calls below.
     */
    override fun showMarker(marker: BeansMarkerInterface) {
        (marker as? GoogleMarker)?.marker?.isVisible = true
    }

    override fun hideMarker(marker: BeansMarkerInterface) {
        (marker as? GoogleMarker)?.marker?.isVisible = false
    }

    /**
     * Removes the marker from the map and from the wrapper cache, so the cache keeps no removed
     * markers.
     */
    override fun removeMarker(marker: BeansMarkerInterface) {
        val googleMarker = marker as? GoogleMarker ?: return
        googleMarker.marker.remove()
        markers.remove(googleMarker.marker)
    }

    override fun updateMarkerIcon(marker: BeansMarkerInterface, icon: Bitmap) {
        (marker as? GoogleMarker)?.marker?.setIcon(BitmapDescriptorFactory.fromBitmap(icon))
    }

    override fun showCircle(circle: BeansCircle) {
        (circle as? GoogleCircle)?.circle?.isVisible = true
    }

    override fun hideCircle(circle: BeansCircle) {
        (circle as? GoogleCircle)?.circle?.isVisible = false
    }

    override fun removeCircle(circle: BeansCircle) {
        (circle as? GoogleCircle)?.circle?.remove()
    }

    override fun showPolyline(polyline: BeansPolyline) {
        (polyline as? GooglePolyline)?.polyline?.isVisible = true
    }

    override fun hidePolyline(polyline: BeansPolyline) {
        (polyline as? GooglePolyline)?.polyline?.isVisible = false
    }

    override fun removePolyline(polyline: BeansPolyline) {
        (polyline as? GooglePolyline)?.polyline?.remove()
    }

    override fun showPolygon(polygon: BeansPolygon) {
        (polygon as? GooglePolygon)?.polygon?.isVisible = true
    }

    override fun hidePolygon(polygon: BeansPolygon) {
        (polygon as? GooglePolygon)?.polygon?.isVisible = false
    }

    override fun removePolygon(polygon: BeansPolygon) {
        (polygon as? GooglePolygon)?.polygon?.remove()
    }

    /**
     * clear also removes the location circle, so its reference is dropped and showMyLocation adds
     * a fresh circle when a fix is known.
     */
    override fun clearMapContents() {
        googleMap?.clear()
        markers.clear()
        myLocationCircle = null
        showMyLocation()
    }

    override fun enableSatelliteView(enable: Boolean) {
        // Hybrid is satellite imagery with roads and labels drawn over it.
        googleMap?.mapType = if (enable) GoogleMap.MAP_TYPE_HYBRID else GoogleMap.MAP_TYPE_NORMAL
    }

    override fun isSatelliteViewEnabled(): Boolean {
        val type = googleMap?.mapType
        return type == GoogleMap.MAP_TYPE_HYBRID || type == GoogleMap.MAP_TYPE_SATELLITE
    }

    /** This map draws no tiles, so there are none to keep for offline use. */
    override fun downloadTilesForVisibleRegion(context: Context, minZoom: Int, maxZoom: Int) {}

    /** Counts the 256-pixel map tiles that cover the visible region at each zoom level. */
    override fun getTileInfoForCurrentBounds(minZoom: Int, maxZoom: Int): BeansTileInfo? {
        // Returns null before the map is ready. Zoom z has 2^z tiles per axis. The columns and
        // rows that the bounds touch are multiplied and summed over each zoom from minZoom to
        // maxZoom inclusive, so an empty range counts 0.
        val bounds = googleMap?.projection?.visibleRegion?.latLngBounds ?: return null
        var count = 0L
        for (zoom in minZoom..maxZoom) {
            val west = tileX(bounds.southwest.longitude, zoom)
            var east = tileX(bounds.northeast.longitude, zoom)
            // Bounds that cross the antimeridian have east left of west, and adding one row's tile
            // count unwraps them. At zoom 2, west 170° falls in column 3 and east -170° in column
            // 0, which becomes 4, so columns 3 to 4 give 2.
            if (east < west) east += 1 shl zoom
            val north = tileY(bounds.northeast.latitude, zoom)
            val south = tileY(bounds.southwest.latitude, zoom)
            // Rows grow southwards, so south has the larger index. Counting in Long keeps the sum
            // over many zoom levels from overflowing Int.
            count += (east - west + 1).toLong() * (south - north + 1).toLong()
        }
        return BeansTileInfo(minZoom, maxZoom, count)
    }

    /**
     * Longitude maps linearly to columns: at zoom 2, -90° gives (90/360)*4 = 1 and 90° gives 3.
     * The clamp keeps 180° in the last column.
     */
    private fun tileX(lng: Double, zoom: Int): Int =
        floor((lng + 180.0) / 360.0 * 2.0.pow(zoom)).toInt().coerceIn(0, (1 shl zoom) - 1)

    private fun tileY(lat: Double, zoom: Int): Int {
        // Web Mercator rows, with latitudes clamped to ±85.05112878°, where the projection's
        // square ends. At zoom 1, latitude 0 gives (1 - 0)/2 * 2 = row 1.
        val phi = Math.toRadians(lat.coerceIn(-85.05112878, 85.05112878))
        return floor((1.0 - ln(tan(phi) + 1.0 / cos(phi)) / PI) / 2.0 * 2.0.pow(zoom)).toInt().coerceIn(0, (1 shl zoom) - 1)
    }

    private class GoogleMarker(val marker: Marker) : BeansMarkerInterface {
        override fun getMarkerTag(): Any? = marker.tag

        override fun setMarkerTag(tag: Any?) {
            marker.tag = tag
        }

        override fun getLocation(): GeoPoint = GeoPoint(marker.position.latitude, marker.position.longitude)

        override fun setLocation(location: GeoPoint?) {
            // A location missing either coordinate leaves the marker where it is.
            if (location?.lat != null && location.lng != null) marker.position = LatLng(location.lat!!, location.lng!!)
        }
    }

    private class GoogleCircle(val circle: Circle) : BeansCircle

    private class GooglePolygon(val polygon: Polygon) : BeansPolygon

    private class GooglePolyline(val polyline: Polyline) : BeansPolyline

    companion object {
        private const val MY_LOCATION_MIN_RADIUS_M = 5.0
    }
}
