/*
 * A destination's coordinates, street address and unit, each null by default.
 */
package ai.beans.consumer.pojo

import ai.beans.common.pojo.GeoPoint

class Destination {
    var location: GeoPoint? = null
    var address: String? = null
    var unit: String? = null
}
