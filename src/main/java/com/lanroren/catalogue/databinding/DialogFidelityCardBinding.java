/*
 * Gives typed access to the dialog_fidelity_card layout: a ConstraintLayout root holding a
 * LinearLayout container, two image views and four text views. Both inflate overloads inflate the
 * layout and hand the root to bind. bind checks the seven children in declaration order, and it
 * either returns a binding with all of them or throws, naming the first one not found. Because of
 * that, no public field of an instance is null.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class DialogFidelityCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The LinearLayout container; like every view field it is assigned once from a successful
   * lookup.
   */
  @NonNull
  public final LinearLayout GPayContainer;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView ivBarCodeScanMe;

  @NonNull
  public final TextView tvFidNumberScanMe;

  @NonNull
  public final TextView tvRegisterLabel;

  @NonNull
  public final TextView tvRegisterLineLabel;

  @NonNull
  public final TextView tvScanMe;

  /**
   * Private; bind is the only caller and supplies views it has already found.
   */
  private DialogFidelityCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout GPayContainer, @NonNull ImageView btnCancel,
      @NonNull ImageView ivBarCodeScanMe, @NonNull TextView tvFidNumberScanMe,
      @NonNull TextView tvRegisterLabel, @NonNull TextView tvRegisterLineLabel,
      @NonNull TextView tvScanMe) {
    this.rootView = rootView;
    this.GPayContainer = GPayContainer;
    this.btnCancel = btnCancel;
    this.ivBarCodeScanMe = ivBarCodeScanMe;
    this.tvFidNumberScanMe = tvFidNumberScanMe;
    this.tvRegisterLabel = tvRegisterLabel;
    this.tvRegisterLineLabel = tvRegisterLineLabel;
    this.tvScanMe = tvScanMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFidelityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFidelityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false uses parent only for layout parameters; attachToParent true then calls addView on
    // parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_fidelity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFidelityCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    // The search stops at the first absent child, with id left on that child. For example, if
    // tvRegisterLineLabel is missing, the five views before it are found, id holds
    // R.ViewIds.tvRegisterLineLabel, and tvScanMe is never searched.
    missingId: {
      id = R.ViewIds.GPayContainer;
      // The lookup result is cast to LinearLayout, so a child with this id of another view class
      // throws ClassCastException.
      LinearLayout GPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (GPayContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.ViewIds.ivBarCodeScanMe;
      ImageView ivBarCodeScanMe = ViewBindings.findChildViewById(rootView, id);
      if (ivBarCodeScanMe == null) {
        break missingId;
      }

      id = R.ViewIds.tvFidNumberScanMe;
      TextView tvFidNumberScanMe = ViewBindings.findChildViewById(rootView, id);
      if (tvFidNumberScanMe == null) {
        break missingId;
      }

      id = R.ViewIds.tvRegisterLabel;
      TextView tvRegisterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvRegisterLineLabel;
      TextView tvRegisterLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLineLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvScanMe;
      TextView tvScanMe = ViewBindings.findChildViewById(rootView, id);
      if (tvScanMe == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the root cast fails if it is not a
      // ConstraintLayout.
      return new DialogFidelityCardBinding((ConstraintLayout) rootView, GPayContainer, btnCancel,
          ivBarCodeScanMe, tvFidNumberScanMe, tvRegisterLabel, tvRegisterLineLabel, tvScanMe);
    }
    // Maps the id kept at the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
