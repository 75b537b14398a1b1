package ai.beans.common.maps.markers;

import ai.beans.common.pojo.GeoPoint;

/**
 * A marker on the map, whatever map provider draws it. Java, so that Kotlin callers can use both
 * the property form (marker.markerTag, marker.location) and the getter/setter form.
 */
public interface BeansMarkerInterface {
    /** Any object the caller attaches to the marker, usually made by createMarkerTag. */
    Object getMarkerTag();

    /**
     * Readers must cast the tag back to the type they attached.
     */
    void setMarkerTag(Object tag);

    /** The marker's position; setting it moves the marker. */
    GeoPoint getLocation();

    void setLocation(GeoPoint location);
}
