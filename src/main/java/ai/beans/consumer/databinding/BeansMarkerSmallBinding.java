/*
 * Wraps an inflated beans_marker_small layout in one object that holds typed, non-null references
 * to its root and four views inside it. Both inflate overloads inflate the layout and hand the
 * root to bind. bind finds each child by ID in a fixed order, then either builds the instance or
 * throws an exception that names the first ID it could not find. The root must be a RelativeLayout
 * because bind casts it, and markerContainer and getRoot() both hold that same root.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BeansMarkerSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final RelativeLayout leftImageContainer;

  @NonNull
  public final RelativeLayout markerContainer;

  @NonNull
  public final RelativeLayout markerPointer;

  private BeansMarkerSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView leftImage,
      @NonNull RelativeLayout leftImageContainer, @NonNull RelativeLayout markerContainer,
      @NonNull RelativeLayout markerPointer) {
    this.rootView = rootView;
    this.container = container;
    this.leftImage = leftImage;
    this.leftImageContainer = leftImageContainer;
    this.markerContainer = markerContainer;
    this.markerPointer = markerPointer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeansMarkerSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere,
    // so the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeansMarkerSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it uses parent only to build layout params;
    // attaching happens in the separate step below, and bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.beans_marker_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeansMarkerSmallBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the ID just tried,
    // and the code after the block reports exactly that view. For example, if leftImage is
    // missing, the exception names leftImage and leftImageContainer is never looked up.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.leftImageContainer;
      RelativeLayout leftImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftImageContainer == null) {
        break missingId;
      }

      // markerContainer is not looked up by ID; it is the root view itself, so this field and
      // getRoot() return the same object.
      RelativeLayout markerContainer = (RelativeLayout) rootView;

      id = R.id.markerPointer;
      RelativeLayout markerPointer = ViewBindings.findChildViewById(rootView, id);
      if (markerPointer == null) {
        break missingId;
      }

      return new BeansMarkerSmallBinding((RelativeLayout) rootView, container, leftImage,
          leftImageContainer, markerContainer, markerPointer);
    }
    // getResourceName returns a string of the form package:id/markerPointer, and that string is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
