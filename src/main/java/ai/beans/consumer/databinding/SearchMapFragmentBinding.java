/*
 * Binds the search_map_fragment layout: a CoordinatorLayout root plus thirty-one required
 * descendants looked up by id. Among them are a map view, address, marker and welcome panels,
 * RoundMapButtons, text rows, containers and two Guidelines, each exposed as a public final field,
 * and the root is exposed a second time as relativeLayout. Both inflate overloads build the root
 * and hand it to bind, which can also take a root inflated elsewhere. bind checks every id in a
 * fixed order and stops at the first one absent, so an instance exists only when the whole set was
 * found, and callers can use any field without null checks.
 */
package ai.beans.consumer.databinding;

import ai.beans.common.maps.RoundMapButton;
import ai.beans.common.maps.mapproviders.BeansMapGoogleImpl;
import ai.beans.consumer.R;
import ai.beans.consumer.widgets.BeansAddressDetailsPanel;
import ai.beans.consumer.widgets.BeansMarkerPanel;
import ai.beans.consumer.widgets.BeansWelcomePanel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchMapFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BeansAddressDetailsPanel addressDetailsPanel;

  @NonNull
  public final LinearLayout confirmBtn;

  @NonNull
  public final RelativeLayout confirmBtnContainer;

  @NonNull
  public final TextView confirmBtnLine1;

  @NonNull
  public final TextView confirmBtnLine2;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final RelativeLayout deleteBtnContainer;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final BeansMapGoogleImpl embeddedMapViewGoogle;

  @NonNull
  public final RoundMapButton exitRoutingBtn;

  @NonNull
  public final FrameLayout googleMapWidgetContainer;

  @NonNull
  public final LinearLayout laneInfoLayout;

  @NonNull
  public final RoundMapButton locationButton;

  @NonNull
  public final RoundMapButton markerLinkButton;

  @NonNull
  public final BeansMarkerPanel markerPanel;

  /**
   * The two Guidelines are required like every other view, so removing either from the layout
   * makes bind throw even though a Guideline is only a layout helper.
   */
  @NonNull
  public final Guideline panelGuideBottom;

  @NonNull
  public final Guideline panelGuideTop;

  @NonNull
  public final LinearLayout realisticViewLayout;

  @NonNull
  public final RelativeLayout realisticViewLayoutContainer;

  /**
   * Despite its name this is a CoordinatorLayout and is the root itself, not a looked-up child, so
   * this field and getRoot return the same view.
   */
  @NonNull
  public final CoordinatorLayout relativeLayout;

  @NonNull
  public final RoundMapButton satelliteButton;

  @NonNull
  public final RoundMapButton shareButton1;

  @NonNull
  public final TextView speedLimitLabel;

  @NonNull
  public final LinearLayout speedLimitLayout;

  @NonNull
  public final TextView speedLimitText;

  @NonNull
  public final LinearLayout tdLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RelativeLayout transparentViewConfirm;

  @NonNull
  public final RelativeLayout transparentViewDelete;

  @NonNull
  public final BeansWelcomePanel welcomePanel;

  /**
   * Arguments follow the field order exactly. Many neighbours share a type, such as several
   * TextViews, RelativeLayouts and LinearLayouts and five RoundMapButtons, so swapping two of them
   * in a call would still compile but put views in the wrong fields.
   */
  private SearchMapFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BeansAddressDetailsPanel addressDetailsPanel, @NonNull LinearLayout confirmBtn,
      @NonNull RelativeLayout confirmBtnContainer, @NonNull TextView confirmBtnLine1,
      @NonNull TextView confirmBtnLine2, @NonNull ImageView deleteBtn,
      @NonNull RelativeLayout deleteBtnContainer, @NonNull LinearLayout distanceLayout,
      @NonNull TextView distanceText, @NonNull BeansMapGoogleImpl embeddedMapViewGoogle,
      @NonNull RoundMapButton exitRoutingBtn, @NonNull FrameLayout googleMapWidgetContainer,
      @NonNull LinearLayout laneInfoLayout, @NonNull RoundMapButton locationButton,
      @NonNull RoundMapButton markerLinkButton, @NonNull BeansMarkerPanel markerPanel,
      @NonNull Guideline panelGuideBottom, @NonNull Guideline panelGuideTop,
      @NonNull LinearLayout realisticViewLayout, @NonNull RelativeLayout realisticViewLayoutContainer,
      @NonNull CoordinatorLayout relativeLayout, @NonNull RoundMapButton satelliteButton,
      @NonNull RoundMapButton shareButton1, @NonNull TextView speedLimitLabel,
      @NonNull LinearLayout speedLimitLayout, @NonNull TextView speedLimitText,
      @NonNull LinearLayout tdLayout, @NonNull LinearLayout timeLayout, @NonNull TextView timeText,
      @NonNull RelativeLayout transparentViewConfirm, @NonNull RelativeLayout transparentViewDelete,
      @NonNull BeansWelcomePanel welcomePanel) {
    this.rootView = rootView;
    this.addressDetailsPanel = addressDetailsPanel;
    this.confirmBtn = confirmBtn;
    this.confirmBtnContainer = confirmBtnContainer;
    this.confirmBtnLine1 = confirmBtnLine1;
    this.confirmBtnLine2 = confirmBtnLine2;
    this.deleteBtn = deleteBtn;
    this.deleteBtnContainer = deleteBtnContainer;
    this.distanceLayout = distanceLayout;
    this.distanceText = distanceText;
    this.embeddedMapViewGoogle = embeddedMapViewGoogle;
    this.exitRoutingBtn = exitRoutingBtn;
    this.googleMapWidgetContainer = googleMapWidgetContainer;
    this.laneInfoLayout = laneInfoLayout;
    this.locationButton = locationButton;
    this.markerLinkButton = markerLinkButton;
    this.markerPanel = markerPanel;
    this.panelGuideBottom = panelGuideBottom;
    this.panelGuideTop = panelGuideTop;
    this.realisticViewLayout = realisticViewLayout;
    this.realisticViewLayoutContainer = realisticViewLayoutContainer;
    this.relativeLayout = relativeLayout;
    this.satelliteButton = satelliteButton;
    this.shareButton1 = shareButton1;
    this.speedLimitLabel = speedLimitLabel;
    this.speedLimitLayout = speedLimitLayout;
    this.speedLimitText = speedLimitText;
    this.tdLayout = tdLayout;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
    this.transparentViewConfirm = transparentViewConfirm;
    this.transparentViewDelete = transparentViewDelete;
    this.welcomePanel = welcomePanel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout attributes into layout
    // parameters, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Here parent only lets the root's layout
    // attributes become layout parameters, and attaching is done by hand so that bind always
    // receives the new root and not the parent, which the inflater would return if it attached.
    View root = inflater.inflate(R.layout.search_map_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this line throws
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMapFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the code after it. The block itself can only end
    // by returning, so reaching the lines below always means id names a missing view.
    missingId: {
      id = R.id.addressDetailsPanel;
      // findChildViewById searches only the root's descendants and never matches rootView itself.
      // It returns null when the id is absent or when rootView is not a ViewGroup, and either case
      // ends in the exception below.
      BeansAddressDetailsPanel addressDetailsPanel = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsPanel == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      // The result type is taken from the variable, so a view with this id of another class throws
      // ClassCastException here instead of the missing-view exception.
      LinearLayout confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtnContainer;
      RelativeLayout confirmBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtnContainer == null) {
        break missingId;
      }

      id = R.id.confirmBtnLine1;
      TextView confirmBtnLine1 = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtnLine1 == null) {
        break missingId;
      }

      id = R.id.confirmBtnLine2;
      TextView confirmBtnLine2 = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtnLine2 == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtnContainer;
      RelativeLayout deleteBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnContainer == null) {
        break missingId;
      }

      // From here several ids use underscores while the fields use camel case. The layout must
      // define the id as written in the lookup, and the field name plays no part in it.
      id = R.id.distance_layout;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      // The map view is checked like any other child, so a layout without it fails in bind before
      // any caller can reach this field.
      id = R.id.embedded_map_view_google;
      BeansMapGoogleImpl embeddedMapViewGoogle = ViewBindings.findChildViewById(rootView, id);
      if (embeddedMapViewGoogle == null) {
        break missingId;
      }

      id = R.id.exit_routing_btn;
      RoundMapButton exitRoutingBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitRoutingBtn == null) {
        break missingId;
      }

      id = R.id.googleMapWidgetContainer;
      FrameLayout googleMapWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (googleMapWidgetContainer == null) {
        break missingId;
      }

      id = R.id.lane_info_layout;
      LinearLayout laneInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (laneInfoLayout == null) {
        break missingId;
      }

      id = R.id.location_button;
      RoundMapButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.marker_link_button;
      RoundMapButton markerLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (markerLinkButton == null) {
        break missingId;
      }

      id = R.id.markerPanel;
      BeansMarkerPanel markerPanel = ViewBindings.findChildViewById(rootView, id);
      if (markerPanel == null) {
        break missingId;
      }

      id = R.id.panelGuideBottom;
      Guideline panelGuideBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelGuideBottom == null) {
        break missingId;
      }

      id = R.id.panelGuideTop;
      Guideline panelGuideTop = ViewBindings.findChildViewById(rootView, id);
      if (panelGuideTop == null) {
        break missingId;
      }

      id = R.id.realistic_view_layout;
      LinearLayout realisticViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (realisticViewLayout == null) {
        break missingId;
      }

      id = R.id.realistic_view_layout_container;
      RelativeLayout realisticViewLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (realisticViewLayoutContainer == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because findChildViewById never looks
      // at rootView itself. This cast comes before the remaining lookups, so a root of the wrong
      // type throws ClassCastException before satelliteButton is checked.
      CoordinatorLayout relativeLayout = (CoordinatorLayout) rootView;

      id = R.id.satellite_button;
      RoundMapButton satelliteButton = ViewBindings.findChildViewById(rootView, id);
      if (satelliteButton == null) {
        break missingId;
      }

      id = R.id.share_button1;
      RoundMapButton shareButton1 = ViewBindings.findChildViewById(rootView, id);
      if (shareButton1 == null) {
        break missingId;
      }

      id = R.id.speed_limit_label;
      TextView speedLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitLabel == null) {
        break missingId;
      }

      id = R.id.speed_limit_layout;
      LinearLayout speedLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitLayout == null) {
        break missingId;
      }

      id = R.id.speed_limit_text;
      TextView speedLimitText = ViewBindings.findChildViewById(rootView, id);
      if (speedLimitText == null) {
        break missingId;
      }

      id = R.id.td_layout;
      LinearLayout tdLayout = ViewBindings.findChildViewById(rootView, id);
      if (tdLayout == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.transparentViewConfirm;
      RelativeLayout transparentViewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (transparentViewConfirm == null) {
        break missingId;
      }

      id = R.id.transparentViewDelete;
      RelativeLayout transparentViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (transparentViewDelete == null) {
        break missingId;
      }

      id = R.id.welcomePanel;
      BeansWelcomePanel welcomePanel = ViewBindings.findChildViewById(rootView, id);
      if (welcomePanel == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object already held in relativeLayout, so the
      // stored root and relativeLayout end up identical.
      return new SearchMapFragmentBinding((CoordinatorLayout) rootView, addressDetailsPanel,
          confirmBtn, confirmBtnContainer, confirmBtnLine1, confirmBtnLine2, deleteBtn,
          deleteBtnContainer, distanceLayout, distanceText, embeddedMapViewGoogle, exitRoutingBtn,
          googleMapWidgetContainer, laneInfoLayout, locationButton, markerLinkButton, markerPanel,
          panelGuideBottom, panelGuideTop, realisticViewLayout, realisticViewLayoutContainer,
          relativeLayout, satelliteButton, shareButton1, speedLimitLabel, speedLimitLayout,
          speedLimitText, tdLayout, timeLayout, timeText, transparentViewConfirm,
          transparentViewDelete, welcomePanel);
    }
    // id still holds the lookup that failed, so only the first missing view in the order above is
    // reported. For example, a layout lacking both deleteBtn and welcomePanel is reported as
    // missing deleteBtn only. getResourceName turns the int id into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException at bind time, so a missing view shows up when
    // the layout is bound and never as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
