/*
 * Holds typed references to the views of the fragment_address_details_bottom_sheet layout, so
 * callers avoid repeated id lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds each required child by id and hands all of them, with the root, to the
 * private constructor. A binding therefore exists only when every listed child was found; the
 * first absent one makes bind throw instead. The object keeps no state beyond these final
 * references, and getRoot returns the top view that callers place on screen.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from the static inflate and bind methods, because the constructor is
 * private; every field is set once there and never changes.
 */
public final class FragmentAddressDetailsBottomSheetBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the passed view to NestedScrollView, so a root of any
   * other type fails with ClassCastException before this is ever set.
   */
  @NonNull
  private final NestedScrollView rootView;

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

  /**
   * The crime and tips rows are held in parallel fields: each has an icon, a level text, a
   * ContentLoadingProgressBar and a slider panel.
   */
  @NonNull
  public final ContentLoadingProgressBar crimeProgressBar;

  @NonNull
  public final RelativeLayout crimeSliderPanel;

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
  public final RelativeLayout resizeBar;

  @NonNull
  public final ImageView tipsIcon;

  @NonNull
  public final TextView tipsLevelText;

  @NonNull
  public final ContentLoadingProgressBar tipsProgressBar;

  @NonNull
  public final RelativeLayout tipsSliderPanel;

  @NonNull
  public final ImageView updownArrow;

  /**
   * Takes the root followed by every child in alphabetical field order, and bind passes its found
   * views in this same order. Adding a view therefore means adding a parameter here and an
   * argument in bind at the matching position.
   */
  private FragmentAddressDetailsBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView addressAptName, @NonNull TextView addressDistanceEffort,
      @NonNull TextView addressLine1, @NonNull TextView addressLine2,
      @NonNull LinearLayout addressPanel, @NonNull TextView addressUnit,
      @NonNull RelativeLayout beansDataPanel, @NonNull ImageView bubbleIcon1,
      @NonNull ImageView bubbleIcon2, @NonNull ImageView bubbleIcon3,
      @NonNull TextView bubbleLabel1, @NonNull TextView bubbleLabel2, @NonNull TextView bubbleLabel3,
      @NonNull RelativeLayout crimeAndTipsPanel, @NonNull ImageView crimeIcon,
      @NonNull TextView crimeLevelText, @NonNull ContentLoadingProgressBar crimeProgressBar,
      @NonNull RelativeLayout crimeSliderPanel, @NonNull ImageView navigateBtn,
      @NonNull TextView note, @NonNull ImageView notesIcon, @NonNull RelativeLayout notesInnerPanel,
      @NonNull RelativeLayout notesPanel, @NonNull RelativeLayout resizeBar,
      @NonNull ImageView tipsIcon, @NonNull TextView tipsLevelText,
      @NonNull ContentLoadingProgressBar tipsProgressBar, @NonNull RelativeLayout tipsSliderPanel,
      @NonNull ImageView updownArrow) {
    this.rootView = rootView;
    this.addressAptName = addressAptName;
    this.addressDistanceEffort = addressDistanceEffort;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.addressPanel = addressPanel;
    this.addressUnit = addressUnit;
    this.beansDataPanel = beansDataPanel;
    this.bubbleIcon1 = bubbleIcon1;
    this.bubbleIcon2 = bubbleIcon2;
    this.bubbleIcon3 = bubbleIcon3;
    this.bubbleLabel1 = bubbleLabel1;
    this.bubbleLabel2 = bubbleLabel2;
    this.bubbleLabel3 = bubbleLabel3;
    this.crimeAndTipsPanel = crimeAndTipsPanel;
    this.crimeIcon = crimeIcon;
    this.crimeLevelText = crimeLevelText;
    this.crimeProgressBar = crimeProgressBar;
    this.crimeSliderPanel = crimeSliderPanel;
    this.navigateBtn = navigateBtn;
    this.note = note;
    this.notesIcon = notesIcon;
    this.notesInnerPanel = notesInnerPanel;
    this.notesPanel = notesPanel;
    this.resizeBar = resizeBar;
    this.tipsIcon = tipsIcon;
    this.tipsLevelText = tipsLevelText;
    this.tipsProgressBar = tipsProgressBar;
    this.tipsSliderPanel = tipsSliderPanel;
    this.updownArrow = updownArrow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root the binding was built from, typed as NestedScrollView through a
    // covariant return of the ViewBinding method.
    return rootView;
  }

  @NonNull
  public static FragmentAddressDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted. LayoutInflater still uses parent to build layout
    // params for the root, and the tree is added by hand below. This way bind receives the
    // inflated root rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_address_details_bottom_sheet, parent, false);
    // With attachToParent true, parent must be non-null despite @Nullable, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the layout's ids, such as a root inflated elsewhere;
   * rootView itself must be a NestedScrollView or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentAddressDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by id.
    int id;
    // The labeled block acts as a single failure exit. Every lookup writes id first, so when a
    // check breaks out, id still names the view that was not found and the code after the block
    // can report it.
    missingId: {
      id = R.id.address_apt_name;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. The result is assigned to the
      // declared type, so a view of another class under this id fails with ClassCastException.
      TextView addressAptName = ViewBindings.findChildViewById(rootView, id);
      if (addressAptName == null) {
        break missingId;
      }

      id = R.id.address_distance_effort;
      TextView addressDistanceEffort = ViewBindings.findChildViewById(rootView, id);
      if (addressDistanceEffort == null) {
        break missingId;
      }

      // Worked case: if address_line1 is absent, id holds R.id.address_line1 when the break runs,
      // none of the later ids are looked up, and the exception message names that id.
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

      // Last of the 29 child lookups; passing this check means every required child exists.
      id = R.id.updownArrow;
      ImageView updownArrow = ViewBindings.findChildViewById(rootView, id);
      if (updownArrow == null) {
        break missingId;
      }

      // Reached only when none of the 29 checks broke out. The cast of rootView happens here,
      // after all child lookups, so a wrong root type surfaces only when every child exists.
      return new FragmentAddressDetailsBottomSheetBinding((NestedScrollView) rootView,
          addressAptName, addressDistanceEffort, addressLine1, addressLine2, addressPanel,
          addressUnit, beansDataPanel, bubbleIcon1, bubbleIcon2, bubbleIcon3, bubbleLabel1,
          bubbleLabel2, bubbleLabel3, crimeAndTipsPanel, crimeIcon, crimeLevelText, crimeProgressBar,
          crimeSliderPanel, navigateBtn, note, notesIcon, notesInnerPanel, notesPanel, resizeBar,
          tipsIcon, tipsLevelText, tipsProgressBar, tipsSliderPanel, updownArrow);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message is
    // readable; an id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with the resource
    // name, for example one ending in id/address_line1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
