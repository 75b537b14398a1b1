/*
 * A typed route segment between an origin RoutePoint and a destination RoutePoint.
 */
package ai.beans.consumer.pojo

class RouteFragment {
    var type: String? = null
    var origin: RoutePoint? = null
    var destination: RoutePoint? = null
}
