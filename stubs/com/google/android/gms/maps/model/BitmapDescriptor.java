// Stand-in for the Google Maps SDK's com.google.android.gms.maps.model.BitmapDescriptor; the
// image of a marker.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Stand-in only: the image that the map draws. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
