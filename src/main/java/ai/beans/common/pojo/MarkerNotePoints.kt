/*
 * Nullable latitude/longitude pair used as a marker note's location; both start null.
 */
package ai.beans.common.pojo

class MarkerNotePoints {


    var lat: Double? = null
    var lng: Double? = null
}
