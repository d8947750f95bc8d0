/*
 * Binds a cart item row rooted in a ConstraintLayout, giving typed access to one image and five
 * text children. Inflation creates the row and hands it to bind, which resolves the six ids in
 * order and either builds the holder or throws for the first id absent from the layout.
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

public final class ItemStoreCartItemProductSubstitutedBinding implements ViewBinding {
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

  private ItemStoreCartItemProductSubstitutedBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemStoreCartItemProductSubstitutedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreCartItemProductSubstitutedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false yields the row itself instead of parent; the addView call that follows requires
    // a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_store_cart_item_product_substituted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreCartItemProductSubstitutedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Each miss breaks out with id still holding the id just tried; a row lacking tv_product_price
    // leaves id equal to R.ViewIds.tv_product_price, which the throw below reports.
    missingId: {
      id = R.ViewIds.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      // Ids here are underscore-separated while the fields are camelCase, so searching the layout
      // for tv_product_maturity leads to this lookup, not to the field name.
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

      // Five TextView arguments in a row mean a swapped pair would still compile, so this order
      // must match the constructor's; the root cast needs a ConstraintLayout.
      return new ItemStoreCartItemProductSubstitutedBinding((ConstraintLayout) rootView, imageView10,
          tvProductMaturity, tvProductName, tvProductPrice, tvProductWeight, tvQuantity);
    }
    // getResourceName turns the leftover numeric id into its resource name so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
