/*
 * Binds the round_map_button layout's single inner ImageView. inflate adds the layout's content
 * into the given parent and then binds against that parent, so getRoot returns the parent. bind
 * searches the root's subtree for innerImageView and throws, naming that ID, if it is absent.
 */
package ai.beans.common.databinding;

import ai.beans.common.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoundMapButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView innerImageView;

  private RoundMapButtonBinding(@NonNull View rootView, @NonNull ImageView innerImageView) {
    this.rootView = rootView;
    this.innerImageView = innerImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundMapButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", because the content is always attached
    // to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.round_map_button, parent);
    return bind(parent);
  }

  @NonNull
  public static RoundMapButtonBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.innerImageView;
      // This is the only lookup, so whenever bind throws, the message names innerImageView.
      ImageView innerImageView = ViewBindings.findChildViewById(rootView, id);
      if (innerImageView == null) {
        break missingId;
      }

      return new RoundMapButtonBinding(rootView, innerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
