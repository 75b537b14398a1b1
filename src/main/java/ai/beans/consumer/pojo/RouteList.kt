package ai.beans.consumer.pojo

import ai.beans.common.pojo.GeoPoint

/**
 * Every getter below reads routes[0], so any later routes are never consulted.
 */
class RouteList {
    var routes: ArrayList<Route>? = null
    var query_id: String?  = null
    var tracking_id: String? = null

    // The accessors below read from the first route only
    fun getAddress(): String? {
        // Null routes gives null, but an empty non-null list throws IndexOutOfBoundsException,
        // because get(0) is not a safe call.
        return routes?.get(0)?.destination?.address
    }

    fun getUnit(): String? {
        return routes?.get(0)?.destination?.unit
    }

    fun getNavigationPoint(): GeoPoint? {
        return routes?.get(0)?.navigate_to
    }

    fun getMarkers(): ArrayList<BeansMapMarkerInfo>? {
        return routes?.get(0)?.route_ui_data?.markers
    }

    fun getMarkerLinks(): ArrayList<BeansMarkerLink>? {
        return routes?.get(0)?.route_ui_data?.marker_links
    }

    fun getCircularRegions(): ArrayList<CircularRegion>? {
        return routes?.get(0)?.route_ui_data?.circles
    }

    fun getPath(): RoutePathSegments? {
        return routes?.get(0)?.route_ui_data?.path_from_origin
    }

    /**
     * Returns null when building_shape is missing, not an empty list.
     */
    fun getPolygonPoints(): ArrayList<GeoPoint>? {
        return routes?.get(0)?.route_ui_data?.building_shape?.point
    }
}
