/*
 * Holds typed references to the drawer_fragment layout: a LinearLayout root, two TextViews for the
 * version and email, one ImageView and a set of InfoRow widgets from the common widgets package.
 * inflate inflates the layout and passes its root to bind. bind resolves thirteen IDs in the same
 * order as the constructor parameters and stops at the first one that is missing. Some resource
 * IDs are snake case (app_version, id_verification, profile_image) and others camel case (rateUs),
 * but every field name is camel case. If an ID is renamed in the layout, the matching R.id
 * reference in bind must be changed too.
 */
package ai.beans.consumer.databinding;

import ai.beans.common.widgets.InfoRow;
import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the drawer_fragment layout; ten of the thirteen fields
 * are InfoRow widgets.
 */
public final class DrawerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InfoRow account;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView email;

  @NonNull
  public final InfoRow help;

  @NonNull
  public final InfoRow idVerification;

  @NonNull
  public final InfoRow privacy;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final InfoRow proofs;

  @NonNull
  public final InfoRow rateUs;

  @NonNull
  public final InfoRow settings;

  @NonNull
  public final InfoRow subscribe;

  @NonNull
  public final InfoRow surveyor;

  @NonNull
  public final InfoRow terms;

  /**
   * Thirteen arguments are matched by position, and ten of them share the InfoRow type. Swapping
   * two InfoRow arguments in the call from bind would still compile but would wire the wrong rows
   * to the wrong fields.
   */
  private DrawerFragmentBinding(@NonNull LinearLayout rootView, @NonNull InfoRow account,
      @NonNull TextView appVersion, @NonNull TextView email, @NonNull InfoRow help,
      @NonNull InfoRow idVerification, @NonNull InfoRow privacy, @NonNull ImageView profileImage,
      @NonNull InfoRow proofs, @NonNull InfoRow rateUs, @NonNull InfoRow settings,
      @NonNull InfoRow subscribe, @NonNull InfoRow surveyor, @NonNull InfoRow terms) {
    this.rootView = rootView;
    this.account = account;
    this.appVersion = appVersion;
    this.email = email;
    this.help = help;
    this.idVerification = idVerification;
    this.privacy = privacy;
    this.profileImage = profileImage;
    this.proofs = proofs;
    this.rateUs = rateUs;
    this.settings = settings;
    this.subscribe = subscribe;
    this.surveyor = surveyor;
    this.terms = terms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a drawer view that is not attached and has no parent layout params; the caller must
    // place getRoot() in its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. It receives parent only to build layout params,
    // and addView below does the attaching only when attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding that lookup's
    // ID. The thirteen checks run in order, so a missing account row is reported even if later
    // views are also missing.
    missingId: {
      id = R.id.account;
      // InfoRow comes from the generic return type, so a view with this ID that is not an InfoRow
      // throws ClassCastException here rather than the missing-view exception.
      InfoRow account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      // The snake-case ID app_version fills the camel-case field appVersion.
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.help;
      InfoRow help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.id_verification;
      InfoRow idVerification = ViewBindings.findChildViewById(rootView, id);
      if (idVerification == null) {
        break missingId;
      }

      id = R.id.privacy;
      InfoRow privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.proofs;
      InfoRow proofs = ViewBindings.findChildViewById(rootView, id);
      if (proofs == null) {
        break missingId;
      }

      // rateUs is one of the few IDs already in camel case, so its ID and field name match.
      id = R.id.rateUs;
      InfoRow rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.settings;
      InfoRow settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.subscribe;
      InfoRow subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.surveyor;
      InfoRow surveyor = ViewBindings.findChildViewById(rootView, id);
      if (surveyor == null) {
        break missingId;
      }

      id = R.id.terms;
      InfoRow terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is any other class fails here
      // even after all thirteen children were found.
      return new DrawerFragmentBinding((LinearLayout) rootView, account, appVersion, email, help,
          idVerification, privacy, profileImage, proofs, rateUs, settings, subscribe, surveyor,
          terms);
    }
    // getResourceName turns the numeric ID back into a name of the form package:id/terms, which
    // the exception message then reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
