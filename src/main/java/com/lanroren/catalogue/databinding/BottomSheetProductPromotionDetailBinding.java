/*
 * Gives typed access to the views of the bottom_sheet_product_promotion_detail layout: close and
 * product images, a MaterialCardView, the separator and tiret views, and texts for the price, old
 * price, product name and two promotion labels. The inflate overloads inflate the layout and hand
 * the root to bind, and bind can also be used on its own. bind fetches the ten children by id and
 * constructs the object only if none is missing, so an instance never holds a null view.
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
import com.google.android.material.card.MaterialCardView;

/**
 * Instances only hold references: all fields are final and set once by the private constructor,
 * and no method here changes a view.
 */
public final class BottomSheetProductPromotionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final MaterialCardView materialCardView4;

  /**
   * separator and tiret are typed as plain View, so any view class carrying those ids satisfies
   * bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View tiret;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvPromoDetailLabel;

  @NonNull
  public final TextView tvPromoLabel;

  private BottomSheetProductPromotionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivProductImage,
      @NonNull MaterialCardView materialCardView4, @NonNull View separator, @NonNull View tiret,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull TextView tvPromoDetailLabel, @NonNull TextView tvPromoLabel) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivProductImage = ivProductImage;
    this.materialCardView4 = materialCardView4;
    this.separator = separator;
    this.tiret = tiret;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvPromoDetailLabel = tvPromoDetailLabel;
    this.tvPromoLabel = tvPromoLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProductPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the caller receives a detached root without
    // parent layout params and attaches it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProductPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root's layout params are resolved against it;
    // attachment, when requested, happens separately below.
    View root = inflater.inflate(R.layout.bottom_sheet_product_promotion_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here, before any binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProductPromotionDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the child that failed; with
    // tvOldPrice missing, the block exits at that step without looking up tvPrice or any later
    // view.
    missingId: {
      id = R.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.ivProductImage;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.ViewIds.materialCardView4;
      // The result of findChildViewById is cast to MaterialCardView on assignment, so a view of
      // another class with this id throws ClassCastException instead of reaching the null check.
      MaterialCardView materialCardView4 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView4 == null) {
        break missingId;
      }

      id = R.ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.ViewIds.tiret;
      View tiret = ViewBindings.findChildViewById(rootView, id);
      if (tiret == null) {
        break missingId;
      }

      id = R.ViewIds.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.ViewIds.tvPromoDetailLabel;
      TextView tvPromoDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDetailLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvPromoLabel;
      TextView tvPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoLabel == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other class throws ClassCastException here
      // even when all ten children were found.
      return new BottomSheetProductPromotionDetailBinding((ConstraintLayout) rootView, ivClose,
          ivProductImage, materialCardView4, separator, tiret, tvOldPrice, tvPrice, tvProductName,
          tvPromoDetailLabel, tvPromoLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id in lookup order, not every missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
