/*
 * Draws a route's data onto a map screen and keeps it in step with the map and the address data.
 * Once plugged in, it watches a MultiStateObserver tied to the map-ready flag and to the address
 * data. On each ready signal it runs redraw, which clears everything it drew and then calls
 * renderData. renderData fits the camera to all points of interest, then draws the building
 * polygon, the address markers, the circles with their labels, the driving path and the marker
 * links, in that order; the links depend on the id table that the marker step fills. Every map
 * object made is kept in a list so clearData and unplug can remove it, and a ToggleMapMode event
 * swaps which set of circle labels is visible.
 */
package ai.beans.consumer.maprenderers

import ai.beans.common.beanbusstation.BeansBusStation
import ai.beans.common.location.LocationHolder
import ai.beans.common.map_renderers.BeansMapRenderer
import ai.beans.common.maps.createMarkerTag
import ai.beans.common.maps.markers.BeansMarkerAttributes
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.maps.circles.BeansCircle
import ai.beans.common.maps.polygons.BeansPolygon
import ai.beans.common.maps.polylines.BeansPolyline
import ai.beans.common.pojo.GeoPoint
import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.utils.MultiStateObserver
import ai.beans.consumer.R
import ai.beans.consumer.application.AppLinkDataViewModel
import ai.beans.consumer.application.ConsumerApplication
import ai.beans.consumer.events.ToggleMapMode
import ai.beans.consumer.featureflags.ConsumerFeatureList
import ai.beans.consumer.fragment.maps.BeansSearchMapFragment
import ai.beans.consumer.pojo.BeansMapMarkerInfo
import ai.beans.consumer.pojo.MapMarkerType
import ai.beans.consumer.viewmodels.BeansAddressDataViewModel
import ai.beans.consumer.viewmodels.CustomMarkerImagesViewModel

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.ui.IconGenerator

import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also a lifecycle observer of its owner fragment. Construction needs the fragment attached to an
 * activity, because init reads the activity-scoped view models.
 */
public class BeansLocationRenderer(val ownerFragment: BeansFragment, savedStateBundle: Bundle?) : BeansMapRenderer(ownerFragment, savedStateBundle), LifecycleObserver {

    /**
     * Building outline from the first route; null when nothing is drawn.
     */
    private var addressPolygon: BeansPolygon? = null
    private var circleArray = ArrayList<BeansCircle>()
    /**
     * Satellite-style circle labels, visible only in satellite mode.
     */
    private var circularRegionMarkerList_satellite = ArrayList<BeansMarkerInterface>() //holds the markers which are rendered over the circles
    /**
     * Map-style circle labels, visible only outside satellite mode.
     */
    private var circularRegionMarkerList_map = ArrayList<BeansMarkerInterface>() //holds the markers which are rendered over the circles
    /**
     * Latest marker of each of the parking, entrance, elevator and stair types, one entry per
     * type.
     */
    private var beansInfoBubblesMap = HashMap<MapMarkerType, BeansMapMarkerInfo>()
    /**
     * AVAILABLE markers by id, filled by renderMarkers and read by generateLinkDisplayAssets to
     * find each link's ends.
     */
    private var beansMarkerInfoMap = HashMap<Int, BeansMapMarkerInfo>()
    private var drivePathPolylineArray: ArrayList<BeansPolyline> = ArrayList()
    /**
     * Lines joining linked markers; they are shown or hidden together with linkMarkerArray.
     */
    private var walkingPathPolylineArray: ArrayList<BeansPolyline> = ArrayList()
    /**
     * Time-text labels placed at link centers.
     */
    private var linkMarkerArray: ArrayList<BeansMarkerInterface> = ArrayList()
    /**
     * Markers drawn for AVAILABLE locations. The list is public, but each redraw clears and
     * refills it.
     */
    public val addressMarkersArray: ArrayList<BeansMarkerInterface> = ArrayList()
    /**
     * Background for link label icons, so that only the inflated layout shows in the bitmap.
     */
    private val TRANSPARENT_DRAWABLE = ColorDrawable(Color.TRANSPARENT)
    /**
     * Read when link assets are created and by renderMarkerLinks. Changing it alone does not show
     * or hide what is already drawn.
     */
    var isMarkerLinksEnabled = false
    /**
     * Limits plugIn's registrations to one per plug cycle, and stops ready signals from redrawing
     * after unplug.
     */
    private var isPluggedIn: Boolean = false
    private var deepLinkHolder: AppLinkDataViewModel? = null
    private var locationHolder: LocationHolder? = null
    private var multiStateObserver: MultiStateObserver? = null
    private var beansAddressDataViewmodel: BeansAddressDataViewModel? = null
    private var customMarkerImagesViewModel: CustomMarkerImagesViewModel? = null

