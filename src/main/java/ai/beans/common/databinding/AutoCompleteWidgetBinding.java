/*
 * Holds typed references to the autocomplete text view and clear button of the
 * auto_complete_widget layout, so callers skip repeated findViewById lookups. Unlike a binding
 * with its own root, inflate adds the layout's views straight into the given parent and then binds
 * against that parent, so getRoot returns the parent itself.
 */
package ai.beans.common.databinding;

import ai.beans.common.R;
import ai.beans.common.widgets.autocomplete.BeansAutoCompleteTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AutoCompleteWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BeansAutoCompleteTextView autocompleteTextView;

  @NonNull
  public final RelativeLayout clearBtn;

  private AutoCompleteWidgetBinding(@NonNull View rootView,
      @NonNull BeansAutoCompleteTextView autocompleteTextView, @NonNull RelativeLayout clearBtn) {
    this.rootView = rootView;
    this.autocompleteTextView = autocompleteTextView;
    this.clearBtn = clearBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCompleteWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views have no root of their own to return; the
    // two-argument inflate adds them to parent, so bind must search parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.auto_complete_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static AutoCompleteWidgetBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, on a break, it still names the view that was not found
    // for the exception message.
    int id;
    missingId: {
      id = R.id.autocomplete_textView;
      BeansAutoCompleteTextView autocompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteTextView == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      RelativeLayout clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      return new AutoCompleteWidgetBinding(rootView, autocompleteTextView, clearBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
