/*
 * Binds the highlighted products layout, a ConstraintLayout root that contains an included product
 * grid layout with id itemProduct. bind finds that included view by id and passes it to
 * ItemProductGridBinding.bind, so the resulting binding nests the grid binding in its itemProduct
 * field instead of exposing the raw view.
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

public final class ItemHighlightedProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemProductGridBinding itemProduct;

  private ItemHighlightedProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemProductGridBinding itemProduct) {
    this.rootView = rootView;
    this.itemProduct = itemProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighlightedProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighlightedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_highlighted_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighlightedProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.itemProduct;
      // Looked up as a plain View because the nested grid binding, not this class, gives the
      // included layout's children their typed fields.
      View itemProduct = ViewBindings.findChildViewById(rootView, id);
      if (itemProduct == null) {
        break missingId;
      }
      // Runs only after the included view is found; a missing itemProduct id throws below before
      // the nested bind is ever called.
      ItemProductGridBinding binding_itemProduct = ItemProductGridBinding.bind(itemProduct);

      return new ItemHighlightedProductsBinding((ConstraintLayout) rootView, binding_itemProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
