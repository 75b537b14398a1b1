// Stand-in for the Google Maps SDK's com.google.android.gms.maps.CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    /**
     * These zoom limits are the same for every map type and place. The SDK's maximum zoom varies
     * with map type and location.
     */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {}

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, w, h, d) -> new CameraPosition(latLng, current.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, w, h, d) -> new CameraPosition(latLng, clampZoom(zoom)));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, w, h, d) -> new CameraPosition(current.target, clampZoom(zoom)));
    }

    /** Centres the bounds and zooms so they fit a width x height box less padding on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((current, viewWidth, viewHeight, density) -> {
            int boxWidth = width > 0 ? width : viewWidth;
            int boxHeight = height > 0 ? height : viewHeight;
            double x1 = Projection.worldX(bounds.southwest.longitude);
            double x2 = Projection.worldX(bounds.northeast.longitude);
            if (x2 < x1) x2 += 1.0;
            double y1 = Projection.worldY(bounds.northeast.latitude);
            double y2 = Projection.worldY(bounds.southwest.latitude);
            LatLng center = Projection.fromWorld(((x1 + x2) / 2.0) % 1.0, (y1 + y2) / 2.0);
            double unit = Projection.worldSize(0f, density);
            double availWidth = Math.max(1, boxWidth - 2 * padding);
            double availHeight = Math.max(1, boxHeight - 2 * padding);
            double zoomX = x2 > x1 ? Math.log(availWidth / ((x2 - x1) * unit)) / Math.log(2) : MAX_ZOOM;
            double zoomY = y2 > y1 ? Math.log(availHeight / ((y2 - y1) * unit)) / Math.log(2) : MAX_ZOOM;
            return new CameraPosition(center, clampZoom((float) Math.min(zoomX, zoomY)));
        });
    }
}
