/*
 * Inflates or wraps the info_window_layout view tree and exposes its four required children as
 * typed final fields beside the ConstraintLayout root. Both inflate overloads hand the new root to
 * bind. bind resolves each child by id in a fixed order and throws on the first one that is
 * absent, so a built instance never holds a null view. Callers read the fields instead of
 * repeating id lookups on the tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout innerContainer;

  @NonNull
  public final RelativeLayout markerPointer;

  @NonNull
  public final TextView title;

  private InfoWindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ConstraintLayout innerContainer,
      @NonNull RelativeLayout markerPointer, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.innerContainer = innerContainer;
    this.markerPointer = markerPointer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here because attachToParent is passed as
    // false; the view is added below only on request, and a true flag with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.info_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every missing view to one error path. id always holds the last id
    // tried, so the exception names the first absent view in the order description,
    // innerContainer, markerPointer, title.
    missingId: {
      id = R.id.description;
      // findChildViewById returns a generic type that is assigned without a check, so a view with
      // this id but of another class throws ClassCastException here rather than the missing-view
      // error.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.innerContainer;
      ConstraintLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.markerPointer;
      RelativeLayout markerPointer = ViewBindings.findChildViewById(rootView, id);
      if (markerPointer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all four children were found.
      return new InfoWindowLayoutBinding((ConstraintLayout) rootView, description, innerContainer,
          markerPointer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
