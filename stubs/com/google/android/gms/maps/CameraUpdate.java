// Stand-in for the Google Maps SDK's com.google.android.gms.maps.CameraUpdate: a camera move that
// the stand-in GoogleMap applies to its camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight, float density);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
