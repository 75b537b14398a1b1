// Stand-in for the Google Maps SDK's com.google.android.gms.maps.GoogleMap (the real one needs
// Google Play services on a device). It keeps the map's state (camera, map type, markers,
// polylines, polygons, circles, listeners), has its MapView draw it plainly, and calls the
// listeners on the view's touches or when a caller triggers them (the perform* methods).
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener { void onMapClick(LatLng point); }

    public interface OnMapLongClickListener { void onMapLongClick(LatLng point); }

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }

    public interface OnCameraIdleListener { void onCameraIdle(); }

    public interface InfoWindowAdapter {
        android.view.View getInfoWindow(Marker marker);
        android.view.View getInfoContents(Marker marker);
    }

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), CameraUpdateFactory.MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraIdleListener cameraIdleListener;
    /**
     * The adapter is stored but never read. This stub draws no info windows, where the SDK asks
     * the adapter for a marker's info window view.
     */
    private InfoWindowAdapter infoWindowAdapter;
    private boolean idlePending = false;

    GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker[] made = new Marker[1];
        made[0] = new Marker(options, view::invalidate, () -> { markers.remove(made[0]); view.invalidate(); });
        markers.add(made[0]);
        view.invalidate();
        return made[0];
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline[] made = new Polyline[1];
        made[0] = new Polyline(options, view::invalidate, () -> { polylines.remove(made[0]); view.invalidate(); });
        polylines.add(made[0]);
        view.invalidate();
        return made[0];
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon[] made = new Polygon[1];
        made[0] = new Polygon(options, view::invalidate, () -> { polygons.remove(made[0]); view.invalidate(); });
        polygons.add(made[0]);
        view.invalidate();
        return made[0];
    }

    public Circle addCircle(CircleOptions options) {
        Circle[] made = new Circle[1];
        made[0] = new Circle(options, view::invalidate, () -> { circles.remove(made[0]); view.invalidate(); });
        circles.add(made[0]);
        view.invalidate();
        return made[0];
    }

    /** Removes every marker, polyline, polygon and circle. */
    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.move.apply(camera, view.getWidth(), view.getHeight(), density());
        view.invalidate();
        cameraMoved();
    }

    /** Moves at once: the stand-in does not animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density());
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) { mapLongClickListener = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) { markerDragListener = listener; }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { infoWindowClickListener = listener; }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    // ---- Stand-in only: what the map holds, for a caller to look at ----

    public List<Marker> getMarkers() { return Collections.unmodifiableList(new ArrayList<>(markers)); }

    public List<Polyline> getPolylines() { return Collections.unmodifiableList(new ArrayList<>(polylines)); }

    public List<Polygon> getPolygons() { return Collections.unmodifiableList(new ArrayList<>(polygons)); }

    public List<Circle> getCircles() { return Collections.unmodifiableList(new ArrayList<>(circles)); }

    // ---- Stand-in only: what a user's touch does, for the view or a caller to trigger ----

    public void performMapClick(LatLng point) {
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    public void performMapLongClick(LatLng point) {
        if (mapLongClickListener != null) mapLongClickListener.onMapLongClick(point);
    }

    /** A marker tap; unless the listener consumes it, the camera centres on the marker. */
    public void performMarkerClick(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        // An unconsumed tap only centres the camera. The SDK also opens the marker's info window,
        // which this stub never shows.
        if (!consumed) animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }

    /** A whole drag of a draggable marker to a new place: drag start, drag, drag end. */
    public void performMarkerDrag(Marker marker, LatLng to) {
        if (!marker.isDraggable()) return;
        startDrag(marker);
        dragTo(marker, to);
        endDrag(marker);
    }

    public void performInfoWindowClick(Marker marker) {
        if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
    }

    // ---- Used by MapView ----

    void startDrag(Marker marker) {
        if (markerDragListener != null) markerDragListener.onMarkerDragStart(marker);
    }

    void dragTo(Marker marker, LatLng to) {
        marker.setPosition(to);
        if (markerDragListener != null) markerDragListener.onMarkerDrag(marker);
    }

    void endDrag(Marker marker) {
        if (markerDragListener != null) markerDragListener.onMarkerDragEnd(marker);
    }

    /** Moves the camera by a number of pixels, as a finger does; the idle call follows later. */
    void panBy(float dx, float dy) {
        PointF center = new PointF(view.getWidth() / 2f + dx, view.getHeight() / 2f + dy);
        camera = new CameraPosition(getProjection().fromScreen(center.x, center.y), camera.zoom);
        view.invalidate();
    }

    /** Reports the end of a camera move once the current work of the main thread is done. */
    void cameraMoved() {
        if (idlePending) return;
        idlePending = true;
        handler.post(() -> {
            idlePending = false;
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    /** The visible marker drawn topmost at a view pixel, or null. */
    Marker markerAt(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.isVisible() && markerRect(marker, projection).contains(x, y)) return marker;
        }
        return null;
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /** A marker's icon stands on its place: bottom centre of the icon. */
    private RectF markerRect(Marker marker, Projection projection) {
        PointF p = projection.toScreen(marker.getPosition());
        BitmapDescriptor icon = marker.getIcon();
        float w;
        float h;
        if (icon != null && icon.getBitmap() != null) {
            w = icon.getBitmap().getWidth();
            h = icon.getBitmap().getHeight();
        } else {
            // A marker without a bitmap is treated as a 20dp box and is drawn below as a red
            // circle. The SDK draws its default pin image instead.
            w = 20f * density();
            h = 20f * density();
        }
        // The SDK lets a marker set another anchor point, but this rectangle always uses the
        // bottom centre.
        return new RectF(p.x - w / 2f, p.y - h, p.x + w / 2f, p.y);
    }

    void draw(Canvas canvas) {
        // Only satellite and hybrid change anything here, and they change only the flat
        // background. No tiles are drawn for any type, so none, normal and terrain all look the
        // same.
        boolean satellite = mapType == MAP_TYPE_SATELLITE || mapType == MAP_TYPE_HYBRID;
        canvas.drawColor(satellite ? 0xFF3B4A3A : 0xFFEDEAE2);
        Projection projection = getProjection();
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.FILL);
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        // Items are drawn by kind, in order of adding: polygons, then circles, then polylines,
        // then markers. The SDK orders shapes by their z-index instead.
        for (Polygon polygon : polygons) {
            if (!polygon.isVisible() || polygon.getPoints().isEmpty()) continue;
            Path path = path(polygon.getPoints(), projection);
            path.close();
            fill.setColor(polygon.getFillColor());
            canvas.drawPath(path, fill);
            stroke.setColor(polygon.getStrokeColor());
            stroke.setStrokeWidth(polygon.getStrokeWidth());
            canvas.drawPath(path, stroke);
        }
        for (Circle circle : circles) {
            if (!circle.isVisible()) continue;
            PointF c = projection.toScreen(circle.getCenter());
            float r = (float) (circle.getRadius() * projection.pixelsPerMetre(circle.getCenter().latitude));
            fill.setColor(circle.getFillColor());
            canvas.drawCircle(c.x, c.y, r, fill);
            stroke.setColor(circle.getStrokeColor());
            stroke.setStrokeWidth(circle.getStrokeWidth());
            canvas.drawCircle(c.x, c.y, r, stroke);
        }
        for (Polyline polyline : polylines) {
            if (!polyline.isVisible() || polyline.getPoints().isEmpty()) continue;
            stroke.setColor(polyline.getColor());
            stroke.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path(polyline.getPoints(), projection), stroke);
        }
        for (Marker marker : markers) {
            if (!marker.isVisible()) continue;
            RectF rect = markerRect(marker, projection);
            BitmapDescriptor icon = marker.getIcon();
            Bitmap bitmap = icon != null ? icon.getBitmap() : null;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, rect.left, rect.top, null);
            } else {
                fill.setColor(0xFFD93025);
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2f, fill);
            }
        }
    }

    private static Path path(List<LatLng> points, Projection projection) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = projection.toScreen(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
        }
        return path;
    }
}
