/*
 * Inflates or wraps notes_dialog, a LinearLayout root with an EditText, notesEditBox, and two
 * TextViews, cancel and submit. Both inflate overloads delegate to bind, which looks up the three
 * children in order and returns an instance only when all of them exist, so the public fields are
 * never null.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText notesEditBox;

  @NonNull
  public final TextView submit;

  private NotesDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull EditText notesEditBox, @NonNull TextView submit) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.notesEditBox = notesEditBox;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params while attach is false; root is added afterwards only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.notes_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, notes_edit_box, submit. id holds the last id tried, so a layout lacking
    // both cancel and submit reports only cancel.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.notes_edit_box;
      // The generic lookup is assigned to EditText without a check, so a plain TextView with this
      // id throws ClassCastException here rather than the missing-view error.
      EditText notesEditBox = ViewBindings.findChildViewById(rootView, id);
      if (notesEditBox == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new NotesDialogBinding((LinearLayout) rootView, cancel, notesEditBox, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
