/*
 * Gives typed access to the views of the bottom_sheet_promo_code layout: a validate button, a
 * LinearLayout container, the promo code field and its TextInputLayout, a LanrorenProgressBar
 * loader, a confirmation text, a title and the tiret view. Callers get an instance through
 * inflate, which inflates the layout and then calls bind, or through bind on an existing root.
 * bind resolves the eight children in declaration order and returns an instance only when all are
 * present. Otherwise it throws with the first missing id.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetPromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btValidate;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatAutoCompleteTextView editTextPromoCode;

  @NonNull
  public final TextInputLayout inputLayoutPromoCode;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final TextView promoConfirmedText;

  @NonNull
  public final View tiret;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind reaches this constructor, after each of the eight lookups has produced a view.
   */
  private BottomSheetPromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btValidate, @NonNull LinearLayout container,
      @NonNull AppCompatAutoCompleteTextView editTextPromoCode,
      @NonNull TextInputLayout inputLayoutPromoCode, @NonNull LanrorenProgressBar loader,
      @NonNull TextView promoConfirmedText, @NonNull View tiret, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btValidate = btValidate;
    this.container = container;
    this.editTextPromoCode = editTextPromoCode;
    this.inputLayoutPromoCode = inputLayoutPromoCode;
    this.loader = loader;
    this.promoConfirmedText = promoConfirmedText;
    this.tiret = tiret;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static BottomSheetPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; callers then add getRoot() to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, because addView below does the
    // attaching rather than the inflater.
    View root = inflater.inflate(R.layout.bottom_sheet_promo_code, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPromoCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Leaving the block early skips the constructor and falls through to the error path, with id
    // holding the id of the failed lookup.
    missingId: {
      id = R.ViewIds.btValidate;
      Button btValidate = ViewBindings.findChildViewById(rootView, id);
      if (btValidate == null) {
        break missingId;
      }

      id = R.ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.ViewIds.editTextPromoCode;
      // The view must be an AppCompatAutoCompleteTextView or a subclass; a view of another class
      // with this id throws ClassCastException on assignment.
      AppCompatAutoCompleteTextView editTextPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextPromoCode == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutPromoCode;
      TextInputLayout inputLayoutPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPromoCode == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      // The view with this id must be a LanrorenProgressBar or a subclass, since the result is
      // cast to it.
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.promoConfirmedText;
      TextView promoConfirmedText = ViewBindings.findChildViewById(rootView, id);
      if (promoConfirmedText == null) {
        break missingId;
      }

      id = R.ViewIds.tiret;
      View tiret = ViewBindings.findChildViewById(rootView, id);
      if (tiret == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after all lookups, so a root
      // of the wrong class surfaces as ClassCastException, not as a missing view.
      return new BottomSheetPromoCodeBinding((ConstraintLayout) rootView, btValidate, container,
          editTextPromoCode, inputLayoutPromoCode, loader, promoConfirmedText, tiret, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the id for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
