/*
 * Kinds of circular region; the only kind is the location-accuracy circle marker.
 */
package ai.beans.consumer.pojo

enum class CircularRegionType {
    LOCATION_ACCURACY_CIRCLE_MARKER
}
