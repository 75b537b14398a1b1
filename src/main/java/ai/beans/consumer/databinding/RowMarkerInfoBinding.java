/*
 * Wraps the row_marker_info layout so code can reach its RelativeLayout root and two required
 * children through typed final fields. Both inflate overloads create the root and hand it to bind,
 * which is also the entry point for a root inflated elsewhere. bind confirms every child exists
 * before calling the private constructor, so an instance never holds a null view.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;
import ai.beans.consumer.widgets.BeansCustomMarker;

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

  @NonNull
  public final BeansCustomMarker markerIV;

  @NonNull
  public final TextView markerTypeTV;

  private RowMarkerInfoBinding(@NonNull RelativeLayout rootView, @NonNull BeansCustomMarker markerIV,
      @NonNull TextView markerTypeTV) {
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
    // attachToParent is not passed to the inflater, so parent only supplies layout parameters and
    // the unattached root reaches bind; attaching is done on the next lines, and a true flag with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.row_marker_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMarkerInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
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

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when both
      // children were found.
      return new RowMarkerInfoBinding((RelativeLayout) rootView, markerIV, markerTypeTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
