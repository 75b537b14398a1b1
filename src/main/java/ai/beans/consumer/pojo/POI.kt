/*
 * A point of interest with an id, kind, location, name, description, image and color, plus an
 * action type and the URL that goes with it.
 */
package ai.beans.consumer.pojo

import ai.beans.common.pojo.GeoPoint

class POI {
    var uuid: String? = null
    var type: PointOfInterestType? = null
    var action_type: PointOfInterestActionType? = null
    var action_url: String? = null
    var location: GeoPoint? = null
    var description: String? = null
    var image_url: String? = null
    var name: String? = null
    /**
     * The color is kept as a hex string and is not parsed in this class.
     */
    var hex_color: String? = null
}
