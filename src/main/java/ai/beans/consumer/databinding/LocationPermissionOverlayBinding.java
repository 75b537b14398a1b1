/*
 * Inflates or wraps the location_permission_overlay tree and exposes its root plus five required
 * children: an image, three text views and a retry button. Both inflate overloads end in bind,
 * which resolves each child in turn and throws on the first one missing. The overlay field refers
 * to the same RelativeLayout object as the root, so anything done through overlay or getRoot acts
 * on the same view.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationPermissionOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final ImageView permissionImage;

  @NonNull
  public final TextView permissionInfo;

  @NonNull
  public final TextView permissionInfoMinorText;

  @NonNull
  public final TextView permissionInfoSettingsText;

  @NonNull
  public final Button retryButton;

  private LocationPermissionOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout overlay, @NonNull ImageView permissionImage,
      @NonNull TextView permissionInfo, @NonNull TextView permissionInfoMinorText,
      @NonNull TextView permissionInfoSettingsText, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.permissionImage = permissionImage;
    this.permissionInfo = permissionInfo;
    this.permissionInfoMinorText = permissionInfoMinorText;
    this.permissionInfoSettingsText = permissionInfoSettingsText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPermissionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params here; root is attached afterwards only when
    // attachToParent is true, and that case needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.location_permission_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // overlay is the root itself rather than a child lookup, so it can never be reported
      // missing; a root that is not a RelativeLayout throws ClassCastException here, before any
      // child is checked.
      RelativeLayout overlay = (RelativeLayout) rootView;

      // The checks run permissionImage, permissionInfo, minor text, settings text, retryButton. id
      // keeps the last one tried, so if both permissionInfo and retryButton are absent the error
      // names permissionInfo and retryButton is never looked up.
      id = R.id.permissionImage;
      ImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      id = R.id.permissionInfo;
      TextView permissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (permissionInfo == null) {
        break missingId;
      }

      id = R.id.permissionInfo_minor_text;
      TextView permissionInfoMinorText = ViewBindings.findChildViewById(rootView, id);
      if (permissionInfoMinorText == null) {
        break missingId;
      }

      id = R.id.permissionInfo_settings_text;
      TextView permissionInfoSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (permissionInfoSettingsText == null) {
        break missingId;
      }

      id = R.id.retryButton;
      // The generic result is assigned to Button without a check, so a view with this id of
      // another class throws ClassCastException instead of the missing-view error.
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new LocationPermissionOverlayBinding((RelativeLayout) rootView, overlay,
          permissionImage, permissionInfo, permissionInfoMinorText, permissionInfoSettingsText,
          retryButton);
    }
    // getResourceName turns the numeric id into its full resource name so the message points at
    // the absent view's name in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
