// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.Marker; a marker kept by
// the stand-in GoogleMap, which draws it at its projected place.
package com.google.android.gms.maps.model;

public final class Marker {
    private final Runnable changed;
    private final Runnable removed;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean draggable;
    private boolean visible;
    private Object tag;

    /** Made by GoogleMap.addMarker: changed redraws the map, removed takes the marker off it. */
    public Marker(MarkerOptions options, Runnable changed, Runnable removed) {
        this.changed = changed;
        this.removed = removed;
        // A missing position gives (0, 0) here; the SDK rejects such a marker.
        this.position = options.getPosition() != null ? options.getPosition() : new LatLng(0.0, 0.0);
        this.icon = options.getIcon();
        this.draggable = options.isDraggable();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; changed.run(); }

    /** Stand-in only: the icon that the map draws, or null for the plain pin. */
    public BitmapDescriptor getIcon() { return icon; }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; changed.run(); }

    public boolean isDraggable() { return draggable; }

    public void setDraggable(boolean draggable) { this.draggable = draggable; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; changed.run(); }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public void remove() { removed.run(); }
}
