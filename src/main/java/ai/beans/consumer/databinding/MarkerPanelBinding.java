/*
 * Inflates or wraps marker_panel, a LinearLayout root holding a close image, a RelativeLayout
 * container and a RecyclerView. The inflate overloads pass the new root to bind, which verifies
 * all three children before building the instance, so holders can use the public fields without
 * null checks.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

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
    // Inflating with attach false keeps parent's layout params for root without adding it; the add
    // below happens only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.marker_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerPanelBinding bind(@NonNull View rootView) {
    int id;
    // The order is closeBtn, markerDataContainer, markerRV. id is overwritten before each lookup
    // and break skips the rest, so if closeBtn and markerRV are both absent only closeBtn is
    // named.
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
      // The lookup result is assigned to RecyclerView without a check, so a view with this id of
      // another class throws ClassCastException here.
      RecyclerView markerRV = ViewBindings.findChildViewById(rootView, id);
      if (markerRV == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException once all three children are
      // found.
      return new MarkerPanelBinding((LinearLayout) rootView, closeBtn, markerDataContainer,
          markerRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
