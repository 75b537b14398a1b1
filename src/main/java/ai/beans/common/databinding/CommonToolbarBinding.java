/*
 * Holds typed references to fourteen views of the common_toolbar layout plus its LinearLayout
 * root. inflate creates the layout and passes its root to bind, which looks each child up by id in
 * a fixed order and either builds the binding or throws a NullPointerException naming the first
 * missing view. The root is also exposed as commonToolbar, so that field and getRoot return the
 * same object.
 */
package ai.beans.common.databinding;

import ai.beans.common.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout brlMain;

  @NonNull
  public final Button btnSearch;

  /**
   * Same object as rootView: bind assigns the root here instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout commonToolbar;

  @NonNull
  public final ImageView hamburger;

  @NonNull
  public final TextView leftToolbarButton;

  @NonNull
  public final TextView minorTextActionBar;

  @NonNull
  public final RelativeLayout regularModeContainer;

  @NonNull
  public final ImageView rightImageButton;

  @NonNull
  public final TextView rightToolbarButton;

  @NonNull
  public final RelativeLayout searchBoxContainer;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView textActionBar;

  /**
   * Declared as plain View, so callers get no widget-specific methods on this child without
   * casting.
   */
  @NonNull
  public final View viewLine2;

  /**
   * Stores every reference as given; bind calls this only after all lookups succeeded, so no field
   * is null for a binding built by bind.
   */
  private CommonToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull RelativeLayout brlMain, @NonNull Button btnSearch,
      @NonNull LinearLayout commonToolbar, @NonNull ImageView hamburger,
      @NonNull TextView leftToolbarButton, @NonNull TextView minorTextActionBar,
      @NonNull RelativeLayout regularModeContainer, @NonNull ImageView rightImageButton,
      @NonNull TextView rightToolbarButton, @NonNull RelativeLayout searchBoxContainer,
      @NonNull ImageView share, @NonNull TextView textActionBar, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.brlMain = brlMain;
    this.btnSearch = btnSearch;
    this.commonToolbar = commonToolbar;
    this.hamburger = hamburger;
    this.leftToolbarButton = leftToolbarButton;
    this.minorTextActionBar = minorTextActionBar;
    this.regularModeContainer = regularModeContainer;
    this.rightImageButton = rightImageButton;
    this.rightToolbarButton = rightToolbarButton;
    this.searchBoxContainer = searchBoxContainer;
    this.share = share;
    this.textActionBar = textActionBar;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: inflates without a parent, so the root gets no parent-derived layout
    // params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater itself never attaches; attaching is done with addView when
    // requested, which throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.common_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id set to the missing view's identifier;
    // with several views missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.brl_main;
      RelativeLayout brlMain = ViewBindings.findChildViewById(rootView, id);
      if (brlMain == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as commonToolbar, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout commonToolbar = (LinearLayout) rootView;

      id = R.id.hamburger;
      ImageView hamburger = ViewBindings.findChildViewById(rootView, id);
      if (hamburger == null) {
        break missingId;
      }

      id = R.id.leftToolbarButton;
      TextView leftToolbarButton = ViewBindings.findChildViewById(rootView, id);
      if (leftToolbarButton == null) {
        break missingId;
      }

      id = R.id.minor_text_action_bar;
      TextView minorTextActionBar = ViewBindings.findChildViewById(rootView, id);
      if (minorTextActionBar == null) {
        break missingId;
      }

      id = R.id.regularModeContainer;
      RelativeLayout regularModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (regularModeContainer == null) {
        break missingId;
      }

      id = R.id.rightImageButton;
      ImageView rightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rightImageButton == null) {
        break missingId;
      }

      id = R.id.rightToolbarButton;
      TextView rightToolbarButton = ViewBindings.findChildViewById(rootView, id);
      if (rightToolbarButton == null) {
        break missingId;
      }

      id = R.id.searchBoxContainer;
      RelativeLayout searchBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxContainer == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.text_action_bar;
      TextView textActionBar = ViewBindings.findChildViewById(rootView, id);
      if (textActionBar == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      return new CommonToolbarBinding((LinearLayout) rootView, backButton, brlMain, btnSearch,
          commonToolbar, hamburger, leftToolbarButton, minorTextActionBar, regularModeContainer,
          rightImageButton, rightToolbarButton, searchBoxContainer, share, textActionBar, viewLine2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
