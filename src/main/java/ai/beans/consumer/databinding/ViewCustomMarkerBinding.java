/*
 * Holds typed references to the view_custom_marker layout: a RelativeLayout root containing a
 * card, an image, two RelativeLayouts and two plain views. Callers either inflate the layout or
 * pass an existing root to bind. bind resolves all six children before building the holder, and
 * any absent one ends in an exception naming it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCustomMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * circularView and selectedBgView are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View circularView;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView markerIconView;

  @NonNull
  public final RelativeLayout normalMarkerView;

  @NonNull
  public final View selectedBgView;

  @NonNull
  public final RelativeLayout selectedMarkerView;

  private ViewCustomMarkerBinding(@NonNull RelativeLayout rootView, @NonNull View circularView,
      @NonNull CardView container, @NonNull ImageView markerIconView,
      @NonNull RelativeLayout normalMarkerView, @NonNull View selectedBgView,
      @NonNull RelativeLayout selectedMarkerView) {
    this.rootView = rootView;
    this.circularView = circularView;
    this.container = container;
    this.markerIconView = markerIconView;
    this.normalMarkerView = normalMarkerView;
    this.selectedBgView = selectedBgView;
    this.selectedMarkerView = selectedMarkerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_marker, parent, false);
    // Attaching after inflation keeps the inflater's return value the layout root. attachToParent
    // true therefore requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomMarkerBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      // The six lookups run in field order. If circularView is present and container is missing,
      // the exception reports R.id.container and never a later id.
      id = R.id.circularView;
      View circularView = ViewBindings.findChildViewById(rootView, id);
      if (circularView == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.markerIconView;
      ImageView markerIconView = ViewBindings.findChildViewById(rootView, id);
      if (markerIconView == null) {
        break missingId;
      }

      id = R.id.normalMarkerView;
      RelativeLayout normalMarkerView = ViewBindings.findChildViewById(rootView, id);
      if (normalMarkerView == null) {
        break missingId;
      }

      id = R.id.selectedBgView;
      View selectedBgView = ViewBindings.findChildViewById(rootView, id);
      if (selectedBgView == null) {
        break missingId;
      }

      id = R.id.selectedMarkerView;
      RelativeLayout selectedMarkerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedMarkerView == null) {
        break missingId;
      }

      // Reaching here means all six lookups returned non-null. The cast fails with
      // ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ViewCustomMarkerBinding((RelativeLayout) rootView, circularView, container,
          markerIconView, normalMarkerView, selectedBgView, selectedMarkerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
