/*
 * Binds the views of the beans_marker layout to typed fields. inflate builds the layout and passes
 * its root to bind, which looks up four child views by id. bind reuses the root itself as
 * markerContainer, so that field and getRoot refer to the same RelativeLayout. A missing child
 * stops bind with a NullPointerException naming the first id not found.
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

public final class BeansMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final RelativeLayout leftImageContainer;

  /**
   * Holds the same object as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout markerContainer;

  @NonNull
  public final TextView rightText;

  private BeansMarkerBinding(@NonNull RelativeLayout rootView, @NonNull CardView container,
      @NonNull ImageView leftImage, @NonNull RelativeLayout leftImageContainer,
      @NonNull RelativeLayout markerContainer, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.container = container;
    this.leftImage = leftImage;
    this.leftImageContainer = leftImageContainer;
    this.markerContainer = markerContainer;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeansMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeansMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the marker root rather than the parent. With
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.beans_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeansMarkerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.leftImageContainer;
      RelativeLayout leftImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftImageContainer == null) {
        break missingId;
      }

      // The root itself serves as markerContainer, so it is cast rather than searched for, and no
      // null check is needed. A root that is not a RelativeLayout fails here with a
      // ClassCastException before rightText is looked up.
      RelativeLayout markerContainer = (RelativeLayout) rootView;

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new BeansMarkerBinding((RelativeLayout) rootView, container, leftImage,
          leftImageContainer, markerContainer, rightText);
    }
    // id still holds the last id tried, so a missing leftImageContainer is reported even when
    // rightText is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
