/*
 * Binds the beans_text_overlay_marker layout, whose RelativeLayout root has a single looked-up
 * child, the labelText TextView. Both inflate overloads inflate the layout and pass its root to
 * bind. bind throws a NullPointerException naming labelText if that view is absent; otherwise it
 * uses the root for both markerContainer and getRoot().
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BeansTextOverlayMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RelativeLayout markerContainer;

  private BeansTextOverlayMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelText, @NonNull RelativeLayout markerContainer) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.markerContainer = markerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeansTextOverlayMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeansTextOverlayMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attachToRoot set to false. When attachToParent is true, the
    // addView call below attaches the view, so bind still receives the layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.beans_text_overlay_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeansTextOverlayMarkerBinding bind(@NonNull View rootView) {
    int id;
    // labelText is the only ID checked, so this block can only break with id set to labelText.
    missingId: {
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root doubles as markerContainer, so no lookup can fail for it. The cast also requires
      // the inflated root to be a RelativeLayout.
      RelativeLayout markerContainer = (RelativeLayout) rootView;

      return new BeansTextOverlayMarkerBinding((RelativeLayout) rootView, labelText,
          markerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
