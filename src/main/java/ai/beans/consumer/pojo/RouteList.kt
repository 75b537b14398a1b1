/*
 * Holds routes with query and tracking ids, and exposes read-only properties that reach into the
 * first route's destination, navigation point and UI data. Callers get a single route's details
 * without indexing the list.
 */
package ai.beans.consumer.pojo

import ai.beans.common.pojo.GeoPoint

class RouteList {
    var routes: ArrayList<Route>? = null
    var query_id: String?  = null
    var tracking_id: String? = null

    // The accessors below read from the first route only
    val address: String? get() {
        // Null or empty routes give null.
        return routes?.getOrNull(0)?.destination?.address
    }

    val unit: String? get() {
        return routes?.getOrNull(0)?.destination?.unit
    }

    /**
     * Read straight from the route's navigate_to, not from its destination or UI data.
     */
    val navigationPoint: GeoPoint? get() {
        return routes?.getOrNull(0)?.navigate_to
    }

    /**
     * Any missing link in the chain, such as absent route_ui_data, yields null rather than
     * throwing.
     */
    val markers: ArrayList<BeansMapMarkerInfo>? get() {
        return routes?.getOrNull(0)?.route_ui_data?.markers
    }

    val markerLinks: ArrayList<BeansMarkerLink>? get() {
        return routes?.getOrNull(0)?.route_ui_data?.marker_links
    }

    val circularRegions: ArrayList<CircularRegion>? get() {
        return routes?.getOrNull(0)?.route_ui_data?.circles
    }

    /**
     * Built from the first route's path_from_origin; its point list may itself be null.
     */
    val path: RoutePathSegments? get() {
        return routes?.getOrNull(0)?.route_ui_data?.path_from_origin
    }

    val polygonPoints: ArrayList<GeoPoint>? get() {
        return routes?.getOrNull(0)?.route_ui_data?.building_shape?.point
    }
}
