/*
 * Gives typed access to the four required views of the bottom_sheet_fidelity_challenge_conditions
 * layout under a ConstraintLayout root. bind looks up ivClose, tiret, tvCondition and tvTitle in
 * that order. It either returns a binding holding all four or throws NullPointerException naming
 * the first ID not found.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class BottomSheetFidelityChallengeConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View tiret;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetFidelityChallengeConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull View tiret, @NonNull TextView tvCondition,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tiret = tiret;
    this.tvCondition = tvCondition;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFidelityChallengeConditionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFidelityChallengeConditionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_fidelity_challenge_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFidelityChallengeConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.ivClose;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // such view exists, which sends control to the error path.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.tiret;
      View tiret = ViewBindings.findChildViewById(rootView, id);
      if (tiret == null) {
        break missingId;
      }

      id = R.ViewIds.tvCondition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, and it runs only after all four
      // child lookups succeed.
      return new BottomSheetFidelityChallengeConditionsBinding((ConstraintLayout) rootView, ivClose,
          tiret, tvCondition, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException with a descriptive message, not a null return, so
    // callers of inflate and bind never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
