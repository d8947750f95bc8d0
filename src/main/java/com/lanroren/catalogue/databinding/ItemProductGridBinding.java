/*
 * Binds the product grid item layout, whose root is a MaterialCardView, to nineteen typed child
 * view fields: images, price and promotion texts, containers, a separator, a Barrier and two
 * quantity controller views. inflate creates the view tree from R.layout.item_product_grid and
 * passes its root to bind, which is also the entry point for a tree inflated elsewhere. bind looks
 * the views up one by one in a fixed order and stops at the first one that is absent, so a binding
 * is either complete or never created. Every field is final and set once in the constructor.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.BulkQuantityControllerView;
import com.lanroren.catalogue.screens.components.QuantityControllerView;
import com.google.android.material.card.MaterialCardView;

public final class ItemProductGridBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower MaterialCardView type
   * instead of plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A ConstraintLayout helper; it is looked up like any other child, so its ID must be present in
   * the layout or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * The quantityControler and bulkQuantityControler views are each required, so bind fails unless
   * the inflated tree contains both.
   */
  @NonNull
  public final BulkQuantityControllerView bulkQuantityControler;

  @NonNull
  public final ImageView ivCloseIncentiveContainer;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPictoTemperature;

  @NonNull
  public final ImageView ivPromoIcon;

  @NonNull
  public final ConstraintLayout pricesContainer;

  @NonNull
  public final ConstraintLayout purchaseIncentiveContainer;

  @NonNull
  public final QuantityControllerView quantityControler;

  @NonNull
  public final LinearLayoutCompat quantityControlerContainer;

  /**
   * Typed as plain View, so whatever widget the layout uses for this ID is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvOldUnitPrice;

  @NonNull
  public final AppCompatTextView tvPackageInfo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final AppCompatTextView tvProductName;

  @NonNull
  public final TextView tvPromoIncentiveLabel;

  @NonNull
  public final AppCompatTextView tvPromotion;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Private constructor taking the root plus the nineteen views found by bind, in the same order
   * as the lookups.
   */
  private ItemProductGridBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull BulkQuantityControllerView bulkQuantityControler,
      @NonNull ImageView ivCloseIncentiveContainer, @NonNull ImageView ivImage,
      @NonNull ImageView ivPictoTemperature, @NonNull ImageView ivPromoIcon,
      @NonNull ConstraintLayout pricesContainer,
      @NonNull ConstraintLayout purchaseIncentiveContainer,
      @NonNull QuantityControllerView quantityControler,
      @NonNull LinearLayoutCompat quantityControlerContainer, @NonNull View separator,
      @NonNull TextView tvOldPrice, @NonNull TextView tvOldUnitPrice,
      @NonNull AppCompatTextView tvPackageInfo, @NonNull TextView tvPrice,
      @NonNull AppCompatTextView tvProductName, @NonNull TextView tvPromoIncentiveLabel,
      @NonNull AppCompatTextView tvPromotion, @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bulkQuantityControler = bulkQuantityControler;
    this.ivCloseIncentiveContainer = ivCloseIncentiveContainer;
    this.ivImage = ivImage;
    this.ivPictoTemperature = ivPictoTemperature;
    this.ivPromoIcon = ivPromoIcon;
    this.pricesContainer = pricesContainer;
    this.purchaseIncentiveContainer = purchaseIncentiveContainer;
    this.quantityControler = quantityControler;
    this.quantityControlerContainer = quantityControlerContainer;
    this.separator = separator;
    this.tvOldPrice = tvOldPrice;
    this.tvOldUnitPrice = tvOldUnitPrice;
    this.tvPackageInfo = tvPackageInfo;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvPromoIncentiveLabel = tvPromoIncentiveLabel;
    this.tvPromotion = tvPromotion;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller is expected to add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the card itself; the parent only
    // supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_product_grid, parent, false);
    // When attachToParent is true the parent must not be null, otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductGridBinding bind(@NonNull View rootView) {
    // Shared across all lookups so that, when the labeled block is left by break, it holds the ID
    // of the view that failed.
    int id;
    missingId: {
      // Example: if ivImage is absent, the lookups for barrier, bulkQuantityControler and
      // ivCloseIncentiveContainer succeed, id becomes R.ViewIds.ivImage, the null check breaks
      // out, and the remaining fifteen lookups are skipped.
      id = R.ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.ViewIds.bulkQuantityControler;
      // findChildViewById returns a generic type inferred from this declaration, so a view with
      // this ID of another class throws ClassCastException here instead of returning null.
      BulkQuantityControllerView bulkQuantityControler = ViewBindings.findChildViewById(rootView, id);
      if (bulkQuantityControler == null) {
        break missingId;
      }

      id = R.ViewIds.ivCloseIncentiveContainer;
      ImageView ivCloseIncentiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIncentiveContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.ViewIds.ivPictoTemperature;
      ImageView ivPictoTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivPictoTemperature == null) {
        break missingId;
      }

      id = R.ViewIds.ivPromoIcon;
      ImageView ivPromoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoIcon == null) {
        break missingId;
      }

      id = R.ViewIds.pricesContainer;
      ConstraintLayout pricesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricesContainer == null) {
        break missingId;
      }

      id = R.ViewIds.purchaseIncentiveContainer;
      ConstraintLayout purchaseIncentiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseIncentiveContainer == null) {
        break missingId;
      }

      id = R.ViewIds.quantityControler;
      QuantityControllerView quantityControler = ViewBindings.findChildViewById(rootView, id);
      if (quantityControler == null) {
        break missingId;
      }

      id = R.ViewIds.quantityControlerContainer;
      // quantityControlerContainer is found on its own by ID, separately from the two controller
      // views.
      LinearLayoutCompat quantityControlerContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityControlerContainer == null) {
        break missingId;
      }

      id = R.ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.ViewIds.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tvOldUnitPrice;
      TextView tvOldUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldUnitPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tvPackageInfo;
      // Declared as AppCompatTextView, a narrower type than the plain TextView fields, so the
      // layout must supply that class or a subclass for this ID.
      AppCompatTextView tvPackageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageInfo == null) {
        break missingId;
      }

      id = R.ViewIds.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tvProductName;
      AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.ViewIds.tvPromoIncentiveLabel;
      TextView tvPromoIncentiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoIncentiveLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvPromotion;
      AppCompatTextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.ViewIds.tvUnitPrice;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast fails if the root given
      // to bind is not a MaterialCardView.
      return new ItemProductGridBinding((MaterialCardView) rootView, barrier,
          bulkQuantityControler, ivCloseIncentiveContainer, ivImage, ivPictoTemperature, ivPromoIcon,
          pricesContainer, purchaseIncentiveContainer, quantityControler, quantityControlerContainer,
          separator, tvOldPrice, tvOldUnitPrice, tvPackageInfo, tvPrice, tvProductName,
          tvPromoIncentiveLabel, tvPromotion, tvUnitPrice);
    }
    // Converts the recorded numeric ID into its resource name so the exception names the missing
    // view, for example the ivImage case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
