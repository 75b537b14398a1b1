/*
 * A route's origin, its destination, the point to navigate to, and its presentation payload.
 */
package ai.beans.consumer.pojo

import ai.beans.common.pojo.GeoPoint

class Route {
    var origin: GeoPoint? = null
    var destination: Destination? = null
    var navigate_to: GeoPoint? = null
    var route_ui_data: RoutePresentationPayload? = null
}
