/*
 * Gives the cart screen typed access to its views so callers avoid repeated id lookups. Both
 * inflate paths end in bind, which finds each required child by id in field order and wraps the
 * two included sub-layouts in their own bindings. It builds the object only after every lookup
 * succeeds. A missing child ends the search with a NullPointerException naming the resource of the
 * first absent id. The instance stores the found references and nothing else.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.lanroren.catalogue.screens.components.address.DeliveryAddressControllerView;

public final class FragmentCartBinding implements ViewBinding {
  /**
   * Root view passed to bind; the cast there means a layout whose root is not a ConstraintLayout
   * fails with a ClassCastException instead of binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeliveryAddressControllerView addressSelector;

  /**
   * Holds a binding for the included free-delivery sub-layout, not the raw include root, so that
   * layout's own children are reached through it.
   */
  @NonNull
  public final ItemCartFreeDeliveryBinding includeFreeDelivery;

  @NonNull
  public final ItemWarningInformationBinding includeHeavyInformation;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final RecyclerView rvCart;

  private FragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeliveryAddressControllerView addressSelector,
      @NonNull ItemCartFreeDeliveryBinding includeFreeDelivery,
      @NonNull ItemWarningInformationBinding includeHeavyInformation,
      @NonNull LanrorenProgressBar loader, @NonNull NestedScrollView nsvContainer,
      @NonNull RecyclerView rvCart) {
    this.rootView = rootView;
    this.addressSelector = addressSelector;
    this.includeFreeDelivery = includeFreeDelivery;
    this.includeHeavyInformation = includeHeavyInformation;
    this.loader = loader;
    this.nsvContainer = nsvContainer;
    this.rvCart = rvCart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach false, so it only supplies layout parameters and
   * the returned view is the layout's own root. addView then attaches it, which needs a non-null
   * parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step writes id before its lookup, so after a break id still holds the view that was
      // not found.
      id = R.ViewIds.addressSelector;
      DeliveryAddressControllerView addressSelector = ViewBindings.findChildViewById(rootView, id);
      if (addressSelector == null) {
        break missingId;
      }

      id = R.ViewIds.includeFreeDelivery;
      View includeFreeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (includeFreeDelivery == null) {
        break missingId;
      }
      ItemCartFreeDeliveryBinding binding_includeFreeDelivery = ItemCartFreeDeliveryBinding.bind(includeFreeDelivery);

      id = R.ViewIds.includeHeavyInformation;
      View includeHeavyInformation = ViewBindings.findChildViewById(rootView, id);
      if (includeHeavyInformation == null) {
        break missingId;
      }
      ItemWarningInformationBinding binding_includeHeavyInformation = ItemWarningInformationBinding.bind(includeHeavyInformation);

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.nsvContainer;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.ViewIds.rvCart;
      RecyclerView rvCart = ViewBindings.findChildViewById(rootView, id);
      if (rvCart == null) {
        break missingId;
      }

      return new FragmentCartBinding((ConstraintLayout) rootView, addressSelector,
          binding_includeFreeDelivery, binding_includeHeavyInformation, loader, nsvContainer,
          rvCart);
    }
    // For example, if only rvCart is absent, id still holds its value here and getResourceName
    // returns that entry's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
