/*
 * Binds round_map_button's content inside a caller-supplied parent instead of creating a separate
 * root. inflate puts the layout's views straight into parent and then binds parent itself, so
 * getRoot returns the parent and innerImageView is searched for beneath it. Only the two-argument
 * inflate exists, and parent is required.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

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
    // parent is mandatory because the layout is inflated into it and it becomes the binding root;
    // a null parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater.inflate attaches the inflated views to parent and
    // returns parent; the return value is unused because parent is bound directly next.
    inflater.inflate(R.layout.round_map_button, parent);
    return bind(parent);
  }

  @NonNull
  public static RoundMapButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.innerImageView;
      ImageView innerImageView = ViewBindings.findChildViewById(rootView, id);
      if (innerImageView == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any parent class works, and the binding
      // root is whatever view was bound rather than a view from the layout.
      return new RoundMapButtonBinding(rootView, innerImageView);
    }
    // On a miss id is R.id.innerImageView, whose resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
