/*
 * Defines the analytics event names as string values, one for each user action, such as edits, map
 * or satellite toggles, notes, location sharing and address search. SELECTED_PROOFS_BUTTON and
 * SELECTED_UNIT begin with a space, and that space is part of the logged name.
 */
package ai.beans.consumer.analytics

object AnalyticsEvents {
    val SELECTED_PROOFS_BUTTON = " selected_proofs_btn"
    val SELECTED_UNIT = " selected_unit"
    val SELECTED_ADDRESS = "select_suggested_address"
    val SELECTED_PARKING_EDIT = "select_parking_edit"
    val SELECTED_STAIRS_EDIT = "select_stairs_edit"
    val SELECTED_ELEVATOR_EDIT = "select_elevator_edit"
    val SELECTED_ACCESS_CODE_EDIT = "select_access_code_edit"
    val SELECTED_NAVIGATION_ICON = "select_navigation_icon"
    val SELECTED_MAP_VIEW = "select_map_view"
    val SELECTED_SATELLITE_VIEW = "select_satellite_view"
    val SELECTED_WALKING_ETA = "select_walk_eta"
    val SELECTED_NOTES = "select_notes"
    val SELECTED_MY_LOCATION = "select_my_location"
    val SELECTED_SHARE_LOCATION = "select_share_location"
    val SELECTED_CRIME_EDIT = "select_crime_edit"
    val SELECTED_TIP_EDIT = "select_tip_edit"
    val EXECUTE_BEANS_ADDRESS_SEARCH = "execute_beans_address_search"
}