    /**
     * Removes each circle, label, polyline, marker and the polygon from the map, and empties every
     * list and both info maps. When mapInterface is null the removals are skipped, but the lists
     * are still emptied.
     */
    fun clearData() {


        for (circleMarker in circularRegionMarkerList_map) {
            mapInterface?.removeMarker(circleMarker)
        }
        for (circleMarker in circularRegionMarkerList_satellite) {
            mapInterface?.removeMarker(circleMarker)
        }

        circularRegionMarkerList_satellite.clear()
        circularRegionMarkerList_map.clear()
        for (circle in circleArray) {
            mapInterface?.removeCircle(circle)
        }
        circleArray.clear()

        //remove all link polylines and link markers
        for (polyLine in walkingPathPolylineArray) {
            mapInterface?.removePolyline(polyLine)
        }
        walkingPathPolylineArray.clear()
        for (drivePolyLine in drivePathPolylineArray) {
            mapInterface?.removePolyline(drivePolyLine)
        }
        drivePathPolylineArray.clear()
        for (markerLink in linkMarkerArray) {
            mapInterface?.removeMarker(markerLink)
        }
        linkMarkerArray.clear()

        for (addressMarker in addressMarkersArray) {
            mapInterface?.removeMarker(addressMarker)
        }
        addressMarkersArray.clear()

        if (addressPolygon != null) {
            addressPolygon?.let { mapInterface?.removePolygon(it) }
            addressPolygon = null
        }



        beansInfoBubblesMap.clear()
        beansMarkerInfoMap.clear()
    }

    /**
     * Each view model is scoped to the hosting activity, so other fragments of that activity that
     * ask the same way get the same instances. The fragment must be attached, and
     * ConsumerApplication.instance must be set, when this renderer is built.
     */
    init {
        deepLinkHolder = ViewModelProviders.of(ownerFragment.activity!!, ViewModelProvider.AndroidViewModelFactory(ConsumerApplication.instance!!)).get(AppLinkDataViewModel::class.java)
        iconGenerator = IconGenerator(ownerFragment.context)

        locationHolder = ViewModelProviders.of(
            ownerFragment.activity!!,
            ViewModelProvider.AndroidViewModelFactory(ConsumerApplication.instance!!)
        ).get(LocationHolder::class.java)


        beansAddressDataViewmodel = ViewModelProviders.of(
            ownerFragment.activity!!,
            ViewModelProvider.AndroidViewModelFactory(ConsumerApplication.instance!!)
        ).get(BeansAddressDataViewModel::class.java)

        customMarkerImagesViewModel = ViewModelProviders.of(
            ownerFragment.activity!!,
            ViewModelProvider.AndroidViewModelFactory(ConsumerApplication.instance!!)
        ).get(CustomMarkerImagesViewModel::class.java)
    }


    fun getBeansAddressDataViewmodel(): BeansAddressDataViewModel? {
        return beansAddressDataViewmodel
    }


    /**
     * Gives the point due east of center at radius meters along the same latitude. With sin(0)=0
     * the latitude stays the same, and with cos(0)=1 the longitude grows by radius/earthRadius
     * divided by cos(latitude). Example: a radius of 6378.1 at the equator gives 0.001 rad, about
     * 0.0573 degrees east; at 60 degrees latitude the cosine of 0.5 doubles that to about 0.1146
     * degrees.
     */
    fun getCircleTextLatLong(center: LatLng, radius: Double): LatLng {
        val earthRadius: Double = 6378100.0 //in meters

        //radius is the radius of the circle
        var center_lat = center.latitude * Math.PI / 180.0
        var center_lng = center.longitude * Math.PI / 180.0


        var angularDistance = radius / earthRadius // d = angular distance covered on earth's surface
        var text_center_lat = sin(0.0) * angularDistance + center_lat
        var text_center_lng = center_lng + angularDistance * cos(0.0) / cos(center_lat)

        return LatLng(text_center_lat * 180.0 / Math.PI, text_center_lng * 180.0 / Math.PI)

    }


