// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.Circle; a circle (radius
// in metres) kept and drawn by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

public final class Circle {
    private final Runnable changed;
    private final Runnable removed;
    private LatLng center;
    private double radius;
    /**
     * Fill colour, stroke colour and stroke width are fixed when made here; the real Circle also
     * has setters for each.
     */
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;
    private boolean visible = true;

    public Circle(CircleOptions options, Runnable changed, Runnable removed) {
        this.changed = changed;
        this.removed = removed;
        this.center = options.getCenter() != null ? options.getCenter() : new LatLng(0.0, 0.0);
        this.radius = options.getRadius();
        this.fillColor = options.getFillColor();
        this.strokeColor = options.getStrokeColor();
        this.strokeWidth = options.getStrokeWidth();
    }

    public LatLng getCenter() { return center; }

    public void setCenter(LatLng center) { this.center = center; changed.run(); }

    public double getRadius() { return radius; }

    public void setRadius(double radius) { this.radius = radius; changed.run(); }

    public int getFillColor() { return fillColor; }

    public int getStrokeColor() { return strokeColor; }

    public float getStrokeWidth() { return strokeWidth; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; changed.run(); }

    public void remove() { removed.run(); }
}
