/*
 * Binds the tutorial_page layout's major text, minor text and image to typed fields. inflate adds
 * the content into the given parent and binds against that parent, so getRoot returns the parent.
 * bind checks the three IDs in order and throws, naming the first one missing.
 */
package ai.beans.common.databinding;

import ai.beans.common.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TutorialPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView majorText;

  @NonNull
  public final TextView minorText;

  @NonNull
  public final ImageView tutorialImage;

  private TutorialPageBinding(@NonNull View rootView, @NonNull TextView majorText,
      @NonNull TextView minorText, @NonNull ImageView tutorialImage) {
    this.rootView = rootView;
    this.majorText = majorText;
    this.minorText = minorText;
    this.tutorialImage = tutorialImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", because the content is always attached
    // to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the binding wraps
    // parent rather than a new view.
    inflater.inflate(R.layout.tutorial_page, parent);
    return bind(parent);
  }

  @NonNull
  public static TutorialPageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The lookups run majorText, minorText, tutorialImage. Example: a tree lacking both text views
    // reports majorText, since the search stops at the first break.
    missingId: {
      id = R.id.majorText;
      TextView majorText = ViewBindings.findChildViewById(rootView, id);
      if (majorText == null) {
        break missingId;
      }

      id = R.id.minorText;
      TextView minorText = ViewBindings.findChildViewById(rootView, id);
      if (minorText == null) {
        break missingId;
      }

      id = R.id.tutorialImage;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type can be the root.
      return new TutorialPageBinding(rootView, majorText, minorText, tutorialImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
