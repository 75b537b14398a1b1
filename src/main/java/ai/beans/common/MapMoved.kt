/*
 * Bundles map bounds, old and new centers and a distance, each nullable and immutable.
 */
package ai.beans.common

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class MapMoved(val bounds: LatLngBounds?, val oldCenter: LatLng?, val newCenter: LatLng?, val distanceMoved : Double?)
