/*
 * Supplies marker info windows for a GoogleMap; both hooks return null, so the map draws its
 * default window and contents.
 */
package ai.beans.consumer.poi;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class PoiInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
