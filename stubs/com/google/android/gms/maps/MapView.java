// Stand-in for the Google Maps SDK's com.google.android.gms.maps.MapView (the real one needs
// Google Play services on a device and never becomes ready under Robolectric). A view that holds a
// stand-in GoogleMap, draws it plainly (flat background, shapes and marker icons at their
// projected places, no tiles fetched) and turns its own touches into the map's listener calls:
// tap = marker click or map click, long press = drag of a draggable marker or map long click,
// swipe = camera pan.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestures;
    private Marker dragging;
    private boolean panned;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Only tap, long press and one-finger drag; no pinch or double-tap zoom, rotation or tilt.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Marker marker = map.markerAt(e.getX(), e.getY());
                if (marker != null) {
                    map.performMarkerClick(marker);
                } else {
                    map.performMapClick(map.getProjection().fromScreen(e.getX(), e.getY()));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Marker marker = map.markerAt(e.getX(), e.getY());
                if (marker != null && marker.isDraggable()) {
                    dragging = marker;
                    map.startDrag(marker);
                } else {
                    map.performMapLongClick(map.getProjection().fromScreen(e.getX(), e.getY()));
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (dragging == null) {
                    map.panBy(dx, dy);
                    panned = true;
                }
                return true;
            }
        });
    }

    /** Hands over the map once the main thread gets to it, as the real view does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // Fires even if onCreate was never forwarded, which the real view needs before it makes
        // its map.
        handler.post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {}

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onLowMemory() {}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (dragging != null && action == MotionEvent.ACTION_MOVE) {
            map.dragTo(dragging, map.getProjection().fromScreen(event.getX(), event.getY()));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging != null) {
                Marker marker = dragging;
                dragging = null;
                map.endDrag(marker);
            }
            if (panned) {
                panned = false;
                map.cameraMoved();
            }
        }
        return true;
    }
}