    /**
     * Example: PI gives 180.
     */
    public fun getDeg(rad: Double): Double {
        return rad * 180 / PI
    }


    /**
     * Walks distance meters from pointStart along bearing on a sphere of radius 6371000 m, using
     * the great-circle destination formula. Example: from (0, 0) with bearing 0 and 111195 m, the
     * angular distance is about 0.017453 rad. The latitude becomes asin(sin 0.017453) = 1 degree,
     * and the atan2 term is atan2(0, positive) = 0, giving (1, 0).
     */
    public fun getDestinationPoint(pointStart: GeoPoint, bearing: Double, distance: Double): GeoPoint? {

        // distance is in meters
        // bearing in degrees
        //FYI bearing how many degrees from the north i.e 0 = north, 90 = east, 180 = south, 270 = west


        val earthRadius: Double = 6371000.0 //in meters

        var bearingInRadians = getRad(bearing)
        // A null latitude or longitude is read as 0.0.
        var startPointLatInRadians = getRad(pointStart.lat ?: 0.0)
        var startPointLngInRadians = getRad(pointStart.lng ?: 0.0)


        var endPointLatInRadians = asin(
            (
                    sin(startPointLatInRadians)
                        * cos(distance / earthRadius)
                    ) +
                    (
                            cos(startPointLatInRadians)
                                * sin(distance / earthRadius)
                                * cos(bearingInRadians)
                            )
        )

        var endPointLngInRadians = startPointLngInRadians + atan2(
            (sin(bearingInRadians)
                    * sin(distance / earthRadius)
                    * cos(startPointLatInRadians)),
            cos(distance / earthRadius) - sin(startPointLatInRadians) * sin(endPointLatInRadians)
        )

        // NaN in either result, as from a NaN input, yields null instead of a point; renderData
        // unwraps the result with !!, which then throws.
        if (endPointLatInRadians.isNaN() || endPointLngInRadians.isNaN())
            return null

        return GeoPoint(getDeg(endPointLatInRadians), getDeg(endPointLngInRadians))

    }


    fun getLocationHolder(): LocationHolder? {
        return locationHolder
    }


    fun getMultiStateObserver(): MultiStateObserver? {
        return multiStateObserver
    }


    /**
     * Example: 90 gives PI/2, as used for bearings and latitudes in getDestinationPoint.
     */
    public fun getRad(degrees: Double): Double {
        return degrees * PI / 180
    }


    /**
     * Counts only link polylines and link label markers; the driving path alone does not make this
     * true.
     */
    fun hasPathsToRender(): Boolean {
        return !(walkingPathPolylineArray.isEmpty() && linkMarkerArray.isEmpty())
    }

