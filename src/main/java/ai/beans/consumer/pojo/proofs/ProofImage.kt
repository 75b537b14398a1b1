/*
 * Describes one proof image of an order, with an optional coordinate.
 */
package ai.beans.consumer.pojo.proofs

import ai.beans.common.pojo.GeoPoint

class ProofImage {

    var uuid: String? = null
    var order_uuid: String? = null
    var image_url: String? = null
    var lat: Double? = null
    var lng: Double? = null

    /**
     * Built anew on each read, and null unless both lat and lng are set.
     */
    val location: GeoPoint?
        get() = if (lat != null && lng != null) {
            GeoPoint().also {
                it.lat = lat
                it.lng = lng
            }
        } else null
}
