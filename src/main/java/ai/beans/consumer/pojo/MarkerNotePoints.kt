/*
 * Latitude and longitude for marker notes; either one may be null.
 */
package ai.beans.consumer.pojo

class MarkerNotePoints {
    var lat: Double? = null
    var lng: Double? = null
}
