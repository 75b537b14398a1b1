/*
 * Binds the info_row_with_label layout's info text, label text and right-hand image to typed
 * fields. inflate adds the layout's content to the given parent and binds against that parent, so
 * getRoot returns the parent. bind can also be called on any view whose subtree holds the three
 * IDs. It checks them in order and throws, naming the first one missing.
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

public final class InfoRowWithLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView rightImageButton;

  private InfoRowWithLabelBinding(@NonNull View rootView, @NonNull TextView info,
      @NonNull TextView label, @NonNull ImageView rightImageButton) {
    this.rootView = rootView;
    this.info = info;
    this.label = label;
    this.rightImageButton = rightImageButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoRowWithLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly because the content is always attached to it; no detached
    // form of inflate exists for this layout.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no addView step
    // follows.
    inflater.inflate(R.layout.info_row_with_label, parent);
    return bind(parent);
  }

  @NonNull
  public static InfoRowWithLabelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Order is info, label, rightImageButton. Example: a tree missing only label throws with a
    // message ending in "id/label", and rightImageButton is not searched.
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.rightImageButton;
      // The lookup is typed as ImageView, so any ImageView subclass with this ID satisfies it.
      ImageView rightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rightImageButton == null) {
        break missingId;
      }

      return new InfoRowWithLabelBinding(rootView, info, label, rightImageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
