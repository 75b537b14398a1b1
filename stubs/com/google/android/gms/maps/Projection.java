// Stand-in for the Google Maps SDK's com.google.android.gms.maps.Projection: turns map places into
// view pixels and back with the Web Mercator projection (a world 256dp wide at zoom 0).
package com.google.android.gms.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    static final double MAX_LATITUDE = 85.05112878;
    static final double EARTH_RADIUS_M = 6378137.0;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = worldSize(camera.zoom, density);
    }

    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** x of a longitude in a world of width 1. */
    static double worldX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    /** y of a latitude in a world of height 1 (0 at the north edge). */
    static double worldY(double lat) {
        double phi = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat)));
        return (1.0 - Math.log(Math.tan(phi) + 1.0 / Math.cos(phi)) / Math.PI) / 2.0;
    }

    static LatLng fromWorld(double x, double y) {
        double lng = x * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y))));
        return new LatLng(lat, lng);
    }

    PointF toScreen(LatLng point) {
        double dx = worldX(point.longitude) - worldX(camera.target.longitude);
        if (dx > 0.5) dx -= 1.0;
        if (dx < -0.5) dx += 1.0;
        double dy = worldY(point.latitude) - worldY(camera.target.latitude);
        // The view centre is always the camera target. The SDK shifts that centre by any padding
        // set on the map, which this stub does not do.
        return new PointF((float) (width / 2.0 + dx * worldSize), (float) (height / 2.0 + dy * worldSize));
    }

    LatLng fromScreen(double x, double y) {
        double wx = worldX(camera.target.longitude) + (x - width / 2.0) / worldSize;
        double wy = worldY(camera.target.latitude) + (y - height / 2.0) / worldSize;
        return fromWorld(wx, Math.max(0.0, Math.min(1.0, wy)));
    }

    /** Pixels per metre at a latitude. */
    double pixelsPerMetre(double lat) {
        return worldSize / (2.0 * Math.PI * EARTH_RADIUS_M * Math.cos(Math.toRadians(lat)));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }

    public Point toScreenLocation(LatLng location) {
        PointF p = toScreen(location);
        return new Point(Math.round(p.x), Math.round(p.y));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng northWest = fromScreen(0, 0);
        LatLng southEast = fromScreen(width, height);
        return new VisibleRegion(new LatLngBounds(
                new LatLng(southEast.latitude, northWest.longitude),
                new LatLng(northWest.latitude, southEast.longitude)));
    }
}
