/*
 * Binds the row_marker_info layout to typed fields: a RelativeLayout root holding a custom marker
 * view and a type label. The inflate overloads create the row unattached, optionally add it to
 * parent, and pass it to bind. bind finds markerIV and then markerTypeTV, and throws with the
 * first missing ID's resource name.
 */
package ai.beans.common.databinding;

import ai.beans.common.R;
import ai.beans.common.custom_markers.BeansCustomMarker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RowMarkerInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as the BeansCustomMarker class, so the view with this ID must be that class or a
   * subclass. A different view type with the same ID causes a ClassCastException at the lookup,
   * not the missing-view error.
   */
  @NonNull
  public final BeansCustomMarker markerIV;

  @NonNull
  public final TextView markerTypeTV;

  private RowMarkerInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull BeansCustomMarker markerIV, @NonNull TextView markerTypeTV) {
    this.rootView = rootView;
    this.markerIV = markerIV;
    this.markerTypeTV = markerTypeTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMarkerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMarkerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.row_marker_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMarkerInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.markerIV;
      BeansCustomMarker markerIV = ViewBindings.findChildViewById(rootView, id);
      if (markerIV == null) {
        break missingId;
      }

      id = R.id.markerTypeTV;
      TextView markerTypeTV = ViewBindings.findChildViewById(rootView, id);
      if (markerTypeTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the row's top-level view is not a RelativeLayout.
      return new RowMarkerInfoBinding((RelativeLayout) rootView, markerIV, markerTypeTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
