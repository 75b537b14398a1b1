// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.Polygon; a closed shape
// kept and drawn by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final Runnable changed;
    private final Runnable removed;
    /**
     * Points, colours and width are fixed once made; the real Polygon has setters for each.
     */
    private final List<LatLng> points;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;
    private boolean visible = true;

    public Polygon(PolygonOptions options, Runnable changed, Runnable removed) {
        this.changed = changed;
        this.removed = removed;
        this.points = new ArrayList<>(options.getPoints());
        this.fillColor = options.getFillColor();
        this.strokeColor = options.getStrokeColor();
        this.strokeWidth = options.getStrokeWidth();
    }

    public List<LatLng> getPoints() { return points; }

    public int getFillColor() { return fillColor; }

    public int getStrokeColor() { return strokeColor; }

    public float getStrokeWidth() { return strokeWidth; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; changed.run(); }

    public void remove() { removed.run(); }
}
