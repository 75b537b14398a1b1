/*
 * Posts marker overrides for the fragment's current query on an IO coroutine. On success, it
 * copies the marker's present position into the marker info and rebuilds the marker's tag from
 * that info. The query id in the view model's routes must be set.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.maps.createMarkerTag
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.pojo.GeoPoint
import ai.beans.consumer.networking.postMarkerOverrides
import ai.beans.consumer.pojo.BeansMapMarkerInfo
import ai.beans.consumer.pojo.MarkerNoteData

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

suspend fun saveMarkerOverrides(
    mapMarker: BeansMarkerInterface,
    mapMarkerInfo: BeansMapMarkerInfo,
    fragment: BeansSearchMapFragment,
    bodyMap: HashMap<String, ArrayList<MarkerNoteData>>
) {
    val markerOverrideData = MainScope().async(Dispatchers.IO) {
        val queryId = fragment.beansAddressDataViewmodel?.routes?.query_id!!
        postMarkerOverrides(queryId, bodyMap)
    }.await()
    if (markerOverrideData?.success == true) {
        val locationNew = GeoPoint()
        // A null location falls back to 0.0 for each coordinate, so a marker with no location is
        // stored as lat 0.0, lng 0.0.
        locationNew.lat = mapMarker.location?.lat ?: 0.0
        locationNew.lng = mapMarker.location?.lng ?: 0.0
        // A new GeoPoint is assigned rather than the marker's own location object.
        mapMarkerInfo.location = locationNew
        val markerTagNew = createMarkerTag("Main", mapMarkerInfo)
        mapMarker.markerTag = markerTagNew
    }
}
