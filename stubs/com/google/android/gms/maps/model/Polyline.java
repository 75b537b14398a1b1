// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.Polyline; a line kept and
// drawn by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final Runnable changed;
    private final Runnable removed;
    /**
     * Points, colour and width are fixed once made; the real Polyline has setters for each.
     */
    private final List<LatLng> points;
    private final int color;
    private final float width;
    private boolean visible = true;

    public Polyline(PolylineOptions options, Runnable changed, Runnable removed) {
        this.changed = changed;
        this.removed = removed;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
    }

    public List<LatLng> getPoints() { return points; }

    public int getColor() { return color; }

    public float getWidth() { return width; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; changed.run(); }

    public void remove() { removed.run(); }
}
