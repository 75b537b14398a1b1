/*
 * Binds the marker_panel layout to typed fields: a LinearLayout root with a close image, a
 * RelativeLayout data container and a RecyclerView list. The inflate overloads inflate unattached,
 * optionally add the result to parent, and pass it to bind. bind finds the three children in order
 * and either builds the binding or throws, naming the first ID it could not find.
 */
package ai.beans.common.databinding;

import ai.beans.common.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarkerPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RelativeLayout markerDataContainer;

  @NonNull
  public final RecyclerView markerRV;

  private MarkerPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn,
      @NonNull RelativeLayout markerDataContainer, @NonNull RecyclerView markerRV) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.markerDataContainer = markerDataContainer;
    this.markerRV = markerRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned root as the panel
    // itself. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.marker_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerPanelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The lookups run closeBtn, markerDataContainer, markerRV. Example: a tree with only closeBtn
    // fails on markerDataContainer, and markerRV is never searched.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.markerDataContainer;
      RelativeLayout markerDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (markerDataContainer == null) {
        break missingId;
      }

      id = R.id.markerRV;
      RecyclerView markerRV = ViewBindings.findChildViewById(rootView, id);
      if (markerRV == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the panel's top-level view is not a
      // LinearLayout.
      return new MarkerPanelBinding((LinearLayout) rootView, closeBtn, markerDataContainer,
          markerRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
