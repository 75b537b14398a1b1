/*
 * Wraps the views of the custom map marker layout as typed final fields, so callers skip repeated
 * id lookups. Both inflate paths create the layout and pass its root to bind. bind looks up six
 * child views by id in a fixed order and builds the binding only when all six are found. Otherwise
 * it throws with the resource name of the first missing id. bind casts the root to RelativeLayout,
 * so the layout's root must be one.
 */
package ai.beans.common.databinding;

import ai.beans.common.R;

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

  private ViewCustomMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull View circularView, @NonNull CardView container,
      @NonNull ImageView markerIconView, @NonNull RelativeLayout normalMarkerView,
      @NonNull View selectedBgView, @NonNull RelativeLayout selectedMarkerView) {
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
    // With a null parent the root gets no layout params from a parent, and the caller must attach
    // it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached so the addView below decides attachment.
    View root = inflater.inflate(R.layout.view_custom_marker, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomMarkerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The first lookup that returns null breaks out of this block, so only that id reaches the
    // error path and later ids go unchecked.
    missingId: {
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

      // The root is cast without a check, so a layout whose root is not a RelativeLayout fails
      // here with a ClassCastException.
      return new ViewCustomMarkerBinding((RelativeLayout) rootView, circularView, container,
          markerIconView, normalMarkerView, selectedBgView, selectedMarkerView);
    }
    // This is reached only by break, and getResourceName turns the recorded int id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
