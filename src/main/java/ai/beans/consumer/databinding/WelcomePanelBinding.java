/*
 * Binds the welcome_panel layout: a LinearLayout root holding five images, a RelativeLayout resize
 * bar and an arrow image. inflate builds the tree and passes its root to bind, which checks those
 * seven children in order and throws on the first one absent. The root is exposed twice, through
 * getRoot and as staticInfoPanel.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WelcomePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final RelativeLayout resizeBar;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout staticInfoPanel;

  @NonNull
  public final ImageView updownArrow;

  private WelcomePanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ImageView image5, @NonNull RelativeLayout resizeBar,
      @NonNull LinearLayout staticInfoPanel, @NonNull ImageView updownArrow) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.resizeBar = resizeBar;
    this.staticInfoPanel = staticInfoPanel;
    this.updownArrow = updownArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the panel root, with parent used only for layout
    // params.
    View root = inflater.inflate(R.layout.welcome_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomePanelBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      // The five image lookups run first. If image1 through image3 exist and image4 does not, id
      // is R.id.image4 when the block exits.
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.resizeBar;
      RelativeLayout resizeBar = ViewBindings.findChildViewById(rootView, id);
      if (resizeBar == null) {
        break missingId;
      }

      // There is no lookup here: staticInfoPanel is taken from the root itself, so it can never be
      // missing and needs no id check.
      LinearLayout staticInfoPanel = (LinearLayout) rootView;

      // updownArrow is checked last, so its id is reported only when every earlier child was
      // found.
      id = R.id.updownArrow;
      ImageView updownArrow = ViewBindings.findChildViewById(rootView, id);
      if (updownArrow == null) {
        break missingId;
      }

      return new WelcomePanelBinding((LinearLayout) rootView, image1, image2, image3, image4, image5,
          resizeBar, staticInfoPanel, updownArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException carrying the resource name. For example, the
    // name ends in id/resizeBar when the resize bar is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