    /**
     * Shows the circle labels made for the mode the map has just switched to and hides the others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ToggleMapMode) {
        // The mode is read from the map, not from the event, so labels of one list end up shown
        // and the other list's labels hidden.
        val satellite = mapInterface?.isSatelliteViewEnabled() ?: false
        for (_circleMarker_map in circularRegionMarkerList_map) {
            if (satellite) mapInterface?.hideMarker(_circleMarker_map) else mapInterface?.showMarker(_circleMarker_map)
        }
        for (_circleMarker_satellite in circularRegionMarkerList_satellite) {
            if (satellite) mapInterface?.showMarker(_circleMarker_satellite) else mapInterface?.hideMarker(_circleMarker_satellite)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }


    /**
     * super.plugIn runs on every call, but the registration below runs only on the first call
     * after construction or after unplug. The fragment must have a view, since viewLifecycleOwner
     * is read, and mapInterface and addressDataAvailable must be set, or the !! throws.
     */
    override fun plugIn() {
        super.plugIn()
        if (!isPluggedIn) {
            isPluggedIn = true
            ownerFragment.lifecycle.addObserver(this)
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this)

            // The fragment's own bus is registered alongside the default EventBus. Each is checked
            // first, so a second registration is not attempted.
            BeansBusStation.getBus(ownerFragment.fragmentId!!)?.let {
                if (!it.isRegistered(this))
                    it.register(this)
            }



            // The ids given to setStateIds are the ones passed as the last argument of
            // setObserverFor below: 1 for the map-ready flag and 3 for the address data.
            multiStateObserver = MultiStateObserver()
                .also {
                    it.setStateIds(arrayListOf(1, 3))

                }

            multiStateObserver?.setObserverFor(ownerFragment.viewLifecycleOwner, mapInterface?.getMapReadyFlag()!!, 1)
            multiStateObserver?.setObserverFor(ownerFragment.viewLifecycleOwner, beansAddressDataViewmodel?.addressDataAvailable!!, 3)



            // Each emission while plugged in and resumed starts a redraw. An emission while paused
            // starts none, and the mutex in redraw serializes any redraws that overlap.
            multiStateObserver?.multiStateIsReady?.observe(ownerFragment.viewLifecycleOwner, Observer {
                if (isPluggedIn && ownerFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    // The view's scope ends the drawing when the map screen's view goes.
                    ownerFragment.viewLifecycleOwner.lifecycleScope.launch {
                        redraw()
                    }
                }
            })
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerEventBus() {
    }


    /**
     * Does nothing until the map reports ready. For each circular region it draws the circle and
     * two label markers at its northern edge, one styled for satellite view and one for map view.
     * Only the label that fits the current mode is shown, and onMessageEvent later swaps them.
     */
    fun renderCircles() {
        if (mapInterface?.isMapReady() == true) {
            var satelliteViewEnabled = mapInterface?.isSatelliteViewEnabled() ?: false


            beansAddressDataViewmodel?.routes?.circularRegions?.let {
                for (circle in it) {

                    // Each region must have a location with lat and lng, a radius and a text, or
                    // the !! throws and the remaining circles are not drawn.
                    val circleCenter = GeoPoint(circle.location!!.lat!!, circle.location!!.lng!!)
                    mapInterface?.let { mapInterface ->
                        mapInterface.createCircle(circleCenter, circle.radius!!.distance_meters)?.let { circleArray.add(it) }
                    }


                    //create icon for the marker

                    //add circle center to circularTextIcon Generation
                    var circleTextLatLng: GeoPoint? = getDestinationPoint(circleCenter, 0.0, circle.radius!!.distance_meters)


                    // A fresh generator for each circle, shared by its two labels.
                    val generator = IconGenerator(ownerFragment.context) //new icon generator

                    var markerIcon_satellite = circle.getMarkerIcon(generator, ownerFragment.context!!, circle.text!!, true)
                    markerIcon_satellite?.let {

                        val attributes = BeansMarkerAttributes()
                        attributes.setBitmap(markerIcon_satellite)
                        attributes.setDraggable(false)
                        // The satellite label starts visible only in satellite mode; the map label
                        // below uses the opposite.
                        attributes.setVisible(satelliteViewEnabled)
                        attributes.setLocation(circleTextLatLng)

                        circularRegionMarkerList_satellite.add(mapInterface?.createMarker(attributes)!!)

                    }

                    var markerIcon_map = circle.getMarkerIcon(generator, ownerFragment.context!!, circle.text!!, false)
                    markerIcon_map?.let {

                        val attributes = BeansMarkerAttributes()
                        attributes.setBitmap(markerIcon_map)
                        attributes.setDraggable(false)
                        attributes.setVisible(!satelliteViewEnabled)
                        attributes.setLocation(circleTextLatLng)

                        circularRegionMarkerList_map.add(mapInterface?.createMarker(attributes)!!)

                    }
                }
            }


        }
    }

    private val redrawLock = Mutex()

    /**
     * Clears what this renderer drew and draws the current routes again. One redraw runs at a
     * time; it suspends (never blocks the main thread, which delivers the marker icons it waits
     * for), so two redraws cannot interleave and leave markers of both on the map.
     */
    suspend fun redraw() = redrawLock.withLock {
        // Clearing first also empties beansMarkerInfoMap, so links in the new data cannot match
        // markers from the previous data.
        clearData()
        renderData()
    }

    /**
     * Needs routes with a non-empty routes list, which also keeps showPolygon's get(0) in range.
     * The owner must be a BeansSearchMapFragment, or the cast throws.
     */
    suspend fun renderData() {
        if (beansAddressDataViewmodel!!.routes == null) {
            return
        }
        if (beansAddressDataViewmodel!!.routes!!.routes.isNullOrEmpty()) {
            return
        }
        val beansSearchMapFragment = ownerFragment as BeansSearchMapFragment

        if (beansAddressDataViewmodel?.routes == null) {
            return
        }
        // Collects every point the camera must show: polygon corners, AVAILABLE marker locations
        // and four edge points per circle.
        val markers = java.util.ArrayList<GeoPoint>()


        //add polygon points list to markers
        beansAddressDataViewmodel?.routes?.polygonPoints?.let {
            for (point in it) {
                markers.add(GeoPoint(point.lat!!, point.lng!!))
            }
        }





//add the available markers


        beansAddressDataViewmodel?.routes?.markers?.let {
            for (beansMapMarkerInfo in it) {
                // Only AVAILABLE markers count, the same status that renderMarkers draws.
                if (beansMapMarkerInfo.status == "AVAILABLE") {
                    beansMapMarkerInfo.location?.let { location ->
                        val geoPoint = GeoPoint(location.lat!!, location.lng!!)
                        markers.add(geoPoint)
                    }
                }
            }
        }

        beansAddressDataViewmodel?.routes?.circularRegions?.let {
            for (circle in it) {

                val circleCenter = GeoPoint(circle.location!!.lat!!, circle.location!!.lng!!)

                // North, east, south and west edge points at the radius make the bounds hold the
                // whole circle, not just its center. Example: a 100 m circle at (0, 0) adds points
                // about 0.0009 degrees away in each direction.
                var northPoint = getDestinationPoint(circleCenter, 0.0, circle.radius!!.distance_meters)!!
                markers.add(northPoint)

                var eastPoint = getDestinationPoint(circleCenter, 90.0, circle.radius!!.distance_meters)!!
                markers.add(eastPoint)

                var southPoint = getDestinationPoint(circleCenter, 180.0, circle.radius!!.distance_meters)!!
                markers.add(southPoint)

                var westPoint = getDestinationPoint(circleCenter, 270.0, circle.radius!!.distance_meters)!!
                markers.add(westPoint)




            }
        }


        // The bounds are kept on the shared view model. If none come back, nothing at all is
        // drawn.
        beansAddressDataViewmodel?.totalBounds = mapInterface?.getBoundsForLocations(markers)
        if (beansAddressDataViewmodel?.totalBounds == null) {
            return
        }
        mapInterface?.setCurrentBounds(markers, 800,800, 120, true)

        Log.d("Order", "showPloy")

        // Order matters: renderMarkers fills beansMarkerInfoMap, which generateLinkDisplayAssets
        // reads to find each link's ends. Run earlier, the link step would find no endpoints and
        // draw no polylines.
        showPolygon()
        Log.d("Order", "renderMarkers")
        renderMarkers()
        Log.d("Order", "renderCircles")
        renderCircles()
        Log.d("Order", "renderDrivingPath")
        renderDrivingPath()
        Log.d("Order", "generateLinkDisplayAssets")
        generateLinkDisplayAssets()
    }

    /**
     * Draws the route path as one polyline, only when the zoomOutFeature flag is on and the path
     * has points.
     */
    public fun renderDrivingPath() {

        drivePathPolylineArray.clear()
        if (beansAddressDataViewmodel?.routes != null) {
            if (ConsumerFeatureList.zoomOutFeature.enabled) {
                val path = beansAddressDataViewmodel?.routes?.path

                if (path != null) {
                    path.point?.let { point ->
                        if (point.isNotEmpty()) {
                            var locationPoints = ArrayList<GeoPoint>()

                            point.forEach {
                                // Each point must have lat and lng, or the !! throws.
                                locationPoints.add(GeoPoint(it.lat!!, it.lng!!))
                            }
                            var polyLine = mapInterface?.createPolyline(locationPoints)

                            drivePathPolylineArray.add(polyLine!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the current isMarkerLinksEnabled to the link polylines and link labels already on
     * the map. Set the flag first, then call this.
     */
    public fun renderMarkerLinks() {

        for (walkingPolyLines in walkingPathPolylineArray) {

            if (isMarkerLinksEnabled) {
                mapInterface?.showPolyline(walkingPolyLines)
            } else {
                mapInterface?.hidePolyline(walkingPolyLines)
            }
        }

        for (markerLink in linkMarkerArray) {

            if (isMarkerLinksEnabled) {
                mapInterface?.showMarker(markerLink)
            } else {
                mapInterface?.hideMarker(markerLink)
            }
        }
    }

    /**
     * Draws only markers that have a location, status AVAILABLE and an icon item for their type.
     * Each drawn marker is tagged "Main" with its info. Returns early with nothing drawn if the
     * fragment has no context or there are no routes or markers.
     */
    suspend fun renderMarkers() {
        if (ownerFragment.context == null) {
            return
        }

        if (beansAddressDataViewmodel?.routes == null) {
            Log.d("Order", "render COmplete")
            return
        }

        val markers = beansAddressDataViewmodel?.routes?.markers
        if (markers == null) {
            Log.d("Order", "render COmplete")
            return
        }

        val iconGenerator = IconGenerator(ownerFragment.context)

        for (_currentMarkerInfo in markers) {

            _currentMarkerInfo.location?.let {
                if (_currentMarkerInfo.status == "AVAILABLE") {
                    // Recorded before the icon lookup, so links can still join markers that get no
                    // icon. A repeated id keeps the later marker.
                    beansMarkerInfoMap.set(_currentMarkerInfo.id, _currentMarkerInfo)

                    // The type is passed in its string form.
                    val iconItem = customMarkerImagesViewModel?.getIconItemForType("${_currentMarkerInfo.type}")
                    if (iconItem != null) {

                        _currentMarkerInfo.getMarkerIconV2(iconGenerator, ownerFragment.context!!, iconItem)?.let { bitmap ->
                            val attributes = BeansMarkerAttributes()
                            attributes.setBitmap(bitmap)
                            attributes.setDraggable(true)
                            attributes.setVisible(true)
                            // A missing lat or lng is placed at 0.0.
                            attributes.setLocation(GeoPoint(it.lat ?: 0.0, it.lng ?: 0.0))

                            mapInterface?.createMarker(attributes)?.let {
                                it.setMarkerTag(
                                    createMarkerTag(
                                        "Main",
                                        _currentMarkerInfo
                                    )
                                )
                                addressMarkersArray.add(it)
                            }

                        }
                    }
                }
            }

            // Runs for every marker, whatever its status or location. A later marker of the same
            // type replaces an earlier one.
            if (_currentMarkerInfo.type == MapMarkerType.PARKING) {
                beansInfoBubblesMap.set(MapMarkerType.PARKING, _currentMarkerInfo)


            } else if (_currentMarkerInfo.type == MapMarkerType.ENTRANCE) {
                beansInfoBubblesMap.set(MapMarkerType.ENTRANCE, _currentMarkerInfo)



            } else if (_currentMarkerInfo.type == MapMarkerType.ELEVATOR) {
                beansInfoBubblesMap.set(MapMarkerType.ELEVATOR, _currentMarkerInfo)


            } else if (_currentMarkerInfo.type == MapMarkerType.STAIR) {
                beansInfoBubblesMap.set(MapMarkerType.STAIR, _currentMarkerInfo)
            }
        }

        Log.d("Order", "render COmplete")

    }

    /**
     * For each link, draws a two-point polyline between its start and end markers and, separately,
     * a text label at its center. Both start hidden unless isMarkerLinksEnabled is set.
     */
    public fun generateLinkDisplayAssets() {

        if (beansAddressDataViewmodel?.routes != null) {
            beansAddressDataViewmodel?.routes?.markerLinks?.let {
                for (markerLink in it) {

                    var fromMarkerInfo = beansMarkerInfoMap.get(markerLink?.start_id)
                    var toMarkerInfo = beansMarkerInfoMap.get(markerLink?.end_id)

                    // Both ends must be in beansMarkerInfoMap, so a link to a marker that is not
                    // AVAILABLE gets no line.
                    if (fromMarkerInfo != null && toMarkerInfo != null) {
                        var locationPoints = ArrayList<GeoPoint>()
                        locationPoints.add(GeoPoint(fromMarkerInfo.location!!.lat!!, fromMarkerInfo.location!!.lng!!))
                        locationPoints.add(GeoPoint(toMarkerInfo.location!!.lat!!, toMarkerInfo.location!!.lng!!))
                        var polyLine = mapInterface?.createPolyline(locationPoints)
                        if (!isMarkerLinksEnabled) {
                            mapInterface?.hidePolyline(polyLine!!)
                        }
                        walkingPathPolylineArray.add(polyLine!!)
                    }

                    // The label does not depend on the line: a link with time text gets a label
                    // even when its ends were not found.
                    if (markerLink.label?.time_text != null) {
                        val view: View =
                            LayoutInflater.from(ownerFragment.context).inflate(R.layout.link_marker, null, false)
                        val tvLabel = view.findViewById<TextView>(R.id.amu_text)
                        if (tvLabel != null) {
                            tvLabel.text = markerLink.label?.time_text
                        }

                           val attributes = BeansMarkerAttributes()
                            val generator = IconGenerator(ownerFragment.context)
                            // The inflated link_marker layout becomes the icon content, and the
                            // transparent background leaves only the layout visible in the bitmap.
                            generator.setContentView(view)
                            generator.setBackground(TRANSPARENT_DRAWABLE)

                            attributes.setBitmap(generator.makeIcon())
                            attributes.setDraggable(true)
                            attributes.setVisible(true)

                            // A link without a center is labelled at (0, 0).
                            attributes.setLocation(GeoPoint(markerLink.center?.lat ?: 0.0, markerLink.center?.lng ?: 0.0))

                        var linkMarker = mapInterface?.createMarker(attributes)
                        if (!isMarkerLinksEnabled) {
                            mapInterface?.hideMarker(linkMarker!!)
                        }
                        linkMarkerArray.add(linkMarker!!)
                    }
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun setListeners() {
    }

    fun setLocationHolder(locationHolder: LocationHolder?) {
        this.locationHolder = locationHolder
    }

    public fun setMultiStateObserver(multiStateObserver: MultiStateObserver?) {
        this.multiStateObserver = multiStateObserver
    }

    fun setBeansAddressDataViewmodel(beansAddressDataViewmodel: BeansAddressDataViewModel?) {
        this.beansAddressDataViewmodel = beansAddressDataViewmodel
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun setupObservers() {
    }

    /**
     * Outlines the building from the first route's building_shape; renderData's checks keep get(0)
     * in range. Without a shape, addressPolygon keeps the null that clearData left.
     */
    fun showPolygon() {
        val routeUiData = beansAddressDataViewmodel?.routes?.routes?.get(0)!!.route_ui_data
        if (routeUiData?.building_shape != null) {
            val shapePoints = java.util.ArrayList<GeoPoint>()
            for (_currentPointItem in beansAddressDataViewmodel?.routes?.routes?.get(0)!!.route_ui_data?.building_shape!!.point!!) {

                // Each shape point must have lat and lng, or the !! throws.
                shapePoints.add(GeoPoint(_currentPointItem.lat!!, _currentPointItem.lng!!))
            }
            addressPolygon = mapInterface?.createPolygon(shapePoints)
        }
    }

    /**
     * Undoes plugIn. It removes everything drawn, and clears isPluggedIn so that a pending ready
     * signal no longer redraws and a later plugIn registers again. It also leaves both buses.
     */
    override fun unplug() {
        super.unplug()
        clearData()

        isPluggedIn = false
        ownerFragment.lifecycle.removeObserver(this)
        // The ready observer goes too, so a later plugIn's observer is the only one that draws.
        ownerFragment.viewLifecycleOwnerLiveData.value?.let { multiStateObserver?.multiStateIsReady?.removeObservers(it) }
        multiStateObserver = null
        EventBus.getDefault().unregister(this)

        BeansBusStation.getBus(ownerFragment.fragmentId!!)?.let {
            it.unregister(this)
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterEventBus() {
        // Leaves both buses and the lifecycle, so nothing keeps the destroyed screen; the map
        // itself is gone, so nothing is cleared from it.
        super.unplug()
    }



}
