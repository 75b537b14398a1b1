package ai.beans.consumer.pojo

/**
 * What the map draws for one route (its route_ui_data): markers and their links, circles, the
 * path, the building shape, and the texts and tiles of the address panel.
 */
class RoutePresentationPayload {
    /**
     * The snake-case names follow the payload's keys. Any part may be absent and then stays null.
     */
    var markers: ArrayList<BeansMapMarkerInfo>? = null
    var marker_links: ArrayList<BeansMarkerLink>? = null
    var circles: ArrayList<CircularRegion>? = null
    var path_from_origin: RoutePathSegments? = null
    var building_shape: BuildingShape? = null
    var society: String? = null
    var distance: Distance? = null
    var percentage_tiles: ArrayList<PercentageTileInfo>? = null
    var tiles: ArrayList<TileInfo>? = null
    var link: String? = null
    var link_text: String? = null
}
