/*
 * Binds the location_permission_overlay layout to typed fields. Its RelativeLayout root is exposed
 * both through getRoot and as the overlay field, alongside an image, three text views and a retry
 * button. The inflate overloads create the view unattached and optionally add it to parent, then
 * call bind. bind resolves the five children in a fixed order and throws with the resource name of
 * the first ID it cannot find.
 */
package ai.beans.common.databinding;

import ai.beans.common.R;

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

  /**
   * Always the same object as rootView, since bind passes the root for both.
   */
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
    // When attachToParent is true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.location_permission_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionOverlayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // The overlay is the root itself, so no lookup is made for it and it can never be the
      // reported missing view. This cast runs before any child search, so a non-RelativeLayout
      // root throws ClassCastException rather than the missing-view error.
      RelativeLayout overlay = (RelativeLayout) rootView;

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

      // Example: if permissionImage and permissionInfo are found but permissionInfo_minor_text is
      // absent, id stays at that ID. The message then ends in "id/permissionInfo_minor_text", and
      // the settings text and retry button are never searched.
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
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; the earlier cast has already
      // succeeded, so this one cannot fail.
      return new LocationPermissionOverlayBinding((RelativeLayout) rootView, overlay,
          permissionImage, permissionInfo, permissionInfoMinorText, permissionInfoSettingsText,
          retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
