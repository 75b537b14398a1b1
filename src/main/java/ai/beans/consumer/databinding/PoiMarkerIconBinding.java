/*
 * Inflates or wraps poi_marker_icon and exposes a background container and an image as required
 * children. The poiIcon field refers to the same RelativeLayout object as the root, so poiIcon and
 * getRoot return one view. Both inflate overloads delegate to bind, which throws on the first
 * missing child.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PoiMarkerIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout markerBackground;

  @NonNull
  public final RelativeLayout poiIcon;

  @NonNull
  public final ImageView poiMarkerImage;

  private PoiMarkerIconBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout markerBackground, @NonNull RelativeLayout poiIcon,
      @NonNull ImageView poiMarkerImage) {
    this.rootView = rootView;
    this.markerBackground = markerBackground;
    this.poiIcon = poiIcon;
    this.poiMarkerImage = poiMarkerImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiMarkerIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiMarkerIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below so that it happens only when attachToParent is true;
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.poi_marker_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiMarkerIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // marker_background is checked first, so it is the id reported if both it and
      // poi_marker_image are absent.
      id = R.id.marker_background;
      RelativeLayout markerBackground = ViewBindings.findChildViewById(rootView, id);
      if (markerBackground == null) {
        break missingId;
      }

      // poiIcon is taken from the root with no lookup, so it cannot be missing. The cast runs
      // after the background check, so a missing background is reported before a root that is not
      // a RelativeLayout throws ClassCastException.
      RelativeLayout poiIcon = (RelativeLayout) rootView;

      id = R.id.poi_marker_image;
      // id now holds R.id.poi_marker_image, so a miss here names that view in the exception.
      ImageView poiMarkerImage = ViewBindings.findChildViewById(rootView, id);
      if (poiMarkerImage == null) {
        break missingId;
      }

      return new PoiMarkerIconBinding((RelativeLayout) rootView, markerBackground, poiIcon,
          poiMarkerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
