/*
 * Holds one autocomplete suggestion: its address, place id, unit count, distance and location.
 */
package ai.beans.consumer.pojo

import ai.beans.common.pojo.GeoPoint

class AutocompleteSuggestion {
    var address: String? = null

    var found: Boolean = false

    var society: String? = null

    var place_id: String? = null

    var unit_count: Int = 0

    var distance: Distance? = null

    var location: GeoPoint? = null

    constructor(suggestion: AutocompleteSuggestion) {
        address = suggestion.address
        found = suggestion.found
        society = suggestion.society
        place_id = suggestion.place_id
        unit_count = suggestion.unit_count
        distance = suggestion.distance
        // The copy always gets a new GeoPoint. When the source has no location, lat and lng keep
        // their GeoPoint defaults instead of staying null.
        location = GeoPoint().apply {
            if (suggestion.location != null) {
                lat = suggestion.location!!.lat
                lng = suggestion.location!!.lng
            }
        }
    }

}
