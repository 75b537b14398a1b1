/*
 * Carries one immutable Google Maps LatLng location, set at construction, without behavior.
 */
package ai.beans.common

import com.google.android.gms.maps.model.LatLng

class MapLongClicked(val location: LatLng)
