/*
 * Gives typed access to the two text views of a ConstraintLayout row, obtained by inflating the
 * item_mentored_validated layout or by wrapping an existing view. Both inflate overloads pass the
 * root to bind. bind checks tvFirstName first and then tvValidated, and stops at the first one it
 * cannot find. A holder is built only when both are found, so its final fields are never null.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemMentoredValidatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvValidated;

  private ItemMentoredValidatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFirstName, @NonNull TextView tvValidated) {
    this.rootView = rootView;
    this.tvFirstName = tvFirstName;
    this.tvValidated = tvValidated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMentoredValidatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMentoredValidatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and attaching is done by hand, so a true attachToParent with
    // a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_mentored_validated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMentoredValidatedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block early keeps in id the id of the first missing view. If tvFirstName is
    // absent, the error names it even when tvValidated is also absent.
    missingId: {
      id = R.ViewIds.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.ViewIds.tvValidated;
      TextView tvValidated = ViewBindings.findChildViewById(rootView, id);
      if (tvValidated == null) {
        break missingId;
      }

      // If the bound view is not a ConstraintLayout, this cast fails with ClassCastException
      // rather than the missing-view error.
      return new ItemMentoredValidatedBinding((ConstraintLayout) rootView, tvFirstName, tvValidated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message ends with the resource
    // name of the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
