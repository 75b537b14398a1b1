/*
 * Gives typed, non-null references to the root of the beans_marker_v2 layout and to eight named
 * views inside it, among them a CardView, an ImageView, a TextView and two plain View fields.
 * inflate inflates the layout, optionally adds it to a parent and passes the root to bind. bind
 * looks up all eight IDs in alphabetical order and builds the instance only when every one is
 * found. Unlike the small marker, markerContainer here is found by its own ID rather than being
 * taken as the root.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BeansMarkerV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * circularView and selectedBgView are declared only as View, so callers must cast them to use
   * any subclass method.
   */
  @NonNull
  public final View circularView;

  @NonNull
  public final CardView container;

  @NonNull
  public final RelativeLayout leftBackgroundContainer;

  @NonNull
  public final RelativeLayout markerContainer;

  @NonNull
  public final ImageView markerIconView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final View selectedBgView;

  @NonNull
  public final RelativeLayout selectedMarkerView;

  private BeansMarkerV2Binding(@NonNull RelativeLayout rootView, @NonNull View circularView,
      @NonNull CardView container, @NonNull RelativeLayout leftBackgroundContainer,
      @NonNull RelativeLayout markerContainer, @NonNull ImageView markerIconView,
      @NonNull TextView rightText, @NonNull View selectedBgView,
      @NonNull RelativeLayout selectedMarkerView) {
    this.rootView = rootView;
    this.circularView = circularView;
    this.container = container;
    this.leftBackgroundContainer = leftBackgroundContainer;
    this.markerContainer = markerContainer;
    this.markerIconView = markerIconView;
    this.rightText = rightText;
    this.selectedBgView = selectedBgView;
    this.selectedMarkerView = selectedMarkerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeansMarkerV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must attach getRoot()
    // somewhere before the marker can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeansMarkerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding the view is left to the
    // attachToParent check that follows.
    View root = inflater.inflate(R.layout.beans_marker_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeansMarkerV2Binding bind(@NonNull View rootView) {
    int id;
    // The first ID in this sequence that cannot be found ends the block, and the IDs after it are
    // never checked. id keeps the failing value for the error message after the block.
    missingId: {
      id = R.id.circularView;
      View circularView = ViewBindings.findChildViewById(rootView, id);
      if (circularView == null) {
        break missingId;
      }

      id = R.id.container;
      // findChildViewById is generic, so the CardView type comes from this assignment. If the view
      // with this ID is some other class, this line fails with ClassCastException rather than with
      // the missing-view exception.
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.leftBackgroundContainer;
      RelativeLayout leftBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.markerContainer;
      RelativeLayout markerContainer = ViewBindings.findChildViewById(rootView, id);
      if (markerContainer == null) {
        break missingId;
      }

      id = R.id.markerIconView;
      ImageView markerIconView = ViewBindings.findChildViewById(rootView, id);
      if (markerIconView == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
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

      // The root is cast to RelativeLayout here, so a layout with any other root class throws
      // ClassCastException even after every child has been found.
      return new BeansMarkerV2Binding((RelativeLayout) rootView, circularView, container,
          leftBackgroundContainer, markerContainer, markerIconView, rightText, selectedBgView,
          selectedMarkerView);
    }
    // The message ends with the full resource name of the first missing ID, for example one of the
    // form package:id/rightText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
