/*
 * Binds the include_order_bottom_sheet_view layout, whose root is a LinearLayoutCompat, to typed
 * fields: a button, two images, an inner LinearLayoutCompat, a RecyclerView, five text views and a
 * nested binding for an included delivery card. inflate creates the layout and calls bind, which
 * finds every child by id in field order and then either builds the binding or throws naming the
 * first id it could not find. The delivery card is exposed not as a raw view but as an
 * IncludeOrderDeliveryCardBinding, produced by that class's own bind from the child found here.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class IncludeOrderBottomSheetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnReorder;

  /**
   * Built in bind from the child view with id deliveryCardContainer, and callers reach the card's
   * own views through this nested binding.
   */
  @NonNull
  public final IncludeOrderDeliveryCardBinding deliveryCardContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat persistentContainer;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TextView tvArticlesNumbers;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvCanceledLabel;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPrice;

  private IncludeOrderBottomSheetViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnReorder, @NonNull IncludeOrderDeliveryCardBinding deliveryCardContainer,
      @NonNull ImageView ivArrow, @NonNull ImageView ivClose,
      @NonNull LinearLayoutCompat persistentContainer, @NonNull RecyclerView rvProducts,
      @NonNull TextView tvArticlesNumbers, @NonNull TextView tvCancelOrder,
      @NonNull TextView tvCanceledLabel, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnReorder = btnReorder;
    this.deliveryCardContainer = deliveryCardContainer;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.persistentContainer = persistentContainer;
    this.rvProducts = rvProducts;
    this.tvArticlesNumbers = tvArticlesNumbers;
    this.tvCancelOrder = tvCancelOrder;
    this.tvCanceledLabel = tvCanceledLabel;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOrderBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOrderBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here. Attaching is left to addView below, and a true
    // attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.include_order_bottom_sheet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOrderBottomSheetViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each id is set before its search, so a break leaves id naming the absent child. btnReorder
    // is checked first and tvPrice last.
    missingId: {
      id = R.ViewIds.btnReorder;
      Button btnReorder = ViewBindings.findChildViewById(rootView, id);
      if (btnReorder == null) {
        break missingId;
      }

      id = R.ViewIds.deliveryCardContainer;
      // Looked up as a plain View because only its presence is checked here, and its typed
      // children are bound by the nested binding in the next step.
      View deliveryCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCardContainer == null) {
        break missingId;
      }
      // Called before the remaining lookups, so an exception from the nested bind propagates out
      // of this method before ivArrow through tvPrice are checked.
      IncludeOrderDeliveryCardBinding binding_deliveryCardContainer =
          IncludeOrderDeliveryCardBinding.bind(deliveryCardContainer);

      id = R.ViewIds.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.persistentContainer;
      LinearLayoutCompat persistentContainer = ViewBindings.findChildViewById(rootView, id);
      if (persistentContainer == null) {
        break missingId;
      }

      id = R.ViewIds.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.ViewIds.tvArticlesNumbers;
      TextView tvArticlesNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvArticlesNumbers == null) {
        break missingId;
      }

      id = R.ViewIds.tvCancelOrder;
      TextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.ViewIds.tvCanceledLabel;
      TextView tvCanceledLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCanceledLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.ViewIds.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the passed view is a LinearLayoutCompat, and it
      // happens only after all children, including the nested card, were found.
      return new IncludeOrderBottomSheetViewBinding((LinearLayoutCompat) rootView, btnReorder,
          binding_deliveryCardContainer, ivArrow, ivClose, persistentContainer, rvProducts,
          tvArticlesNumbers, tvCancelOrder, tvCanceledLabel, tvOrderNumber, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
