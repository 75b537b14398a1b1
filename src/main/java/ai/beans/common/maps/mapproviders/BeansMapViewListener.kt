package ai.beans.common.maps.mapproviders

import ai.beans.common.maps.markers.BeansMarkerInterface
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Hears what happens on a map view: ready, moved, clicks, long clicks, marker clicks and drags.
 */
interface BeansMapViewListener {
    fun mapReady()
    /**
     * distanceMoved may be null; oldCenter and newCenter still give the move.
     */
    fun mapMoved(bounds: LatLngBounds, oldCenter: LatLng, newCenter: LatLng, distanceMoved: Double?)
    fun onMapClicked(location: LatLng)
    fun onMapLongClicked(location: LatLng)
    fun onMapMarkerClicked(marker: BeansMarkerInterface)
    /**
     * The drag callbacks may get a null marker, unlike the click callbacks.
     */
    fun onMarkerDrag(marker: BeansMarkerInterface?)
    fun onMarkerDragEnd(marker: BeansMarkerInterface?)
    fun onMarkerDragStart(marker: BeansMarkerInterface?)
    fun onInfoWindowClicked(marker: BeansMarkerInterface)
}
