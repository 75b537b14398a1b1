/*
 * Wraps the camera_view layout, a ConstraintLayout holding two round buttons, a texture view and
 * an image view, as typed fields. inflate builds the layout and hands the root to bind, which
 * resolves each required child by id and fails with a NullPointerException naming the first one it
 * cannot find.
 */
package ai.beans.common.databinding;

import ai.beans.common.R;
import ai.beans.common.maps.RoundMapButton;
import ai.beans.common.widgets.AutofitTextureView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundMapButton backButton;

  @NonNull
  public final AutofitTextureView cameraSurface;

  @NonNull
  public final RoundMapButton flashButton;

  @NonNull
  public final ImageView takePicture;

  private CameraViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundMapButton backButton, @NonNull AutofitTextureView cameraSurface,
      @NonNull RoundMapButton flashButton, @NonNull ImageView takePicture) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cameraSurface = cameraSurface;
    this.flashButton = flashButton;
    this.takePicture = takePicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params suited to it; attaching is done below
    // by addView, so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss; id keeps the failing identifier for
    // the message after the block.
    missingId: {
      id = R.id.back_button;
      RoundMapButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.camera_surface;
      AutofitTextureView cameraSurface = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurface == null) {
        break missingId;
      }

      id = R.id.flash_button;
      RoundMapButton flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.takePicture;
      ImageView takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding any other view type
      // throws ClassCastException here.
      return new CameraViewBinding((ConstraintLayout) rootView, backButton, cameraSurface,
          flashButton, takePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
