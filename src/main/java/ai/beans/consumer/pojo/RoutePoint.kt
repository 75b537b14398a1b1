/*
 * Pairs a non-null GeoPoint location with a type string, both of which the constructor requires.
 */
package ai.beans.consumer.pojo

import ai.beans.common.pojo.GeoPoint

class RoutePoint {
    var location: GeoPoint
    var type: String

    constructor(location: GeoPoint, type: String, data: RoutePointData) {
        this.location = location
        this.type = type
    }
}
