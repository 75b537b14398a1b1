/*
 * Wraps a view with no child references. inflate inflates map_here_base into the parent and
 * returns a binding whose root is that parent. bind only checks the given view for null.
 */
package ai.beans.common.databinding;

import ai.beans.common.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MapHereBaseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MapHereBaseBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapHereBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.map_here_base, parent);
    return bind(parent);
  }

  @NonNull
  public static MapHereBaseBinding bind(@NonNull View rootView) {
    // With no children to find, a null root is the only failure bind reports.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MapHereBaseBinding(rootView);
  }
}
