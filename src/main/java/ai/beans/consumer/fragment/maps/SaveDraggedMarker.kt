/*
 * Logs the latitude and longitude a marker was dragged to, then has the fragment save that
 * marker's note.
 */
package ai.beans.consumer.fragment.maps

import ai.beans.common.MarkerDragEnd

import android.util.Log

fun saveDraggedMarker(event: MarkerDragEnd, fragment: BeansSearchMapFragment){
    Log.d("Current Lat", event.marker!!.location.latitudeAsString())
    Log.d("Current Lng", event.marker!!.location.longitudeAsString())

    event.marker?.let { fragment.saveMarkerNote(it) }
}
