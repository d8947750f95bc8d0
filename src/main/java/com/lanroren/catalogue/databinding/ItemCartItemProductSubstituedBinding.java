/*
 * Wraps the views of the item_cart_item_product_substitued layout: a root ConstraintLayout, one
 * ImageView and five TextViews. Both inflate methods lead to bind, which finds each child by ID in
 * a fixed order. It returns a binding only when all six children exist, and otherwise throws with
 * the name of the first ID that was not found. All fields are final and set once, so the binding
 * stays tied to a single inflated root.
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

public final class ItemCartItemProductSubstituedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView tvProductMaturity;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductWeight;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Reached only from bind once all six views are found, so none of the arguments is null.
   */
  private ItemCartItemProductSubstituedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView10, @NonNull TextView tvProductMaturity,
      @NonNull TextView tvProductName, @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductWeight, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.tvProductMaturity = tvProductMaturity;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductWeight = tvProductWeight;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartItemProductSubstituedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to build layout
    // params from, and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartItemProductSubstituedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand only when asked. A true
    // attachToParent therefore needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_cart_item_product_substitued, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartItemProductSubstituedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the exception names
      // imageView10 before any of the others.
      id = R.ViewIds.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      // The ID constants from here on use underscore names such as tv_product_maturity, while the
      // matching fields are camel case. Renaming a view ID changes this constant, not the field.
      id = R.ViewIds.tv_product_maturity;
      TextView tvProductMaturity = ViewBindings.findChildViewById(rootView, id);
      if (tvProductMaturity == null) {
        break missingId;
      }

      id = R.ViewIds.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.ViewIds.tv_product_price;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tv_product_weight;
      TextView tvProductWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvProductWeight == null) {
        break missingId;
      }

      id = R.ViewIds.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ItemCartItemProductSubstituedBinding((ConstraintLayout) rootView, imageView10,
          tvProductMaturity, tvProductName, tvProductPrice, tvProductWeight, tvQuantity);
    }
    // id holds the failed lookup, and its resource name becomes part of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
