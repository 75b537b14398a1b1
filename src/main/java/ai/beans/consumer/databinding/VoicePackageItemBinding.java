/*
 * Binds the voice_package_item layout, a LinearLayout row with a progress bar, a check box and
 * three text views. The inflate overloads create the row and delegate to bind, which resolves each
 * child by id. The resulting holder keeps those references final, so a binding stays tied to the
 * view tree it was built from.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoicePackageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckBox voiceDownloaded;

  @NonNull
  public final TextView voiceLanguage;

  @NonNull
  public final TextView voiceSize;

  @NonNull
  public final TextView voiceType;

  private VoicePackageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull CheckBox voiceDownloaded,
      @NonNull TextView voiceLanguage, @NonNull TextView voiceSize, @NonNull TextView voiceType) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.voiceDownloaded = voiceDownloaded;
    this.voiceLanguage = voiceLanguage;
    this.voiceSize = voiceSize;
    this.voiceType = voiceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicePackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicePackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching through inflate would make it return parent
    // instead of the row, and bind needs the row.
    View root = inflater.inflate(R.layout.voice_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicePackageItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      // Lookup order decides the reported id. With progressBar found and voiceDownloaded missing,
      // the exception names voiceDownloaded even if later views are also absent.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.voiceDownloaded;
      CheckBox voiceDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (voiceDownloaded == null) {
        break missingId;
      }

      id = R.id.voiceLanguage;
      TextView voiceLanguage = ViewBindings.findChildViewById(rootView, id);
      if (voiceLanguage == null) {
        break missingId;
      }

      id = R.id.voiceSize;
      TextView voiceSize = ViewBindings.findChildViewById(rootView, id);
      if (voiceSize == null) {
        break missingId;
      }

      id = R.id.voiceType;
      TextView voiceType = ViewBindings.findChildViewById(rootView, id);
      if (voiceType == null) {
        break missingId;
      }

      return new VoicePackageItemBinding((LinearLayout) rootView, progressBar, voiceDownloaded,
          voiceLanguage, voiceSize, voiceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException rather than returned, so callers never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
