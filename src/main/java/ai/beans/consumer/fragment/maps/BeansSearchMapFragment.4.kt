package ai.beans.consumer.fragment.maps

import ai.beans.common.MapMoved
import ai.beans.common.location.LocationHolder
import ai.beans.common.maps.BeansMapFragmentInterface
import ai.beans.common.maps.boundingbox.BeansMapBoundingBox
import ai.beans.common.maps.circles.BeansCircle
import ai.beans.common.maps.mapproviders.BeansMapInterface
import ai.beans.common.maps.mapproviders.BeansMapViewListener
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.maps.polygons.BeansPolygon
import ai.beans.common.maps.polylines.BeansPolyline
import ai.beans.common.maps.tiledownlader.BeansTileInfo
import ai.beans.common.pojo.GeoPoint
import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.widgets.camera.CameraCaptureResults
import ai.beans.consumer.application.AppLinkDataViewModel
import ai.beans.consumer.application.ConsumerApplication
import ai.beans.consumer.featureflags.ConsumerFeatureList
import ai.beans.consumer.fragment.search.SearchFragment
import ai.beans.consumer.maprenderers.BeansLocationRenderer
import ai.beans.consumer.maprenderers.PoiRenderer
import ai.beans.consumer.viewmodels.BeansAddressDataViewModel
import ai.beans.consumer.viewmodels.CustomMarkerImagesViewModel
import ai.beans.consumer.widgets.BeansWelcomePanel
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 * Hosts the search map. It forwards marker and shape calls to the map provider and passes map
 * movement to the event bus and registered listeners.
 */
class BeansSearchMapFragment : BeansFragment(), BeansMapViewListener, BeansMapFragmentInterface {
    private var mapviewInterface: BeansMapInterface? = null
    private var searchFragment: SearchFragment? = null
    private var savedLocation: GeoPoint? = null
    private var savedZoomLevel: Float? = null
    private var poiRenderer: PoiRenderer? = null
    private var cameraCaptureResults: CameraCaptureResults? = null
    private var deepLinkHolder: AppLinkDataViewModel? = null
    private var customMarkerImagesViewModel: CustomMarkerImagesViewModel? = null
    private val mapViewListenerMap: HashMap<String, BeansMapViewListener> = HashMap()

    var locationHolder: LocationHolder? = null

    var beansDataRenderer: BeansLocationRenderer? = null

    var tdViewContainer: LinearLayout? = null
        private set

    var welcomePanel: BeansWelcomePanel? = null
        private set
    var timeView: TextView? = null
        private set

    var beansAddressDataViewmodel: BeansAddressDataViewModel? = null

    override fun getVisibleMapBounds(): BeansMapBoundingBox {
        // Before a map exists, an all-zero box is returned instead of null.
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

        // When no zoom was saved, 16 is stored instead of applied, so the setCurrentLocation call
        // below still gets a zoom level.
        if (savedZoomLevel != null) {
            mapviewInterface?.setCurrentZoomLevel(savedZoomLevel!!)
        } else {
            savedZoomLevel = 16f
        }

        // The location is restored after the zoom so it is applied with the saved or default zoom
        // and without animation.
        if (this.savedLocation != null) {
            this.mapviewInterface?.setCurrentLocation(this.savedLocation!!, savedZoomLevel, false)
        }
    }

    override fun mapMoved(bounds: LatLngBounds, oldCenter: LatLng, newCenter: LatLng, distanceMoved: Double?) {

        // Position and zoom are saved on every move, even a zero-distance one, so mapReady can
        // restore the last view when the map is recreated.
        this.savedLocation = this.mapviewInterface?.getCurrentLocation()!!
        this.savedZoomLevel = this.mapviewInterface?.getCurrentZoomLevel()
        // A null or zero distance saves state only; neither the event bus nor the registered
        // listeners hear about it.
        if (distanceMoved != null && distanceMoved > 0.0) {
            // The event bus is posted before the local listeners run, so bus subscribers see the
            // move first.
            EventBus.getDefault().post(MapMoved(bounds, oldCenter, newCenter, distanceMoved))
            // Each listener in mapViewListenerMap receives the same bounds, centers and distance;
            // a key holds at most one listener.
            mapViewListenerMap.values.forEach {
                it.mapMoved(bounds, oldCenter, newCenter, distanceMoved)
            }
        }
    }

    override fun isMapReady(): Boolean {
        // A map-ready value that has not been set yet counts as not ready.
        return this.mapviewInterface!!.getMapReadyFlag().value ?: false
    }

    override fun isSatelliteViewEnabled(): Boolean {
        return this.mapviewInterface?.isSatelliteViewEnabled() ?: false
    }

    override fun handleBack(): Boolean {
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
        if (savedInstanceState != null) {
            beansAddressDataViewmodel?.setCurrentAddressSuggestion(savedInstanceState.getString("ADDRESS", null))
            beansAddressDataViewmodel?.setCurrentUnitSuggestion(savedInstanceState.getString("UNIT", null))
        }
        // The POI renderer is created only when the feature flag is on, so poiRenderer stays null
        // otherwise.
        if (ConsumerFeatureList.poiFeature.enabled) {
            poiRenderer = PoiRenderer(this, savedInstanceState)
        }
        // The renderer gets the saved state so it can restore what it drew before recreation.
        beansDataRenderer = BeansLocationRenderer(this, savedInstanceState)
        // These view models are scoped to the activity, so other fragments of the same activity
        // share the same instances. The activity must already be attached here.
        locationHolder = ViewModelProviders.of(activity!!, ViewModelProvider.AndroidViewModelFactory(ConsumerApplication.instance!! as Application)).get(LocationHolder::class.java)
        deepLinkHolder = ViewModelProviders.of(activity!!, ViewModelProvider.AndroidViewModelFactory(ConsumerApplication.instance!! as Application)).get(AppLinkDataViewModel::class.java)
        customMarkerImagesViewModel = ViewModelProviders.of(activity!!).get(CustomMarkerImagesViewModel::class.java)
        cameraCaptureResults = ViewModelProviders.of(activity!!).get(CameraCaptureResults::class.java)
        beansAddressDataViewmodel = ViewModelProviders.of(activity!!, ViewModelProvider.AndroidViewModelFactory(ConsumerApplication.instance!! as Application)).get(BeansAddressDataViewModel::class.java)
    }

}
