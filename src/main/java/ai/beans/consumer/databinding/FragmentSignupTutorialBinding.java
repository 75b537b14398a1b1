/*
 * Holds typed references to the four id-bearing views of the fragment_signup_tutorial layout under
 * a RelativeLayout root. The inflate overloads inflate the layout unattached, optionally add it to
 * the parent, and pass the root to bind. bind looks up actionButton, closeBtn,
 * pagerPositionIndicator and tutorialManager in that order, and either builds the binding with all
 * four or throws a NullPointerException naming the first id it could not find.
 */
package ai.beans.consumer.databinding;

import ai.beans.common.tutorial.PagePositionIndicator;
import ai.beans.common.tutorial.TutorialManager;
import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSignupTutorialBinding implements ViewBinding {
  /**
   * The root view given to bind, exposed only through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final PagePositionIndicator pagerPositionIndicator;

  @NonNull
  public final TutorialManager tutorialManager;

  private FragmentSignupTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView closeBtn,
      @NonNull PagePositionIndicator pagerPositionIndicator,
      @NonNull TutorialManager tutorialManager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeBtn = closeBtn;
    this.pagerPositionIndicator = pagerPositionIndicator;
    this.tutorialManager = tutorialManager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the result is the layout root and not the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_signup_tutorial, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupTutorialBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Any failed lookup jumps past the return to the throw after this block.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.pagerPositionIndicator;
      PagePositionIndicator pagerPositionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerPositionIndicator == null) {
        break missingId;
      }

      id = R.id.tutorialManager;
      TutorialManager tutorialManager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialManager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException.
      return new FragmentSignupTutorialBinding((RelativeLayout) rootView, actionButton, closeBtn,
          pagerPositionIndicator, tutorialManager);
    }
    // Converts the integer id into its resource name so the message identifies the missing view,
    // for example one ending in id/closeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
