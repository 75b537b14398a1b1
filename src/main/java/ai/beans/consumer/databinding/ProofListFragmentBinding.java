/*
 * Inflates or wraps proof_list_fragment, a ConstraintLayout root holding a CommonToolbar and a
 * RecyclerView named proofsList. Both inflate overloads pass the new root to bind, which checks
 * for both children before building the instance and otherwise throws NullPointerException naming
 * the first absent id.
 */
package ai.beans.consumer.databinding;

import ai.beans.common.widgets.CommonToolbar;
import ai.beans.consumer.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProofListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonToolbar commonToolbar;

  @NonNull
  public final RecyclerView proofsList;

  private ProofListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonToolbar commonToolbar, @NonNull RecyclerView proofsList) {
    this.rootView = rootView;
    this.commonToolbar = commonToolbar;
    this.proofsList = proofsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProofListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProofListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params while attach is false; root is added to parent afterwards
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.proof_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProofListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commonToolbar;
      // findChildViewById returns a generic type that is assigned here without a check, so a view
      // with this id that is not a CommonToolbar throws ClassCastException rather than the
      // missing-view error.
      CommonToolbar commonToolbar = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbar == null) {
        break missingId;
      }

      // The toolbar is checked first, so if both children are absent the message names
      // commonToolbar.
      id = R.id.proofs_list;
      RecyclerView proofsList = ViewBindings.findChildViewById(rootView, id);
      if (proofsList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ProofListFragmentBinding((ConstraintLayout) rootView, commonToolbar, proofsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
