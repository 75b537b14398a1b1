// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.VisibleRegion; the part of
// the world that the map view shows.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    /**
     * Bounds only; the SDK's also has four corners.
     */
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
