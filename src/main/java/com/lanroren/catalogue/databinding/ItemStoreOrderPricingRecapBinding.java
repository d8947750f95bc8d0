/*
 * Gives typed access to a pricing recap layout rooted in a LinearLayoutCompat, with five row
 * containers and six text views. inflate builds the layout and hands its root to bind, or bind can
 * be called on a root inflated elsewhere. bind looks up every child by id in a fixed order and
 * either builds the instance or, at the first id not found, throws an exception that carries that
 * id's resource name.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemStoreOrderPricingRecapBinding implements ViewBinding {
  /**
   * The same object that was passed to bind; the eleven public fields are found beneath it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each container and text view is its own lookup and none is derived from another, so every one
   * of these ids must exist in the layout or bind throws.
   */
  @NonNull
  public final LinearLayoutCompat cagnotteUsedContainer;

  @NonNull
  public final LinearLayoutCompat deliveryFeesContainer;

  @NonNull
  public final LinearLayoutCompat discountContainer;

  @NonNull
  public final LinearLayoutCompat totalOrderUsedContainer;

  @NonNull
  public final LinearLayoutCompat totalPriceContainer;

  @NonNull
  public final TextView tvCagnotteUsed;

  @NonNull
  public final TextView tvDeliveryFees;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalOrderPrice;

  @NonNull
  public final TextView tvTotalPrice;

  private ItemStoreOrderPricingRecapBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat cagnotteUsedContainer,
      @NonNull LinearLayoutCompat deliveryFeesContainer,
      @NonNull LinearLayoutCompat discountContainer,
      @NonNull LinearLayoutCompat totalOrderUsedContainer,
      @NonNull LinearLayoutCompat totalPriceContainer, @NonNull TextView tvCagnotteUsed,
      @NonNull TextView tvDeliveryFees, @NonNull TextView tvDiscount,
      @NonNull TextView tvTotalLabel, @NonNull TextView tvTotalOrderPrice,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.cagnotteUsedContainer = cagnotteUsedContainer;
    this.deliveryFeesContainer = deliveryFeesContainer;
    this.discountContainer = discountContainer;
    this.totalOrderUsedContainer = totalOrderUsedContainer;
    this.totalPriceContainer = totalPriceContainer;
    this.tvCagnotteUsed = tvCagnotteUsed;
    this.tvDeliveryFees = tvDeliveryFees;
    this.tvDiscount = tvDiscount;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalOrderPrice = tvTotalOrderPrice;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreOrderPricingRecapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreOrderPricingRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_order_pricing_recap, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreOrderPricingRecapBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The block is left either by a break when a lookup returns null or by the return once all
    // eleven are found, so code after it runs only with id holding the first missing id.
    missingId: {
      id = R.id.cagnotteUsedContainer;
      // The result is cast to the declared type, so a view under this id that is not a
      // LinearLayoutCompat throws ClassCastException instead of reaching the null check.
      LinearLayoutCompat cagnotteUsedContainer = ViewBindings.findChildViewById(rootView, id);
      if (cagnotteUsedContainer == null) {
        break missingId;
      }

      id = R.id.deliveryFeesContainer;
      LinearLayoutCompat deliveryFeesContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeesContainer == null) {
        break missingId;
      }

      id = R.id.discountContainer;
      LinearLayoutCompat discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.totalOrderUsedContainer;
      LinearLayoutCompat totalOrderUsedContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalOrderUsedContainer == null) {
        break missingId;
      }

      id = R.id.totalPriceContainer;
      LinearLayoutCompat totalPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceContainer == null) {
        break missingId;
      }

      id = R.id.tvCagnotteUsed;
      TextView tvCagnotteUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvCagnotteUsed == null) {
        break missingId;
      }

      id = R.id.tvDeliveryFees;
      TextView tvDeliveryFees = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryFees == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalOrderPrice;
      TextView tvTotalOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOrderPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new ItemStoreOrderPricingRecapBinding((LinearLayoutCompat) rootView,
          cagnotteUsedContainer, deliveryFeesContainer, discountContainer, totalOrderUsedContainer,
          totalPriceContainer, tvCagnotteUsed, tvDeliveryFees, tvDiscount, tvTotalLabel,
          tvTotalOrderPrice, tvTotalPrice);
    }
    // Example: if tvDiscount is absent but the five containers and the two text views before it
    // exist, id still holds R.id.tvDiscount, the message names that resource, and tvTotalLabel and
    // the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
