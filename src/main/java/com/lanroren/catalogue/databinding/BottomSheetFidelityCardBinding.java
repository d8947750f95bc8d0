/*
 * Gives typed access to the eleven required views of the bottom_sheet_fidelity_card layout, whose
 * root must be a ConstraintLayout. inflate builds the tree and hands it to bind, which checks the
 * IDs one by one in a fixed order, from GPayContainer through tvTitle, and stops at the first one
 * absent. Only when all eleven are found does it cast the root and call the private constructor,
 * so each public field is final and non-null for the binding's lifetime.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, since the constructor is private, and getRoot returns the same
 * ConstraintLayout that was passed to bind.
 */
public final class BottomSheetFidelityCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout GPayContainer;

  @NonNull
  public final Button btReload;

  @NonNull
  public final ImageView ivBarCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final View tiret;

  @NonNull
  public final TextView tvCagnottage;

  @NonNull
  public final TextView tvFidNumber;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetFidelityCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout GPayContainer, @NonNull Button btReload, @NonNull ImageView ivBarCode,
      @NonNull ImageView ivClose, @NonNull MaterialCardView materialCardView,
      @NonNull TextView textView16, @NonNull View tiret, @NonNull TextView tvCagnottage,
      @NonNull TextView tvFidNumber, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.GPayContainer = GPayContainer;
    this.btReload = btReload;
    this.ivBarCode = ivBarCode;
    this.ivClose = ivClose;
    this.materialCardView = materialCardView;
    this.textView16 = textView16;
    this.tiret = tiret;
    this.tvCagnottage = tvCagnottage;
    this.tvFidNumber = tvFidNumber;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFidelityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFidelityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout parameters.
    // addView then attaches it only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fidelity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFidelityCardBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the ID
    // whose lookup failed.
    int id;
    missingId: {
      id = R.ViewIds.GPayContainer;
      LinearLayout GPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (GPayContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btReload;
      Button btReload = ViewBindings.findChildViewById(rootView, id);
      if (btReload == null) {
        break missingId;
      }

      id = R.ViewIds.ivBarCode;
      ImageView ivBarCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarCode == null) {
        break missingId;
      }

      id = R.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.materialCardView;
      // MaterialCardView comes from the Material Components library, and a view of another class
      // with this ID fails with ClassCastException here rather than being reported missing.
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.ViewIds.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.ViewIds.tiret;
      View tiret = ViewBindings.findChildViewById(rootView, id);
      if (tiret == null) {
        break missingId;
      }

      id = R.ViewIds.tvCagnottage;
      TextView tvCagnottage = ViewBindings.findChildViewById(rootView, id);
      if (tvCagnottage == null) {
        break missingId;
      }

      id = R.ViewIds.tvFidNumber;
      TextView tvFidNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFidNumber == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several are TextView, so
      // swapping two of them would compile yet bind the wrong views.
      return new BottomSheetFidelityCardBinding((ConstraintLayout) rootView, GPayContainer,
          btReload, ivBarCode, ivClose, materialCardView, textView16, tiret, tvCagnottage,
          tvFidNumber, tvSubtitle, tvTitle);
    }
    // For example, if ivBarCode is the first absent view, id equals R.ViewIds.ivBarCode when the
    // block is left, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
