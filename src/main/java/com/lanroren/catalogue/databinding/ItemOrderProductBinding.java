/*
 * Holds the nine child views of one order product row as final fields, all found under a
 * ConstraintLayout root. Both inflate overloads inflate item_order_product without attaching it,
 * optionally add the result to the parent, then hand it to bind. bind checks each id in turn and
 * either returns a complete binding or throws, naming the first missing view. No field is
 * reassigned after construction.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

/**
 * One product line inside an order (title, price, quantity, bibi tag).<br><br>
 * Inflated from item_order_product.xml via ViewBinding.
 */
public final class ItemOrderProductBinding implements ViewBinding {
  /**
   * getRoot exposes this as ConstraintLayout, so callers can use ConstraintLayout methods on it
   * without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandAndMeasure;

  /**
   * Field names follow the layout ids with underscores removed and the next letter capitalised:
   * itemOrder_tv_bibiTag becomes itemOrderTvBibiTag, and tv_oldPrice becomes tvOldPrice.
   */
  @NonNull
  public final TextView itemOrderTvBibiTag;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout productInfos;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvProductQuantity;

  @NonNull
  public final TextView tvUnavailableMessage;

  /**
   * All nine arguments arrive non-null, because bind only reaches this call when no lookup failed.
   */
  private ItemOrderProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandAndMeasure, @NonNull TextView itemOrderTvBibiTag,
      @NonNull TextView price, @NonNull LinearLayout productInfos,
      @NonNull LinearLayout rightContainer, @NonNull TextView title, @NonNull TextView tvOldPrice,
      @NonNull TextView tvProductQuantity, @NonNull TextView tvUnavailableMessage) {
    this.rootView = rootView;
    this.brandAndMeasure = brandAndMeasure;
    this.itemOrderTvBibiTag = itemOrderTvBibiTag;
    this.price = price;
    this.productInfos = productInfos;
    this.rightContainer = rightContainer;
    this.title = title;
    this.tvOldPrice = tvOldPrice;
    this.tvProductQuantity = tvProductQuantity;
    this.tvUnavailableMessage = tvUnavailableMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the row's root layout attributes have
    // no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent's type produce the root's layout
    // parameters, while the actual add is left to the check below.
    View root = inflater.inflate(R.layout.item_order_product, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderProductBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A missing id aborts the block and the code after it builds the error, so bind never returns
    // a partly filled binding.
    missingId: {
      id = R.ViewIds.brandAndMeasure;
      TextView brandAndMeasure = ViewBindings.findChildViewById(rootView, id);
      if (brandAndMeasure == null) {
        break missingId;
      }

      // If this view is absent, id is left at itemOrder_tv_bibiTag and the throw below names it,
      // even though brandAndMeasure was already found.
      id = R.ViewIds.itemOrder_tv_bibiTag;
      TextView itemOrderTvBibiTag = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTvBibiTag == null) {
        break missingId;
      }

      id = R.ViewIds.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.ViewIds.productInfos;
      LinearLayout productInfos = ViewBindings.findChildViewById(rootView, id);
      if (productInfos == null) {
        break missingId;
      }

      id = R.ViewIds.rightContainer;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ViewIds.tv_oldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tv_product_quantity;
      TextView tvProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQuantity == null) {
        break missingId;
      }

      id = R.ViewIds.tvUnavailableMessage;
      TextView tvUnavailableMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableMessage == null) {
        break missingId;
      }

      // Only the children were verified; the root must itself be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new ItemOrderProductBinding((ConstraintLayout) rootView, brandAndMeasure,
          itemOrderTvBibiTag, price, productInfos, rightContainer, title, tvOldPrice,
          tvProductQuantity, tvUnavailableMessage);
    }
    // getResourceName throws Resources.NotFoundException instead if the id does not belong to the
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
