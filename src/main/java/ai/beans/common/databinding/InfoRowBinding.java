/*
 * Binds an info text and a left image button to typed fields. inflate inflates info_row straight
 * into the given parent and then binds against the parent itself. The lookups therefore search the
 * parent's whole subtree, and getRoot returns the parent rather than a newly created view.
 */
package ai.beans.common.databinding;

import ai.beans.common.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageButton leftImageButton;

  private InfoRowBinding(@NonNull View rootView, @NonNull TextView info,
      @NonNull ImageButton leftImageButton) {
    this.rootView = rootView;
    this.info = info;
    this.leftImageButton = leftImageButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The check makes a null parent fail at once with the message "parent"; the @NonNull
    // annotation by itself does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.info_row, parent);
    return bind(parent);
  }

  /**
   * rootView is kept as given with no cast, so any View type can serve as the root, as long as it
   * contains both IDs.
   */
  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // info is searched before leftImageButton, so when both are absent the reported ID is info.
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.leftImageButton;
      ImageButton leftImageButton = ViewBindings.findChildViewById(rootView, id);
      if (leftImageButton == null) {
        break missingId;
      }

      return new InfoRowBinding(rootView, info, leftImageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
