/*
 * Wraps the views of an order's price summary layout in final fields, so callers reach each one
 * without repeated id lookups. Both inflate overloads end in bind. bind looks up fourteen child
 * views by id in a fixed order, stops at the first missing one and throws with its resource name.
 * Only when every lookup succeeds does it build the binding through the private constructor.
 * getRoot then returns the top-level LinearLayout that the other views were found under.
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

/**
 * Summary block of an order's price (discounts, fees, total).<br><br>
 * Inflated from item_order_pricing_recap.xml via ViewBinding.
 */
public final class ItemOrderPricingRecapBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts the view it was given to that type;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Containers and the text views inside them are looked up independently in bind, so finding a
   * container does not imply its text view exists.
   */
  @NonNull
  public final LinearLayout cagnotteUsedContainer;

  @NonNull
  public final LinearLayout couponPromoContainer;

  @NonNull
  public final LinearLayout deliveryFeesContainer;

  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final LinearLayout totalOrderUsedContainer;

  @NonNull
  public final LinearLayout totalPriceContainer;

  @NonNull
  public final TextView tvCagnotteUsed;

  @NonNull
  public final TextView tvDeliveryFees;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPromoDiscount;

  @NonNull
  public final TextView tvRecapPromo;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalOrderPrice;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so a binding can only come from bind, which calls this only after every argument was
   * found non-null.
   */
  private ItemOrderPricingRecapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cagnotteUsedContainer, @NonNull LinearLayout couponPromoContainer,
      @NonNull LinearLayout deliveryFeesContainer, @NonNull LinearLayout discountContainer,
      @NonNull LinearLayout totalOrderUsedContainer, @NonNull LinearLayout totalPriceContainer,
      @NonNull TextView tvCagnotteUsed, @NonNull TextView tvDeliveryFees,
      @NonNull TextView tvDiscount, @NonNull TextView tvPromoDiscount,
      @NonNull TextView tvRecapPromo, @NonNull TextView tvTotalLabel,
      @NonNull TextView tvTotalOrderPrice, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.cagnotteUsedContainer = cagnotteUsedContainer;
    this.couponPromoContainer = couponPromoContainer;
    this.deliveryFeesContainer = deliveryFeesContainer;
    this.discountContainer = discountContainer;
    this.totalOrderUsedContainer = totalOrderUsedContainer;
    this.totalPriceContainer = totalPriceContainer;
    this.tvCagnotteUsed = tvCagnotteUsed;
    this.tvDeliveryFees = tvDeliveryFees;
    this.tvDiscount = tvDiscount;
    this.tvPromoDiscount = tvPromoDiscount;
    this.tvRecapPromo = tvRecapPromo;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalOrderPrice = tvTotalOrderPrice;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderPricingRecapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes in the XML have no container to produce layout
    // parameters from, so the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderPricingRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root is returned rather than parent,
    // which is what bind needs; parent only supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_order_pricing_recap, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderPricingRecapBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup break straight to the throw after it; the return
    // inside is the only way to leave without an exception.
    missingId: {
      // Lookups run in this fixed order, so if both the cagnotte container and tvTotalPrice are
      // absent, the error names the cagnotte container, the first one checked.
      id = R.ViewIds.cagnotteUsedContainer;
      // findChildViewById returns null when no view with the id is found; its generic result is
      // cast to LinearLayout at assignment, so a view of another type with this id raises
      // ClassCastException instead.
      LinearLayout cagnotteUsedContainer = ViewBindings.findChildViewById(rootView, id);
      if (cagnotteUsedContainer == null) {
        break missingId;
      }

      id = R.ViewIds.couponPromoContainer;
      LinearLayout couponPromoContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponPromoContainer == null) {
        break missingId;
      }

      id = R.ViewIds.deliveryFeesContainer;
      LinearLayout deliveryFeesContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFeesContainer == null) {
        break missingId;
      }

      id = R.ViewIds.discountContainer;
      LinearLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.ViewIds.totalOrderUsedContainer;
      LinearLayout totalOrderUsedContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalOrderUsedContainer == null) {
        break missingId;
      }

      id = R.ViewIds.totalPriceContainer;
      LinearLayout totalPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvCagnotteUsed;
      TextView tvCagnotteUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvCagnotteUsed == null) {
        break missingId;
      }

      id = R.ViewIds.tvDeliveryFees;
      TextView tvDeliveryFees = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryFees == null) {
        break missingId;
      }

      id = R.ViewIds.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.ViewIds.tvPromoDiscount;
      TextView tvPromoDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDiscount == null) {
        break missingId;
      }

      id = R.ViewIds.tvRecapPromo;
      TextView tvRecapPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvRecapPromo == null) {
        break missingId;
      }

      id = R.ViewIds.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvTotalOrderPrice;
      TextView tvTotalOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOrderPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; only its children were checked
      // above.
      return new ItemOrderPricingRecapBinding((LinearLayout) rootView, cagnotteUsedContainer,
          couponPromoContainer, deliveryFeesContainer, discountContainer, totalOrderUsedContainer,
          totalPriceContainer, tvCagnotteUsed, tvDeliveryFees, tvDiscount, tvPromoDiscount,
          tvRecapPromo, tvTotalLabel, tvTotalOrderPrice, tvTotalPrice);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
