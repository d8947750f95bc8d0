/*
 * Binds the five NavigationBarItemView tabs of include_navigationbar_items, a layout that is
 * inflated straight into a caller-supplied parent rather than as a standalone root. inflate adds
 * the layout's views to the parent and then binds that parent, so the parent becomes the binding's
 * root. bind needs a view under which all five tabs can be found, and it throws naming the first
 * absent one.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.common.NavigationBarItemView;

public final class IncludeNavigationbarItemsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which after inflate is the caller's parent, so it is typed as
   * plain View and never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NavigationBarItemView tabAccount;

  @NonNull
  public final NavigationBarItemView tabCart;

  @NonNull
  public final NavigationBarItemView tabFavorites;

  @NonNull
  public final NavigationBarItemView tabFidelity;

  @NonNull
  public final NavigationBarItemView tabOrderHome;

  private IncludeNavigationbarItemsBinding(@NonNull View rootView,
      @NonNull NavigationBarItemView tabAccount, @NonNull NavigationBarItemView tabCart,
      @NonNull NavigationBarItemView tabFavorites, @NonNull NavigationBarItemView tabFidelity,
      @NonNull NavigationBarItemView tabOrderHome) {
    this.rootView = rootView;
    this.tabAccount = tabAccount;
    this.tabCart = tabCart;
    this.tabFavorites = tabFavorites;
    this.tabFidelity = tabFidelity;
    this.tabOrderHome = tabOrderHome;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNavigationbarItemsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and does not stop a null at runtime, so this check fails
    // early with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the new views to it, so the parent, not a new root, is what
    // bind searches for the tabs.
    inflater.inflate(R.layout.include_navigationbar_items, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeNavigationbarItemsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing tab. Tabs are
    // checked in the order account, cart, favorites, fidelity, order home.
    missingId: {
      id = R.ViewIds.tabAccount;
      NavigationBarItemView tabAccount = ViewBindings.findChildViewById(rootView, id);
      if (tabAccount == null) {
        break missingId;
      }

      id = R.ViewIds.tabCart;
      NavigationBarItemView tabCart = ViewBindings.findChildViewById(rootView, id);
      if (tabCart == null) {
        break missingId;
      }

      id = R.ViewIds.tabFavorites;
      NavigationBarItemView tabFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tabFavorites == null) {
        break missingId;
      }

      id = R.ViewIds.tabFidelity;
      NavigationBarItemView tabFidelity = ViewBindings.findChildViewById(rootView, id);
      if (tabFidelity == null) {
        break missingId;
      }

      id = R.ViewIds.tabOrderHome;
      NavigationBarItemView tabOrderHome = ViewBindings.findChildViewById(rootView, id);
      if (tabOrderHome == null) {
        break missingId;
      }

      return new IncludeNavigationbarItemsBinding(rootView, tabAccount, tabCart, tabFavorites,
          tabFidelity, tabOrderHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
