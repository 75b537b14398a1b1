/*
 * Binds the voice_skin_item layout, a LinearLayout row whose children are three text views and a
 * radio button. inflate creates the row, optionally adds it to a parent, and passes it to bind.
 * bind looks up all four children and returns a holder only when each one exists.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoiceSkinItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView voiceId;

  @NonNull
  public final TextView voiceLanguage;

  /**
   * A RadioButton whose checked state lives in the view itself, not in this holder.
   */
  @NonNull
  public final RadioButton voiceSelected;

  @NonNull
  public final TextView voiceType;

  private VoiceSkinItemBinding(@NonNull LinearLayout rootView, @NonNull TextView voiceId,
      @NonNull TextView voiceLanguage, @NonNull RadioButton voiceSelected,
      @NonNull TextView voiceType) {
    this.rootView = rootView;
    this.voiceId = voiceId;
    this.voiceLanguage = voiceLanguage;
    this.voiceSelected = voiceSelected;
    this.voiceType = voiceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceSkinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceSkinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_skin_item, parent, false);
    // The row is added after inflation when attachToParent is true, so parent must then be
    // non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSkinItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      // With voiceId and voiceLanguage present but voiceSelected absent, the third step breaks and
      // the message names voiceSelected.
      id = R.id.voiceId;
      TextView voiceId = ViewBindings.findChildViewById(rootView, id);
      if (voiceId == null) {
        break missingId;
      }

      id = R.id.voiceLanguage;
      TextView voiceLanguage = ViewBindings.findChildViewById(rootView, id);
      if (voiceLanguage == null) {
        break missingId;
      }

      id = R.id.voiceSelected;
      RadioButton voiceSelected = ViewBindings.findChildViewById(rootView, id);
      if (voiceSelected == null) {
        break missingId;
      }

      id = R.id.voiceType;
      TextView voiceType = ViewBindings.findChildViewById(rootView, id);
      if (voiceType == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a LinearLayout and throws ClassCastException
      // otherwise.
      return new VoiceSkinItemBinding((LinearLayout) rootView, voiceId, voiceLanguage,
          voiceSelected, voiceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
