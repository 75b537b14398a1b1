/*
 * Action kinds a POI can carry in its action_type field.
 */
package ai.beans.consumer.pojo

enum class PointOfInterestActionType {
    SEARCH,
    UNITCOMPLETE,
    WEBVIEW,
    VIEW
}
