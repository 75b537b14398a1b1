/*
 * Holds typed references to the seventeen id-bearing views of the fragment_search layout, kept
 * under a RelativeLayout root, so callers read fields instead of searching the hierarchy. Both
 * inflate overloads inflate the layout unattached, add it to the parent if asked, and hand the
 * root to bind. bind looks up each required id in a fixed order and builds an instance only when
 * every lookup succeeds. If any view is missing it throws a NullPointerException naming that
 * resource, so no instance ever holds a null field.
 */
package ai.beans.consumer.databinding;

import ai.beans.common.widgets.autocomplete.BeansAutocompleteWidget;
import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; it is kept private and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addressDisplayContainer;

  @NonNull
  public final TextView addressString1;

  @NonNull
  public final TextView addressString2;

  /**
   * This and unitAutocompleteWidget are two separate widgets of the same type, told apart only by
   * their ids autoCompleteWidget and unitAutocompleteWidget.
   */
  @NonNull
  public final BeansAutocompleteWidget autoCompleteWidget;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView backToSearchButton;

  @NonNull
  public final RelativeLayout clearSearchBtn;

  @NonNull
  public final RelativeLayout currentSelectedAddressContainer;

  @NonNull
  public final TextView currentSelection;

  @NonNull
  public final ImageView drawerButton;

  @NonNull
  public final ImageView launchDirectionsBtn;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * The only ConstraintLayout here; the layout must declare a ConstraintLayout (or subclass) under
   * this id, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout searchDisplayContainer;

  @NonNull
  public final TextView selectedUnit;

  @NonNull
  public final BeansAutocompleteWidget unitAutocompleteWidget;

  @NonNull
  public final RelativeLayout unitSelectionPanel;

  @NonNull
  public final RelativeLayout unitSelectionSubPanel;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addressDisplayContainer, @NonNull TextView addressString1,
      @NonNull TextView addressString2, @NonNull BeansAutocompleteWidget autoCompleteWidget,
      @NonNull ImageView backButton, @NonNull ImageView backToSearchButton,
      @NonNull RelativeLayout clearSearchBtn,
      @NonNull RelativeLayout currentSelectedAddressContainer, @NonNull TextView currentSelection,
      @NonNull ImageView drawerButton, @NonNull ImageView launchDirectionsBtn,
      @NonNull RelativeLayout searchContainer, @NonNull ConstraintLayout searchDisplayContainer,
      @NonNull TextView selectedUnit, @NonNull BeansAutocompleteWidget unitAutocompleteWidget,
      @NonNull RelativeLayout unitSelectionPanel,
      @NonNull RelativeLayout unitSelectionSubPanel) {
    this.rootView = rootView;
    this.addressDisplayContainer = addressDisplayContainer;
    this.addressString1 = addressString1;
    this.addressString2 = addressString2;
    this.autoCompleteWidget = autoCompleteWidget;
    this.backButton = backButton;
    this.backToSearchButton = backToSearchButton;
    this.clearSearchBtn = clearSearchBtn;
    this.currentSelectedAddressContainer = currentSelectedAddressContainer;
    this.currentSelection = currentSelection;
    this.drawerButton = drawerButton;
    this.launchDirectionsBtn = launchDirectionsBtn;
    this.searchContainer = searchContainer;
    this.searchDisplayContainer = searchDisplayContainer;
    this.selectedUnit = selectedUnit;
    this.unitAutocompleteWidget = unitAutocompleteWidget;
    this.unitSelectionPanel = unitSelectionPanel;
    this.unitSelectionSubPanel = unitSelectionSubPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into LayoutParams,
    // since there is no parent to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent;
    // the parent is used only to build LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; success returns from
    // inside it, so code after the block runs only on failure.
    missingId: {
      id = R.id.addressDisplayContainer;
      // Lookups run in declaration order, which decides the reported id: if backButton and
      // drawerButton are both absent, the exception names backButton's id because it is checked
      // first.
      RelativeLayout addressDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressDisplayContainer == null) {
        break missingId;
      }

      id = R.id.address_string_1;
      TextView addressString1 = ViewBindings.findChildViewById(rootView, id);
      if (addressString1 == null) {
        break missingId;
      }

      id = R.id.address_string_2;
      TextView addressString2 = ViewBindings.findChildViewById(rootView, id);
      if (addressString2 == null) {
        break missingId;
      }

      id = R.id.autoCompleteWidget;
      BeansAutocompleteWidget autoCompleteWidget = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteWidget == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backToSearchButton;
      ImageView backToSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (backToSearchButton == null) {
        break missingId;
      }

      id = R.id.clearSearchBtn;
      RelativeLayout clearSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchBtn == null) {
        break missingId;
      }

      id = R.id.currentSelectedAddressContainer;
      RelativeLayout currentSelectedAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentSelectedAddressContainer == null) {
        break missingId;
      }

      id = R.id.currentSelection;
      TextView currentSelection = ViewBindings.findChildViewById(rootView, id);
      if (currentSelection == null) {
        break missingId;
      }

      id = R.id.drawerButton;
      ImageView drawerButton = ViewBindings.findChildViewById(rootView, id);
      if (drawerButton == null) {
        break missingId;
      }

      id = R.id.launchDirectionsBtn;
      ImageView launchDirectionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (launchDirectionsBtn == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchDisplayContainer;
      ConstraintLayout searchDisplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchDisplayContainer == null) {
        break missingId;
      }

      id = R.id.selectedUnit;
      TextView selectedUnit = ViewBindings.findChildViewById(rootView, id);
      if (selectedUnit == null) {
        break missingId;
      }

      id = R.id.unitAutocompleteWidget;
      BeansAutocompleteWidget unitAutocompleteWidget = ViewBindings.findChildViewById(rootView, id);
      if (unitAutocompleteWidget == null) {
        break missingId;
      }

      id = R.id.unitSelectionPanel;
      RelativeLayout unitSelectionPanel = ViewBindings.findChildViewById(rootView, id);
      if (unitSelectionPanel == null) {
        break missingId;
      }

      id = R.id.unitSelectionSubPanel;
      RelativeLayout unitSelectionSubPanel = ViewBindings.findChildViewById(rootView, id);
      if (unitSelectionSubPanel == null) {
        break missingId;
      }

      // After all seventeen lookups succeed, the root must also be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new FragmentSearchBinding((RelativeLayout) rootView, addressDisplayContainer,
          addressString1, addressString2, autoCompleteWidget, backButton, backToSearchButton,
          clearSearchBtn, currentSelectedAddressContainer, currentSelection, drawerButton,
          launchDirectionsBtn, searchContainer, searchDisplayContainer, selectedUnit,
          unitAutocompleteWidget, unitSelectionPanel, unitSelectionSubPanel);
    }
    // getResourceName gives the full name in the form package:id/entry, for example ending in
    // id/selectedUnit, which is more useful in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
