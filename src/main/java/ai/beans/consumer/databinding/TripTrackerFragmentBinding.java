/*
 * Binds the trip_tracker_fragment layout: a ConstraintLayout root and eight required descendants,
 * including a toolbar, an enable button, a permission overlay, a logo, and a Switch with its label
 * and container. Both inflate overloads create the root and pass it to bind. bind looks each id up
 * in turn and throws on the first one missing, so every field of a built instance is non-null.
 */
package ai.beans.consumer.databinding;

import ai.beans.common.widgets.CommonToolbar;
import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripTrackerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonToolbar commonToolbar;

  @NonNull
  public final Button enableTrackingButton;

  /**
   * A second ConstraintLayout found below the root; it is a different view from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout permissionOverlay;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView trackingLogo;

  /**
   * This is the platform android.widget.Switch, so the view with this id must be that class or a
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Switch trackingSwitch;

  @NonNull
  public final ConstraintLayout trackingSwitchContainer;

  @NonNull
  public final TextView trackingSwitchLabel;

  /**
   * Parameters follow field order. The two ConstraintLayouts and the two TextViews share types, so
   * a swapped argument would compile and put the wrong view in a field.
   */
  private TripTrackerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonToolbar commonToolbar, @NonNull Button enableTrackingButton,
      @NonNull ConstraintLayout permissionOverlay, @NonNull TextView textView2,
      @NonNull ImageView trackingLogo, @NonNull Switch trackingSwitch,
      @NonNull ConstraintLayout trackingSwitchContainer,
      @NonNull TextView trackingSwitchLabel) {
    this.rootView = rootView;
    this.commonToolbar = commonToolbar;
    this.enableTrackingButton = enableTrackingButton;
    this.permissionOverlay = permissionOverlay;
    this.textView2 = textView2;
    this.trackingLogo = trackingLogo;
    this.trackingSwitch = trackingSwitch;
    this.trackingSwitchContainer = trackingSwitchContainer;
    this.trackingSwitchLabel = trackingSwitchLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripTrackerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripTrackerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching is manual so bind receives the new root
    // rather than the parent.
    View root = inflater.inflate(R.layout.trip_tracker_fragment, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripTrackerFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and lands on the throw. For example, a layout
    // missing textView2 passes the first three lookups and fails on the fourth.
    missingId: {
      id = R.id.commonToolbar;
      CommonToolbar commonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbar == null) {
        break missingId;
      }

      id = R.id.enableTrackingButton;
      Button enableTrackingButton = ViewBindings.findChildViewById(rootView, id);
      if (enableTrackingButton == null) {
        break missingId;
      }

      id = R.id.permissionOverlay;
      ConstraintLayout permissionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (permissionOverlay == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tracking_logo;
      ImageView trackingLogo = ViewBindings.findChildViewById(rootView, id);
      if (trackingLogo == null) {
        break missingId;
      }

      id = R.id.tracking_switch;
      Switch trackingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trackingSwitch == null) {
        break missingId;
      }

      id = R.id.tracking_switch_container;
      ConstraintLayout trackingSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (trackingSwitchContainer == null) {
        break missingId;
      }

      id = R.id.tracking_switch_label;
      TextView trackingSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (trackingSwitchLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all eight
      // children were found.
      return new TripTrackerFragmentBinding((ConstraintLayout) rootView, commonToolbar,
          enableTrackingButton, permissionOverlay, textView2, trackingLogo, trackingSwitch,
          trackingSwitchContainer, trackingSwitchLabel);
    }
    // Names only the first missing id in lookup order, as the package:type/name string that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
