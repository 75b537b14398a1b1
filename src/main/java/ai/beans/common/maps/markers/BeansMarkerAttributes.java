/*
 * Plain mutable holder that a caller fills and passes to a map view's createMarker. Nothing is
 * checked, so bitmap and location stay null until set.
 */
package ai.beans.common.maps.markers;

import ai.beans.common.pojo.GeoPoint;
import android.graphics.Bitmap;

/**
 * What a marker is made from: its icon, position, and whether it starts visible and draggable.
 */
public class BeansMarkerAttributes {
    private Bitmap bitmap;
    /**
     * A new marker is fixed in place and shown unless the caller changes these defaults.
     */
    private boolean draggable = false;
    private boolean visible = true;
    private GeoPoint location;

    public Bitmap getBitmap() { return bitmap; }

    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }

    public boolean getDraggable() { return draggable; }

    public void setDraggable(boolean draggable) { this.draggable = draggable; }

    public boolean getVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public GeoPoint getLocation() { return location; }

    public void setLocation(GeoPoint location) { this.location = location; }
}
