/*
 * Groups constant event-name strings for location, walking ETA and map-view selection actions.
 */
package ai.beans.common.analytics

object AnalyticsEvents {
    val SELECTED_MY_LOCATION = "select_my_location"

    val SELECTED_WALKING_ETA = "select_walk_eta"

    val SELECTED_SATELLITE_VIEW = "select_satellite_view"
    val SELECTED_MAP_VIEW = "select_map_view"
}
