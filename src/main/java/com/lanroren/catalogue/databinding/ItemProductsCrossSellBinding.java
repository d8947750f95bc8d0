/*
 * Binds the views of the item_products_cross_sell layout to typed fields; ItemProductListBinding
 * embeds this binding for its cross-sell child. Instances come from bind, either called directly
 * or reached after either inflate overload inflates the layout without attaching it. bind looks up
 * twelve children in a fixed order and throws a NullPointerException naming the first one absent,
 * so a gap here also stops the outer product-list binding.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.BulkQuantityControllerView;
import com.lanroren.catalogue.screens.components.QuantityControllerView;
import com.google.android.material.card.MaterialCardView;

public final class ItemProductsCrossSellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bibiTagTxt;

  @NonNull
  public final BulkQuantityControllerView bulkQuantityControler;

  /**
   * The element with this id must be a MaterialCardView or a subclass; any other type throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MaterialCardView imageView7;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final TextView oldPriceTxt;

  @NonNull
  public final TextView packageInfosTxt;

  @NonNull
  public final TextView priceTxt;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final QuantityControllerView quantityControler;

  @NonNull
  public final LinearLayoutCompat quantityControlerContainer;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final View view5;

  /**
   * Private and called only at the end of bind; six parameters are TextView, so swapped arguments
   * among them would still compile but would bind the wrong text fields.
   */
  private ItemProductsCrossSellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bibiTagTxt, @NonNull BulkQuantityControllerView bulkQuantityControler,
      @NonNull MaterialCardView imageView7, @NonNull TextView nameTxt,
      @NonNull TextView oldPriceTxt, @NonNull TextView packageInfosTxt,
      @NonNull TextView priceTxt, @NonNull ImageView productImg,
      @NonNull QuantityControllerView quantityControler,
      @NonNull LinearLayoutCompat quantityControlerContainer, @NonNull TextView titleTxt,
      @NonNull View view5) {
    this.rootView = rootView;
    this.bibiTagTxt = bibiTagTxt;
    this.bulkQuantityControler = bulkQuantityControler;
    this.imageView7 = imageView7;
    this.nameTxt = nameTxt;
    this.oldPriceTxt = oldPriceTxt;
    this.packageInfosTxt = packageInfosTxt;
    this.priceTxt = priceTxt;
    this.productImg = productImg;
    this.quantityControler = quantityControler;
    this.quantityControlerContainer = quantityControlerContainer;
    this.titleTxt = titleTxt;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsCrossSellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the top element's layout attributes are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsCrossSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, because LayoutInflater would otherwise return the
    // parent, while bind and its cast need the inflated ConstraintLayout itself.
    View root = inflater.inflate(R.layout.item_products_cross_sell, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere, as ItemProductListBinding.bind does with its cross-sell
   * child; an exception thrown here then propagates out of that outer call.
   */
  @NonNull
  public static ItemProductsCrossSellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.bibiTagTxt;
      TextView bibiTagTxt = ViewBindings.findChildViewById(rootView, id);
      if (bibiTagTxt == null) {
        break missingId;
      }

      // This name, quantityControler and quantityControlerContainer are also looked up by
      // ItemProductListBinding, but here the search runs under this binding's root.
      id = R.ViewIds.bulkQuantityControler;
      BulkQuantityControllerView bulkQuantityControler = ViewBindings.findChildViewById(rootView, id);
      if (bulkQuantityControler == null) {
        break missingId;
      }

      id = R.ViewIds.imageView7;
      MaterialCardView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.ViewIds.nameTxt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.ViewIds.oldPriceTxt;
      TextView oldPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTxt == null) {
        break missingId;
      }

      id = R.ViewIds.packageInfosTxt;
      TextView packageInfosTxt = ViewBindings.findChildViewById(rootView, id);
      if (packageInfosTxt == null) {
        break missingId;
      }

      id = R.ViewIds.priceTxt;
      TextView priceTxt = ViewBindings.findChildViewById(rootView, id);
      if (priceTxt == null) {
        break missingId;
      }

      id = R.ViewIds.productImg;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.ViewIds.quantityControler;
      QuantityControllerView quantityControler = ViewBindings.findChildViewById(rootView, id);
      if (quantityControler == null) {
        break missingId;
      }

      id = R.ViewIds.quantityControlerContainer;
      LinearLayoutCompat quantityControlerContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityControlerContainer == null) {
        break missingId;
      }

      id = R.ViewIds.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.ViewIds.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so the constructor never receives null; the cast
      // is the last step that can fail.
      return new ItemProductsCrossSellBinding((ConstraintLayout) rootView, bibiTagTxt,
          bulkQuantityControler, imageView7, nameTxt, oldPriceTxt, packageInfosTxt, priceTxt,
          productImg, quantityControler, quantityControlerContainer, titleTxt, view5);
    }
    // Reached only by a break, so the identifier holds the lookup that failed, and the message
    // shows it by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
