/*
 * Gives typed access to the activity_store_order_detail layout, whose root is a LinearLayoutCompat
 * holding an OrderBottomSheetView and a LanrorenProgressBar. inflate creates the tree and passes
 * it to bind. bind finds both children by id, in that order, and either constructs the holder or
 * throws a NullPointerException naming the first missing id.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.lanroren.catalogue.screens.components.order.OrderBottomSheetView;

public final class ActivityStoreOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final OrderBottomSheetView orderBottomSheet;

  @NonNull
  public final LanrorenProgressBar progressBar;

  private ActivityStoreOrderDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull OrderBottomSheetView orderBottomSheet, @NonNull LanrorenProgressBar progressBar) {
    this.rootView = rootView;
    this.orderBottomSheet = orderBottomSheet;
    this.progressBar = progressBar;
  }

  /**
   * Returns LinearLayoutCompat rather than ConstraintLayout. This type follows the cast in bind,
   * so changing the layout's root type means changing both.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root, not parent, is returned. addView below attaches it when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_store_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreOrderDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.orderBottomSheet;
      OrderBottomSheetView orderBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (orderBottomSheet == null) {
        break missingId;
      }

      id = R.ViewIds.progressBar;
      LanrorenProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayoutCompat, after both
      // lookups have already succeeded.
      return new ActivityStoreOrderDetailBinding((LinearLayoutCompat) rootView, orderBottomSheet,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
