/*
 * Inflates or wraps proof_row_layout, a ConstraintLayout root holding two address texts, a time
 * text, an inner ConstraintLayout container and a thumbnail image inside a CardView. Both inflate
 * overloads pass the new root to bind. bind resolves the six children in a fixed order and returns
 * an instance only when every one exists, so callers can fill the fields without null checks.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProofRowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address1;

  @NonNull
  public final TextView address2;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final CardView thumbnailContainer;

  @NonNull
  public final TextView time;

  private ProofRowLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address1,
      @NonNull TextView address2, @NonNull ConstraintLayout container,
      @NonNull ImageView thumbnail, @NonNull CardView thumbnailContainer, @NonNull TextView time) {
    this.rootView = rootView;
    this.address1 = address1;
    this.address2 = address2;
    this.container = container;
    this.thumbnail = thumbnail;
    this.thumbnailContainer = thumbnailContainer;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProofRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProofRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params while attach is false; root is attached below
    // only when attachToParent is true, which requires a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.proof_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProofRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run address1, address2, container, thumbnail, thumbnail_container, time. id is
    // overwritten before each one and break skips the rest, so if thumbnail and time are both
    // missing the message names thumbnail.
    missingId: {
      id = R.id.address1;
      TextView address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address2;
      TextView address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.container;
      // container is a separate ConstraintLayout found by id, distinct from the root even though
      // both have the same class.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      // The lookup result is assigned to CardView without a check, so a view with this id of
      // another class throws ClassCastException here.
      CardView thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // after all six children were found.
      return new ProofRowLayoutBinding((ConstraintLayout) rootView, address1, address2, container,
          thumbnail, thumbnailContainer, time);
    }
    // getResourceName maps the numeric id held at the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
