package ai.beans.common.maps.mapproviders;

import ai.beans.common.location.LocationHolder;
import ai.beans.common.maps.boundingbox.BeansMapBoundingBox;
import ai.beans.common.maps.circles.BeansCircle;
import ai.beans.common.maps.markers.BeansMarkerAttributes;
import ai.beans.common.maps.markers.BeansMarkerInterface;
import ai.beans.common.maps.polygons.BeansPolygon;
import ai.beans.common.maps.polylines.BeansPolyline;
import ai.beans.common.maps.tiledownlader.BeansTileInfo;
import ai.beans.common.pojo.GeoPoint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import androidx.lifecycle.MutableLiveData;
import java.util.ArrayList;

/**
 * A map view of some map provider, as the map screen drives it. Java, so that Kotlin callers can
 * use both the property form (mapReadyFlag, currentZoomLevel) and the getter form.
 */
public interface BeansMapInterface {
    /** Turns true once the map can take shapes and camera moves. */
    MutableLiveData<Boolean> getMapReadyFlag();

    void registerMapEventListener(BeansMapViewListener listener);

    void setLocationProvider(LocationHolder locationHolder);

    /** A null zoom keeps the current zoom. */
    void setCurrentLocation(GeoPoint location, Float zoomLevel, boolean animate);

    /**
     * Animated move that keeps the current zoom, since the zoom passed on is null.
     */
    default void setCurrentLocation(GeoPoint location) {
        setCurrentLocation(location, null, true);
    }

    /**
     * Animated move; a null zoomLevel still keeps the current zoom.
     */
    default void setCurrentLocation(GeoPoint location, Float zoomLevel) {
        setCurrentLocation(location, zoomLevel, true);
    }

    void setCurrentZoomLevel(Float zoomLevel);

    /** Null until the map is ready. */
    GeoPoint getCurrentLocation();

    /** Null until the map is ready. */
    Float getCurrentZoomLevel();

    /** Shows all the points in a width x height box with padding pixels around them. */
    void setCurrentBounds(ArrayList<GeoPoint> points, int width, int height, int padding, boolean animate);

    BeansMapBoundingBox getBoundsForLocations(ArrayList<GeoPoint> points);

    BeansMapBoundingBox getVisibleMapBounds();

    /**
     * Turns a pixel position on the map view into the location under it.
     */
    GeoPoint fromScreenLocation(Point point);

    BeansCircle createCircle(GeoPoint center, double radiusMeters);

    BeansMarkerInterface createMarker(BeansMarkerAttributes attributes);

    BeansPolygon createPolygon(ArrayList<GeoPoint> points);

    BeansPolyline createPolyline(ArrayList<GeoPoint> points);

    void showMarker(BeansMarkerInterface marker);

    void hideMarker(BeansMarkerInterface marker);

    void removeMarker(BeansMarkerInterface marker);

    void updateMarkerIcon(BeansMarkerInterface marker, Bitmap icon);

    void showCircle(BeansCircle circle);

    void hideCircle(BeansCircle circle);

    void removeCircle(BeansCircle circle);

    void showPolyline(BeansPolyline polyline);

    void hidePolyline(BeansPolyline polyline);

    void removePolyline(BeansPolyline polyline);

    void showPolygon(BeansPolygon polygon);

    void hidePolygon(BeansPolygon polygon);

    void removePolygon(BeansPolygon polygon);

    void clearMapContents();

    void enableSatelliteView(boolean enable);

    boolean isSatelliteViewEnabled();

    void downloadTilesForVisibleRegion(Context context, int minZoom, int maxZoom);

    /**
     * Counts the tiles covering the current bounds from minZoom to maxZoom;
     * downloadTilesForVisibleRegion takes the same range.
     */
    BeansTileInfo getTileInfoForCurrentBounds(int minZoom, int maxZoom);

    /**
     * These pass on the lifecycle of the screen that holds the map; call each from the matching
     * callback, and create with the saved state.
     */
    void onLifecycleOwnerCreate(Bundle savedInstanceState);

    void onLifecycleOwnerResume();

    void onLifecycleOwnerPause();

    void onLifecycleOwnerStop();

    void onLifecycleOwnerDestroy();

    /**
     * Called when the host is told memory is low.
     */
    void onLowMemoryWarning();
}
