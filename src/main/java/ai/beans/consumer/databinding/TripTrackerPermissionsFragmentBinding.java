/*
 * Binds the trip_tracker_permissions_fragment layout to typed fields. The inflate overloads build
 * the view tree and pass its root to bind, which looks up the one required switch and wraps it
 * with the root in an immutable holder. Callers use getRoot for the screen and
 * enableTrackingSwitch for the toggle.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripTrackerPermissionsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch enableTrackingSwitch;

  private TripTrackerPermissionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch enableTrackingSwitch) {
    this.rootView = rootView;
    this.enableTrackingSwitch = enableTrackingSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripTrackerPermissionsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripTrackerPermissionsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params. Passing false
    // keeps inflate returning the new root rather than parent. Attaching happens separately below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.trip_tracker_permissions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripTrackerPermissionsFragmentBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      id = R.id.enableTrackingSwitch;
      Switch enableTrackingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableTrackingSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new TripTrackerPermissionsFragmentBinding((ConstraintLayout) rootView,
          enableTrackingSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
