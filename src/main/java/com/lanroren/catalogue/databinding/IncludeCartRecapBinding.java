/*
 * Wraps the inflated include_cart_recap layout, a ConstraintLayout root with a MaterialCardView, a
 * plain separator View and sixteen TextViews, exposing each as a final field. The inflate
 * overloads create the view tree and pass it to bind, which resolves the eighteen children one by
 * one and hands them to the private constructor, so a caller never holds a partly filled instance.
 * If any id is absent, bind stops at the first one and throws a NullPointerException naming that
 * resource. Callers write values into the exposed TextViews directly; this class keeps no other
 * state.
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
import com.google.android.material.card.MaterialCardView;

public final class IncludeCartRecapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView fidelityContainer;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvCagnotteAvailable;

  @NonNull
  public final TextView tvCagnotteDiscount;

  @NonNull
  public final TextView tvCartPrice;

  @NonNull
  public final TextView tvDeliveryFees;

  @NonNull
  public final TextView tvDeliveryFeesPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvFidelityRewards;

  @NonNull
  public final TextView tvNbProductsLabel;

  @NonNull
  public final TextView tvPromoDiscount;

  @NonNull
  public final TextView tvRecapCagnotte;

  @NonNull
  public final TextView tvRecapDiscount;

  @NonNull
  public final TextView tvRecapPromo;

  @NonNull
  public final TextView tvSavedAmount;

  @NonNull
  public final TextView tvStrokedPrice;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalLabel;

  /**
   * Private so that only bind can construct it, after every lookup has succeeded; the argument
   * order must match the order bind passes them in.
   */
  private IncludeCartRecapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView fidelityContainer, @NonNull View separator,
      @NonNull TextView tvCagnotteAvailable, @NonNull TextView tvCagnotteDiscount,
      @NonNull TextView tvCartPrice, @NonNull TextView tvDeliveryFees,
      @NonNull TextView tvDeliveryFeesPrice, @NonNull TextView tvDiscount,
      @NonNull TextView tvFidelityRewards, @NonNull TextView tvNbProductsLabel,
      @NonNull TextView tvPromoDiscount, @NonNull TextView tvRecapCagnotte,
      @NonNull TextView tvRecapDiscount, @NonNull TextView tvRecapPromo,
      @NonNull TextView tvSavedAmount, @NonNull TextView tvStrokedPrice,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalLabel) {
    this.rootView = rootView;
    this.fidelityContainer = fidelityContainer;
    this.separator = separator;
    this.tvCagnotteAvailable = tvCagnotteAvailable;
    this.tvCagnotteDiscount = tvCagnotteDiscount;
    this.tvCartPrice = tvCartPrice;
    this.tvDeliveryFees = tvDeliveryFees;
    this.tvDeliveryFeesPrice = tvDeliveryFeesPrice;
    this.tvDiscount = tvDiscount;
    this.tvFidelityRewards = tvFidelityRewards;
    this.tvNbProductsLabel = tvNbProductsLabel;
    this.tvPromoDiscount = tvPromoDiscount;
    this.tvRecapCagnotte = tvRecapCagnotte;
    this.tvRecapDiscount = tvRecapDiscount;
    this.tvRecapPromo = tvRecapPromo;
    this.tvSavedAmount = tvSavedAmount;
    this.tvStrokedPrice = tvStrokedPrice;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalLabel = tvTotalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCartRecapBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCartRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: parent only supplies layout params, and the
    // root is attached by addView below so that bind still receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.include_cart_recap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCartRecapBinding bind(@NonNull View rootView) {
    // Held outside the labeled block so that after a break it names the lookup that failed, not
    // the last one written in the source.
    int id;
    missingId: {
      // Lookups run in field order, and the first null leaves the block. If both tvCartPrice and
      // tvTotalLabel are absent, only tvCartPrice is reported because the later ids are never
      // searched.
      id = R.ViewIds.fidelityContainer;
      // The generic result is cast to the variable's type, so a view of another class under this
      // id raises ClassCastException here instead of the NullPointerException below.
      MaterialCardView fidelityContainer = ViewBindings.findChildViewById(rootView, id);
      if (fidelityContainer == null) {
        break missingId;
      }

      id = R.ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.ViewIds.tvCagnotteAvailable;
      TextView tvCagnotteAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvCagnotteAvailable == null) {
        break missingId;
      }

      id = R.ViewIds.tvCagnotteDiscount;
      TextView tvCagnotteDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCagnotteDiscount == null) {
        break missingId;
      }

      id = R.ViewIds.tvCartPrice;
      TextView tvCartPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCartPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tvDeliveryFees;
      TextView tvDeliveryFees = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryFees == null) {
        break missingId;
      }

      id = R.ViewIds.tvDeliveryFeesPrice;
      TextView tvDeliveryFeesPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryFeesPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.ViewIds.tvFidelityRewards;
      TextView tvFidelityRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvFidelityRewards == null) {
        break missingId;
      }

      id = R.ViewIds.tvNbProductsLabel;
      TextView tvNbProductsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNbProductsLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvPromoDiscount;
      TextView tvPromoDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDiscount == null) {
        break missingId;
      }

      id = R.ViewIds.tvRecapCagnotte;
      TextView tvRecapCagnotte = ViewBindings.findChildViewById(rootView, id);
      if (tvRecapCagnotte == null) {
        break missingId;
      }

      id = R.ViewIds.tvRecapDiscount;
      TextView tvRecapDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecapDiscount == null) {
        break missingId;
      }

      id = R.ViewIds.tvRecapPromo;
      TextView tvRecapPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvRecapPromo == null) {
        break missingId;
      }

      id = R.ViewIds.tvSavedAmount;
      TextView tvSavedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedAmount == null) {
        break missingId;
      }

      id = R.ViewIds.tvStrokedPrice;
      TextView tvStrokedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStrokedPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.ViewIds.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded.
      return new IncludeCartRecapBinding((ConstraintLayout) rootView, fidelityContainer, separator,
          tvCagnotteAvailable, tvCagnotteDiscount, tvCartPrice, tvDeliveryFees, tvDeliveryFeesPrice,
          tvDiscount, tvFidelityRewards, tvNbProductsLabel, tvPromoDiscount, tvRecapCagnotte,
          tvRecapDiscount, tvRecapPromo, tvSavedAmount, tvStrokedPrice, tvTotalAmount, tvTotalLabel);
    }
    // Reached only through a break, when id holds the failing lookup; getResourceName turns it
    // into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
