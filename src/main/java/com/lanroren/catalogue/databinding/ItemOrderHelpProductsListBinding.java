/*
 * Gives typed access to the item_order_help_products_list layout: a LinearLayoutCompat root
 * holding a RecyclerView and a TextView. inflate builds the layout and passes it to bind, which
 * looks up rvProducts then tvLabel and either builds the binding or throws naming the first absent
 * id.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemOrderHelpProductsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Only the view is held; no adapter or layout manager is attached by this class.
   */
  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TextView tvLabel;

  private ItemOrderHelpProductsListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvProducts, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.rvProducts = rvProducts;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHelpProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the view comes back unattached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHelpProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_help_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHelpProductsListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // rvProducts is checked before tvLabel, so a layout missing both reports rvProducts.
      id = R.ViewIds.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.ViewIds.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // A root of another type reaches this cast only after both lookups succeed, then fails with
      // ClassCastException.
      return new ItemOrderHelpProductsListBinding((LinearLayoutCompat) rootView, rvProducts,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
