/*
 * Holds typed references to the views of the address_details_panel layout so callers can reach
 * them without doing their own lookups. Either inflate method builds the layout from
 * R.layout.address_details_panel and hands its root to bind. bind looks up 36 child views by id,
 * one after another, and only when every one is found passes them with the root to the private
 * constructor. If any lookup returns null, bind throws a NullPointerException naming the first
 * missing id, so no partly filled binding ever reaches a caller. The object keeps no state beyond
 * these final references, which are set once at construction.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressDetailsPanelBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to RelativeLayout. It is exposed through
   * getRoot, and when inflate is used it is the inflated layout root rather than any parent it was
   * added to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and is set once by the constructor from a non-null lookup result,
   * so code holding a binding can use the fields without null checks.
   */
  @NonNull
  public final TextView addressAptName;

  @NonNull
  public final TextView addressDistanceEffort;

  @NonNull
  public final TextView addressLine1;

  @NonNull
  public final TextView addressLine2;

  @NonNull
  public final LinearLayout addressPanel;

  @NonNull
  public final TextView addressUnit;

  @NonNull
  public final RelativeLayout beansDataPanel;

  /**
   * bubble1 to bubble3 pair by number with the bubbleIcon and bubbleLabel fields. For example,
   * bubble2, bubbleIcon2 and bubbleLabel2 come from the ids bubble_2, bubble_icon_2 and
   * bubble_label_2.
   */
  @NonNull
  public final RelativeLayout bubble1;

  @NonNull
  public final RelativeLayout bubble2;

  @NonNull
  public final RelativeLayout bubble3;

  @NonNull
  public final ImageView bubbleIcon1;

  @NonNull
  public final ImageView bubbleIcon2;

  @NonNull
  public final ImageView bubbleIcon3;

  @NonNull
  public final TextView bubbleLabel1;

  @NonNull
  public final TextView bubbleLabel2;

  @NonNull
  public final TextView bubbleLabel3;

  @NonNull
  public final RelativeLayout crimeAndTipsPanel;

  @NonNull
  public final ImageView crimeIcon;

  @NonNull
  public final TextView crimeLevelText;

  @NonNull
  public final TextView crimeLevelTitle;

  @NonNull
  public final ContentLoadingProgressBar crimeProgressBar;

  @NonNull
  public final RelativeLayout crimeSliderPanel;

  @NonNull
  public final AppCompatButton deliveryProofButton;

  @NonNull
  public final ImageView navigateBtn;

  @NonNull
  public final TextView note;

  @NonNull
  public final ImageView notesIcon;

  @NonNull
  public final RelativeLayout notesInnerPanel;

  @NonNull
  public final RelativeLayout notesPanel;

  @NonNull
  public final RelativeLayout photoProofContainer;

  @NonNull
  public final RelativeLayout resizeBar;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final TextView tipsLevelText;

  @NonNull
  public final TextView tipsLevelTitle;

  @NonNull
  public final ContentLoadingProgressBar tipsProgressBar;

  @NonNull
  public final RelativeLayout tipsSliderPanel;

  @NonNull
  public final ImageView updownArrow;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which calls it
   * after every lookup has succeeded. The parameters follow the field order, and swapping two
   * arguments of the same type would still compile but would bind the wrong views.
   */
  private AddressDetailsPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressAptName, @NonNull TextView addressDistanceEffort,
      @NonNull TextView addressLine1, @NonNull TextView addressLine2,
      @NonNull LinearLayout addressPanel, @NonNull TextView addressUnit,
      @NonNull RelativeLayout beansDataPanel, @NonNull RelativeLayout bubble1,
      @NonNull RelativeLayout bubble2, @NonNull RelativeLayout bubble3,
      @NonNull ImageView bubbleIcon1, @NonNull ImageView bubbleIcon2,
      @NonNull ImageView bubbleIcon3, @NonNull TextView bubbleLabel1,
      @NonNull TextView bubbleLabel2, @NonNull TextView bubbleLabel3,
      @NonNull RelativeLayout crimeAndTipsPanel, @NonNull ImageView crimeIcon,
      @NonNull TextView crimeLevelText, @NonNull TextView crimeLevelTitle,
      @NonNull ContentLoadingProgressBar crimeProgressBar,
      @NonNull RelativeLayout crimeSliderPanel, @NonNull AppCompatButton deliveryProofButton,
      @NonNull ImageView navigateBtn, @NonNull TextView note, @NonNull ImageView notesIcon,
      @NonNull RelativeLayout notesInnerPanel, @NonNull RelativeLayout notesPanel,
      @NonNull RelativeLayout photoProofContainer, @NonNull RelativeLayout resizeBar,
      @NonNull ImageView tipsIcon, @NonNull TextView tipsLevelText,
      @NonNull TextView tipsLevelTitle, @NonNull ContentLoadingProgressBar tipsProgressBar,
      @NonNull RelativeLayout tipsSliderPanel, @NonNull ImageView updownArrow) {
    // Assignments are done without checks, because the non-null guarantee comes from bind having
    // tested each argument before calling.
    this.rootView = rootView;
    this.addressAptName = addressAptName;
    this.addressDistanceEffort = addressDistanceEffort;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.addressPanel = addressPanel;
    this.addressUnit = addressUnit;
    this.beansDataPanel = beansDataPanel;
    this.bubble1 = bubble1;
    this.bubble2 = bubble2;
    this.bubble3 = bubble3;
    this.bubbleIcon1 = bubbleIcon1;
    this.bubbleIcon2 = bubbleIcon2;
    this.bubbleIcon3 = bubbleIcon3;
    this.bubbleLabel1 = bubbleLabel1;
    this.bubbleLabel2 = bubbleLabel2;
    this.bubbleLabel3 = bubbleLabel3;
    this.crimeAndTipsPanel = crimeAndTipsPanel;
    this.crimeIcon = crimeIcon;
    this.crimeLevelText = crimeLevelText;
    this.crimeLevelTitle = crimeLevelTitle;
    this.crimeProgressBar = crimeProgressBar;
    this.crimeSliderPanel = crimeSliderPanel;
    this.deliveryProofButton = deliveryProofButton;
    this.navigateBtn = navigateBtn;
    this.note = note;
    this.notesIcon = notesIcon;
    this.notesInnerPanel = notesInnerPanel;
    this.notesPanel = notesPanel;
    this.photoProofContainer = photoProofContainer;
    this.resizeBar = resizeBar;
    this.tipsIcon = tipsIcon;
    this.tipsLevelText = tipsLevelText;
    this.tipsLevelTitle = tipsLevelTitle;
    this.tipsProgressBar = tipsProgressBar;
    this.tipsSliderPanel = tipsSliderPanel;
    this.updownArrow = updownArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attach, so the returned root has
   * no parent and the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static AddressDetailsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed, but attachToRoot is false so that inflate returns the new layout root,
    // which is the view bind needs, rather than the parent. The parent still lets LayoutInflater
    // build layout params for that root.
    View root = inflater.inflate(R.layout.address_details_panel, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true a non-null parent is
    // required, since a null parent makes the addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached, so attaching does not change
    // which views are found.
    return bind(root);
  }

  /**
   * Looks up each required view below rootView in a fixed order that matches the field order, and
   * builds the binding only if all 36 are found. A view found with the right id but a different
   * class fails with a ClassCastException at the assignment to the typed local, not through the
   * missing-id path.
   */
  @NonNull
  public static AddressDetailsPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so after a break the variable still holds the
      // id that failed. If address_line1 and note were both absent, the address_line1 check comes
      // first and only that name is reported.
      id = R.id.address_apt_name;
      TextView addressAptName = ViewBindings.findChildViewById(rootView, id);
      if (addressAptName == null) {
        break missingId;
      }

      id = R.id.address_distance_effort;
      TextView addressDistanceEffort = ViewBindings.findChildViewById(rootView, id);
      if (addressDistanceEffort == null) {
        break missingId;
      }

      id = R.id.address_line1;
      TextView addressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1 == null) {
        break missingId;
      }

      id = R.id.address_line2;
      TextView addressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2 == null) {
        break missingId;
      }

      id = R.id.address_panel;
      LinearLayout addressPanel = ViewBindings.findChildViewById(rootView, id);
      if (addressPanel == null) {
        break missingId;
      }

      id = R.id.address_unit;
      TextView addressUnit = ViewBindings.findChildViewById(rootView, id);
      if (addressUnit == null) {
        break missingId;
      }

      id = R.id.beans_data_panel;
      RelativeLayout beansDataPanel = ViewBindings.findChildViewById(rootView, id);
      if (beansDataPanel == null) {
        break missingId;
      }

      id = R.id.bubble_1;
      RelativeLayout bubble1 = ViewBindings.findChildViewById(rootView, id);
      if (bubble1 == null) {
        break missingId;
      }

      id = R.id.bubble_2;
      RelativeLayout bubble2 = ViewBindings.findChildViewById(rootView, id);
      if (bubble2 == null) {
        break missingId;
      }

      id = R.id.bubble_3;
      RelativeLayout bubble3 = ViewBindings.findChildViewById(rootView, id);
      if (bubble3 == null) {
        break missingId;
      }

      id = R.id.bubble_icon_1;
      ImageView bubbleIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (bubbleIcon1 == null) {
        break missingId;
      }

      id = R.id.bubble_icon_2;
      ImageView bubbleIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (bubbleIcon2 == null) {
        break missingId;
      }

      id = R.id.bubble_icon_3;
      ImageView bubbleIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (bubbleIcon3 == null) {
        break missingId;
      }

      id = R.id.bubble_label_1;
      TextView bubbleLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLabel1 == null) {
        break missingId;
      }

      id = R.id.bubble_label_2;
      TextView bubbleLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLabel2 == null) {
        break missingId;
      }

      id = R.id.bubble_label_3;
      TextView bubbleLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLabel3 == null) {
        break missingId;
      }

      // Most ids from here on use camelCase names, unlike the underscore names above; the field
      // names are the same either way, so use the R.id name as written in the layout.
      id = R.id.crimeAndTipsPanel;
      RelativeLayout crimeAndTipsPanel = ViewBindings.findChildViewById(rootView, id);
      if (crimeAndTipsPanel == null) {
        break missingId;
      }

      id = R.id.crimeIcon;
      ImageView crimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (crimeIcon == null) {
        break missingId;
      }

      id = R.id.crimeLevelText;
      TextView crimeLevelText = ViewBindings.findChildViewById(rootView, id);
      if (crimeLevelText == null) {
        break missingId;
      }

      id = R.id.crimeLevelTitle;
      TextView crimeLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (crimeLevelTitle == null) {
        break missingId;
      }

      id = R.id.crimeProgressBar;
      ContentLoadingProgressBar crimeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (crimeProgressBar == null) {
        break missingId;
      }

      id = R.id.crimeSliderPanel;
      RelativeLayout crimeSliderPanel = ViewBindings.findChildViewById(rootView, id);
      if (crimeSliderPanel == null) {
        break missingId;
      }

      id = R.id.delivery_proof_button;
      AppCompatButton deliveryProofButton = ViewBindings.findChildViewById(rootView, id);
      if (deliveryProofButton == null) {
        break missingId;
      }

      id = R.id.navigateBtn;
      ImageView navigateBtn = ViewBindings.findChildViewById(rootView, id);
      if (navigateBtn == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.notesIcon;
      ImageView notesIcon = ViewBindings.findChildViewById(rootView, id);
      if (notesIcon == null) {
        break missingId;
      }

      id = R.id.notesInnerPanel;
      RelativeLayout notesInnerPanel = ViewBindings.findChildViewById(rootView, id);
      if (notesInnerPanel == null) {
        break missingId;
      }

      id = R.id.notesPanel;
      RelativeLayout notesPanel = ViewBindings.findChildViewById(rootView, id);
      if (notesPanel == null) {
        break missingId;
      }

      id = R.id.photo_proof_container;
      RelativeLayout photoProofContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoProofContainer == null) {
        break missingId;
      }

      id = R.id.resizeBar;
      RelativeLayout resizeBar = ViewBindings.findChildViewById(rootView, id);
      if (resizeBar == null) {
        break missingId;
      }

      id = R.id.tipsIcon;
      ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.tipsLevelText;
      TextView tipsLevelText = ViewBindings.findChildViewById(rootView, id);
      if (tipsLevelText == null) {
        break missingId;
      }

      id = R.id.tipsLevelTitle;
      TextView tipsLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsLevelTitle == null) {
        break missingId;
      }

      id = R.id.tipsProgressBar;
      ContentLoadingProgressBar tipsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tipsProgressBar == null) {
        break missingId;
      }

      id = R.id.tipsSliderPanel;
      RelativeLayout tipsSliderPanel = ViewBindings.findChildViewById(rootView, id);
      if (tipsSliderPanel == null) {
        break missingId;
      }

      id = R.id.updownArrow;
      // updownArrow is the last of the 36 lookups. A new required view needs its own step here,
      // plus a field, a constructor parameter and an argument in the call below, all kept in the
      // same position.
      ImageView updownArrow = ViewBindings.findChildViewById(rootView, id);
      if (updownArrow == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast requires the layout's root element to
      // be a RelativeLayout; any other root type fails here with a ClassCastException even though
      // every child was found.
      return new AddressDetailsPanelBinding((RelativeLayout) rootView, addressAptName,
          addressDistanceEffort, addressLine1, addressLine2, addressPanel, addressUnit,
          beansDataPanel, bubble1, bubble2, bubble3, bubbleIcon1, bubbleIcon2, bubbleIcon3,
          bubbleLabel1, bubbleLabel2, bubbleLabel3, crimeAndTipsPanel, crimeIcon, crimeLevelText,
          crimeLevelTitle, crimeProgressBar, crimeSliderPanel, deliveryProofButton, navigateBtn,
          note, notesIcon, notesInnerPanel, notesPanel, photoProofContainer, resizeBar, tipsIcon,
          tipsLevelText, tipsLevelTitle, tipsProgressBar, tipsSliderPanel, updownArrow);
    }
    // Runs only after a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so a missing note view yields a message ending in id/note rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a layout that lacks any
    // required view fails at bind time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
