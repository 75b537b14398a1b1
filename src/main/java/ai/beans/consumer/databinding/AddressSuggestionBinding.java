/*
 * Binds the five required views of the address_suggestion layout to typed fields. The inflate
 * methods build the layout and pass its root to bind. bind looks up each view by id in order and
 * calls the private constructor only when all five are found; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressSuggestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressString;

  @NonNull
  public final TextView addressString2;

  @NonNull
  public final ImageView searchResultIcon;

  @NonNull
  public final TextView societyName;

  @NonNull
  public final LinearLayout societyNameContainer;

  /**
   * Called only from bind after every lookup succeeded, so each field is non-null and stays fixed
   * for the life of the binding.
   */
  private AddressSuggestionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressString, @NonNull TextView addressString2,
      @NonNull ImageView searchResultIcon, @NonNull TextView societyName,
      @NonNull LinearLayout societyNameContainer) {
    this.rootView = rootView;
    this.addressString = addressString;
    this.addressString2 = addressString2;
    this.searchResultIcon = searchResultIcon;
    this.societyName = societyName;
    this.societyNameContainer = societyNameContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root bind needs, not the parent. A
    // true attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.address_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSuggestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.address_string;
      TextView addressString = ViewBindings.findChildViewById(rootView, id);
      if (addressString == null) {
        break missingId;
      }

      id = R.id.address_string_2;
      TextView addressString2 = ViewBindings.findChildViewById(rootView, id);
      if (addressString2 == null) {
        break missingId;
      }

      id = R.id.searchResultIcon;
      ImageView searchResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchResultIcon == null) {
        break missingId;
      }

      id = R.id.society_name;
      TextView societyName = ViewBindings.findChildViewById(rootView, id);
      if (societyName == null) {
        break missingId;
      }

      id = R.id.society_name_container;
      LinearLayout societyNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (societyNameContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise a ClassCastException
      // is thrown after all children were found.
      return new AddressSuggestionBinding((RelativeLayout) rootView, addressString, addressString2,
          searchResultIcon, societyName, societyNameContainer);
    }
    // If, for example, society_name is absent but the three views checked before it exist, id
    // holds R.id.society_name here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
