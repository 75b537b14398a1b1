/*
 * Wraps the unit_suggestion layout, a LinearLayout root holding a RelativeLayout address section
 * and three text views. inflate builds the tree and hands its root to bind. bind resolves each
 * child by id in a fixed order and fails on the first one absent, so a returned binding always has
 * every field set.
 */
package ai.beans.consumer.databinding;

import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnitSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addressSection;

  @NonNull
  public final TextView addressString;

  @NonNull
  public final TextView dummyUnitString;

  @NonNull
  public final TextView unitString;

  private UnitSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addressSection, @NonNull TextView addressString,
      @NonNull TextView dummyUnitString, @NonNull TextView unitString) {
    this.rootView = rootView;
    this.addressSection = addressSection;
    this.addressString = addressString;
    this.dummyUnitString = dummyUnitString;
    this.unitString = unitString;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind receives the layout's own root; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.unit_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitSuggestionBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
    missingId: {
      // Lookups run in field order, so the reported id is the first missing one. If
      // address_section is found but address_string is not, id holds R.id.address_string and the
      // message names a resource ending in id/address_string.
      id = R.id.address_section;
      RelativeLayout addressSection = ViewBindings.findChildViewById(rootView, id);
      if (addressSection == null) {
        break missingId;
      }

      id = R.id.address_string;
      TextView addressString = ViewBindings.findChildViewById(rootView, id);
      if (addressString == null) {
        break missingId;
      }

      id = R.id.dummy_unit_string;
      TextView dummyUnitString = ViewBindings.findChildViewById(rootView, id);
      if (dummyUnitString == null) {
        break missingId;
      }

      id = R.id.unit_string;
      TextView unitString = ViewBindings.findChildViewById(rootView, id);
      if (unitString == null) {
        break missingId;
      }

      return new UnitSuggestionBinding((LinearLayout) rootView, addressSection, addressString,
          dummyUnitString, unitString);
    }
    // getResourceName turns the numeric id into a readable name for the message. It is reached
    // only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
