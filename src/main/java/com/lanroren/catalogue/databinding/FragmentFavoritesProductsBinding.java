/*
 * Holds typed references for the favourite products screen: a ConstraintLayout root containing an
 * error panel, an empty-state panel, a logout panel, a progress loader and a RecyclerView. The
 * three panels are included layouts, so bind finds each panel's root view by id and passes it to
 * that layout's own bind method. It keeps the resulting nested binding instead of the raw view,
 * while the loader and list are stored directly. Lookups run in field order and stop at the first
 * absent id, which the thrown exception reports.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class FragmentFavoritesProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeErrorLayoutBinding errorView;

  @NonNull
  public final IncludeFavoritesEmptyBinding favoriteEmptyView;

  @NonNull
  public final IncludeFavoritesLogoutBinding favoriteLogoutView;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final RecyclerView rvFavoritesUnivers;

  private FragmentFavoritesProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeErrorLayoutBinding errorView,
      @NonNull IncludeFavoritesEmptyBinding favoriteEmptyView,
      @NonNull IncludeFavoritesLogoutBinding favoriteLogoutView,
      @NonNull LanrorenProgressBar loader, @NonNull RecyclerView rvFavoritesUnivers) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.favoriteEmptyView = favoriteEmptyView;
    this.favoriteLogoutView = favoriteLogoutView;
    this.loader = loader;
    this.rvFavoritesUnivers = rvFavoritesUnivers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the new root itself, and parent is used only for
    // layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorites_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left early on any null lookup; since id is assigned just before each lookup,
    // the later message names exactly the view that was not found.
    missingId: {
      id = R.ViewIds.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The nested binding is created before the next lookup, so it is built even when a later
      // view turns out to be missing and the whole call then fails.
      IncludeErrorLayoutBinding binding_errorView = IncludeErrorLayoutBinding.bind(errorView);

      id = R.ViewIds.favoriteEmptyView;
      View favoriteEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteEmptyView == null) {
        break missingId;
      }
      IncludeFavoritesEmptyBinding binding_favoriteEmptyView = IncludeFavoritesEmptyBinding.bind(favoriteEmptyView);

      id = R.ViewIds.favoriteLogoutView;
      View favoriteLogoutView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLogoutView == null) {
        break missingId;
      }
      IncludeFavoritesLogoutBinding binding_favoriteLogoutView = IncludeFavoritesLogoutBinding.bind(favoriteLogoutView);

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.rvFavoritesUnivers;
      RecyclerView rvFavoritesUnivers = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoritesUnivers == null) {
        break missingId;
      }

      return new FragmentFavoritesProductsBinding((ConstraintLayout) rootView, binding_errorView,
          binding_favoriteEmptyView, binding_favoriteLogoutView, loader, rvFavoritesUnivers);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
