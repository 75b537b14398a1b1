/*
 * Holds typed references to the eleven id-bearing views of the fragment_user_profile layout under
 * a RelativeLayout root. The inflate overloads inflate the layout without attaching it, attach it
 * to the parent on request, and pass the root to bind. bind looks up each required id in
 * declaration order and builds the binding only after every one is found. If a view is missing it
 * throws a NullPointerException naming the first missing resource, so fields of a returned binding
 * are never null.
 */
package ai.beans.consumer.databinding;

import ai.beans.common.widgets.CommonToolbar;
import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * The layout root handed to bind, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonToolbar commonToolbar;

  @NonNull
  public final TextView displayEmail;

  /**
   * firstName, lastName, phone and teamId are the editable fields; each must be an EditText (or
   * subclass) in the layout, or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView sectionHeader;

  /**
   * A separate view from sectionHeader, found under its own id section_header_2.
   */
  @NonNull
  public final TextView sectionHeader2;

  @NonNull
  public final TextView signout;

  @NonNull
  public final RelativeLayout signoutPanel;

  @NonNull
  public final EditText teamId;

  private FragmentUserProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonToolbar commonToolbar, @NonNull TextView displayEmail,
      @NonNull EditText firstName, @NonNull EditText lastName, @NonNull EditText phone,
      @NonNull ImageView profileImage, @NonNull TextView sectionHeader,
      @NonNull TextView sectionHeader2, @NonNull TextView signout,
      @NonNull RelativeLayout signoutPanel, @NonNull EditText teamId) {
    this.rootView = rootView;
    this.commonToolbar = commonToolbar;
    this.displayEmail = displayEmail;
    this.firstName = firstName;
    this.lastName = lastName;
    this.phone = phone;
    this.profileImage = profileImage;
    this.sectionHeader = sectionHeader;
    this.sectionHeader2 = sectionHeader2;
    this.signout = signout;
    this.signoutPanel = signoutPanel;
    this.teamId = teamId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root; attaching, if
    // requested, is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // A null lookup breaks out of this labeled block to the throw below; the return inside is the
    // only success path.
    missingId: {
      id = R.id.commonToolbar;
      CommonToolbar commonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbar == null) {
        break missingId;
      }

      // Checked in declaration order: if display_email and teamId were both missing, the exception
      // would name display_email, since it is looked up earlier.
      id = R.id.display_email;
      TextView displayEmail = ViewBindings.findChildViewById(rootView, id);
      if (displayEmail == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.section_header;
      TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.section_header_2;
      TextView sectionHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader2 == null) {
        break missingId;
      }

      id = R.id.signout;
      TextView signout = ViewBindings.findChildViewById(rootView, id);
      if (signout == null) {
        break missingId;
      }

      id = R.id.signout_panel;
      RelativeLayout signoutPanel = ViewBindings.findChildViewById(rootView, id);
      if (signoutPanel == null) {
        break missingId;
      }

      id = R.id.teamId;
      EditText teamId = ViewBindings.findChildViewById(rootView, id);
      if (teamId == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise ClassCastException
      // is thrown after all eleven lookups have passed.
      return new FragmentUserProfileBinding((RelativeLayout) rootView, commonToolbar, displayEmail,
          firstName, lastName, phone, profileImage, sectionHeader, sectionHeader2, signout,
          signoutPanel, teamId);
    }
    // The message carries the resolved resource name, for example one ending in id/signout_panel,
    // not the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
