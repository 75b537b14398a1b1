/*
 * Holds typed references to the data_collector_dialog layout: a LinearLayout root with four
 * TextViews, an EditText and an ImageView. inflate passes the root to bind. bind resolves six IDs
 * in the order cancel, instructions, notes_edit_box, submit, title, typeIcon, and throws on the
 * first one that is absent, so an instance exists only when all six views are present. Every field
 * is final, so a binding keeps the views found at bind time for as long as it lives.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DataCollectorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final EditText notesEditBox;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Private, so an instance can only come from bind, which guarantees that none of these arguments
   * is null.
   */
  private DataCollectorDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView instructions, @NonNull EditText notesEditBox, @NonNull TextView submit,
      @NonNull TextView title, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.instructions = instructions;
    this.notesEditBox = notesEditBox;
    this.submit = submit;
    this.title = title;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataCollectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached dialog view; the caller supplies the container, for example by setting it
    // as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataCollectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the LinearLayout root; attaching
    // happens through the attachToParent check below.
    View root = inflater.inflate(R.layout.data_collector_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataCollectorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this labelled block with id set to the ID just tried, so the
    // exception always reports the earliest missing one in lookup order.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      // The resource ID is notes_edit_box while the field is notesEditBox, the ID in camel case.
      id = R.id.notes_edit_box;
      // The EditText type is taken from this assignment, so a non-EditText view with this ID fails
      // here with ClassCastException.
      EditText notesEditBox = ViewBindings.findChildViewById(rootView, id);
      if (notesEditBox == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.typeIcon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // Casting the root to LinearLayout makes a layout with any other root class fail with
      // ClassCastException, even when all six children were found.
      return new DataCollectorDialogBinding((LinearLayout) rootView, cancel, instructions,
          notesEditBox, submit, title, typeIcon);
    }
    // The resource name is looked up only on failure, and the message then reads like "Missing
    // required view with ID: " followed by a name of the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
