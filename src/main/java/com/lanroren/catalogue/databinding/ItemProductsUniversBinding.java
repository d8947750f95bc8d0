/*
 * Holds the views of the item_products_univers layout: a ConstraintLayout root, a RecyclerView, an
 * image icon and a text label, each found by id. Both inflate methods build the view tree and pass
 * it to bind. bind also accepts a tree inflated elsewhere, and it checks every child before it
 * calls the private constructor. All fields are final and set once, so a binding stays tied to the
 * tree it was built from.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemProductsUniversBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFavoriteProducts;

  @NonNull
  public final AppCompatImageView univerDropdownIcon;

  @NonNull
  public final TextView univerTxt;

  private ItemProductsUniversBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFavoriteProducts, @NonNull AppCompatImageView univerDropdownIcon,
      @NonNull TextView univerTxt) {
    this.rootView = rootView;
    this.rvFavoriteProducts = rvFavoriteProducts;
    this.univerDropdownIcon = univerDropdownIcon;
    this.univerTxt = univerTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsUniversBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is returned detached and without
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsUniversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater uses parent only to give the root suitable layout
    // params, and the add happens in the next step. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_products_univers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsUniversBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and id keeps the last id tried, so the error names the first
      // missing view. For example, with the icon and the text both absent, univerDropdownIcon is
      // reported.
      id = R.ViewIds.rvFavoriteProducts;
      RecyclerView rvFavoriteProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoriteProducts == null) {
        break missingId;
      }

      id = R.ViewIds.univerDropdownIcon;
      AppCompatImageView univerDropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (univerDropdownIcon == null) {
        break missingId;
      }

      id = R.ViewIds.univerTxt;
      TextView univerTxt = ViewBindings.findChildViewById(rootView, id);
      if (univerTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // children were found.
      return new ItemProductsUniversBinding((ConstraintLayout) rootView, rvFavoriteProducts,
          univerDropdownIcon, univerTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
