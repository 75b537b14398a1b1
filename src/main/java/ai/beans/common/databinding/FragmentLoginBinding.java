/*
 * Binds the fragment_login layout, a RelativeLayout root holding a firebase login Button, a google
 * login ImageButton and a logo image. inflate creates the view tree and passes its root to bind;
 * bind resolves the three children by id in that order and either returns the binding or throws a
 * NullPointerException naming the first child it did not find.
 */
package ai.beans.common.databinding;

import ai.beans.common.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button firebaseLoginBtn;

  @NonNull
  public final ImageButton googleLoginBtn;

  @NonNull
  public final ImageView logo;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button firebaseLoginBtn,
      @NonNull ImageButton googleLoginBtn, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.firebaseLoginBtn = firebaseLoginBtn;
    this.googleLoginBtn = googleLoginBtn;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break out of this labeled block on the first null; only a full set of non-null views
    // reaches the constructor.
    missingId: {
      id = R.id.firebase_login_btn;
      Button firebaseLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (firebaseLoginBtn == null) {
        break missingId;
      }

      id = R.id.google_login_btn;
      ImageButton googleLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginBtn == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new FragmentLoginBinding((RelativeLayout) rootView, firebaseLoginBtn, googleLoginBtn,
          logo);
    }
    // Reached only through a break, when id still holds the identifier whose lookup returned null;
    // for example a layout lacking logo reports logo's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
