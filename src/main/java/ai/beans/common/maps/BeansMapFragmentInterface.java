/*
 * Declares what renderers may ask of the fragment that holds the map: moving and querying the
 * camera, converting screen points, and creating markers, circles, polygons and polylines, then
 * showing, hiding and removing them. It also covers the map type and the tile counts for the
 * visible region. Created shapes come back as handles, which callers pass back into the show, hide
 * and remove methods.
 */
package ai.beans.common.maps;

import ai.beans.common.maps.boundingbox.BeansMapBoundingBox;
import ai.beans.common.maps.circles.BeansCircle;
import ai.beans.common.maps.mapproviders.BeansMapViewListener;
import ai.beans.common.maps.markers.BeansMarkerAttributes;
import ai.beans.common.maps.markers.BeansMarkerInterface;
import ai.beans.common.maps.polygons.BeansPolygon;
import ai.beans.common.maps.polylines.BeansPolyline;
import ai.beans.common.maps.tiledownlader.BeansTileInfo;
import ai.beans.common.pojo.GeoPoint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import androidx.lifecycle.MutableLiveData;
import java.util.ArrayList;

/**
 * The map as the fragment that holds it offers it to the renderers that draw on it. Java, so that
 * Kotlin callers can use both mapReadyFlag and getMapReadyFlag().
 */
public interface BeansMapFragmentInterface {
    /**
     * Because this is LiveData, renderers can observe readiness and act when it changes rather
     * than check it only once.
     */
    MutableLiveData<Boolean> getMapReadyFlag();

    boolean isMapReady();

    /** Routes the events of markers whose tag has the id rendererId to listener. */
    void registerMapEventListener(String rendererId, BeansMapViewListener listener);

    /** A null zoom keeps the current zoom. */
    void setCurrentLocation(Location location, Float zoomLevel, boolean animate);

    /**
     * Shorthand that always animates the camera move.
     */
    default void setCurrentLocation(Location location, Float zoomLevel) {
        setCurrentLocation(location, zoomLevel, true);
    }

    /**
     * Fits the camera to the given points inside an area of width by height, with padding kept
     * free at the edges; animate chooses a smooth or an instant move.
     */
    void setCurrentBounds(ArrayList<GeoPoint> points, int width, int height, int padding, boolean animate);

    float getCurrentZoomLevel();

    BeansMapBoundingBox getBoundsForLocations(ArrayList<GeoPoint> points);

    BeansMapBoundingBox getVisibleMapBounds();

    GeoPoint fromScreenLocation(Point point);

    BeansCircle createCircle(GeoPoint center, double radius);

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

    void enableSatelliteView(boolean shouldEnableSatellite);

    boolean isSatelliteViewEnabled();

    void downloadTilesForVisibleRegion(Context context, int minZoom, int maxZoom);

    /**
     * minZoom and maxZoom bound the range of zoom levels that are counted.
     */
    BeansTileInfo getTileInfoForCurrentBounds(int minZoom, int maxZoom);
}
