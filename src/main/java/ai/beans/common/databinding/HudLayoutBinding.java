/*
 * Binds the hud_layout view tree to typed fields: a RelativeLayout root holding a check mark
 * image, a message text, a nested container and a circular progress bar. Both inflate overloads
 * create the view unattached, optionally add it to parent, and pass it to bind. bind resolves the
 * four children in a fixed order and either returns the binding or throws, naming the first ID it
 * could not find.
 */
package ai.beans.common.databinding;

import ai.beans.common.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HudLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView hudMessage;

  @NonNull
  public final RelativeLayout leftContainer;

  @NonNull
  public final ProgressBar progressCircular;

  private HudLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkMark,
      @NonNull TextView hudMessage, @NonNull RelativeLayout leftContainer,
      @NonNull ProgressBar progressCircular) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.hudMessage = hudMessage;
    this.leftContainer = leftContainer;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HudLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HudLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for the root from
    // parent. The actual attach happens only below, through addView.
    View root = inflater.inflate(R.layout.hud_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HudLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Example: if checkMark and hud_message are found but leftContainer is not, id stays at
    // R.id.leftContainer. progress_circular is never searched, and the message ends in
    // "id/leftContainer".
    missingId: {
      id = R.id.checkMark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.hud_message;
      TextView hudMessage = ViewBindings.findChildViewById(rootView, id);
      if (hudMessage == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      RelativeLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      return new HudLayoutBinding((RelativeLayout) rootView, checkMark, hudMessage, leftContainer,
          progressCircular);
    }
    // getResourceName turns the numeric ID into a "package:type/entry" string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
