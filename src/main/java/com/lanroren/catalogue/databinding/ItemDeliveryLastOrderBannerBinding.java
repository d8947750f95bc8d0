/*
 * Gives typed access to the item_delivery_last_order_banner layout: a ConstraintLayout root whose
 * one required child is an included banner. That banner is exposed as a nested
 * IncludeLastOrderBannerBinding rather than as a raw view. inflate builds the views and passes the
 * root to bind, which finds the banner and hands it to the nested bind before constructing this
 * object.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemDeliveryLastOrderBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeLastOrderBannerBinding banner;

  private ItemDeliveryLastOrderBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeLastOrderBannerBinding banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryLastOrderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryLastOrderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below. attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.item_delivery_last_order_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryLastOrderBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.banner;
      // Fetched as a plain View because the nested binding's bind takes it from here.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Nothing thrown by the nested bind is caught here, so a failure inside the banner leaves
      // this method unchanged.
      IncludeLastOrderBannerBinding binding_banner = IncludeLastOrderBannerBinding.bind(banner);

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemDeliveryLastOrderBannerBinding((ConstraintLayout) rootView, binding_banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
