/*
 * POI categories: unknown or facilities.
 */
package ai.beans.consumer.pojo

enum class PointOfInterestType {
    UNKNOWN,
    FACILITIES
}
