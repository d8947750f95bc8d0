/*
 * Gives typed access to the dialog_help_mail_validation layout, whose root is a LinearLayout
 * holding three text views. inflate builds the tree and calls bind, which finds the text views in
 * order. bind returns only when all three exist and otherwise throws with the name of the first
 * one missing.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class DialogHelpMailValidationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by bind from a lookup that succeeded, so it is never null; the same holds for the
   * other text views.
   */
  @NonNull
  public final TextView tvCallNumber;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Private; instances come only from bind.
   */
  private DialogHelpMailValidationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCallNumber, @NonNull TextView tvCancel, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.tvCallNumber = tvCallNumber;
    this.tvCancel = tvCancel;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpMailValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpMailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false applies the parent's layout parameters without attaching; the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_help_mail_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpMailValidationBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    // Lookups stop at the first missing child. If tvCancel is absent, tvCallNumber is found, id is
    // R.ViewIds.tvCancel, and tvPhoneNumber is not searched.
    missingId: {
      id = R.ViewIds.tvCallNumber;
      TextView tvCallNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCallNumber == null) {
        break missingId;
      }

      id = R.ViewIds.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.ViewIds.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, not ConstraintLayout, so this layout's root must be a
      // LinearLayout.
      return new DialogHelpMailValidationBinding((LinearLayout) rootView, tvCallNumber, tvCancel,
          tvPhoneNumber);
    }
    // Turns the kept id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
