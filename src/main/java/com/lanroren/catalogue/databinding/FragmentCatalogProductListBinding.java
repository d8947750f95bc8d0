/*
 * Binds the product list layout, which holds two separate includes of the same error layout, a
 * loader and the list itself. bind finds each child by id in field order and wraps both includes
 * in distinct IncludeErrorLayoutBinding instances. It creates the binding once all four children
 * are present. Any absent child raises a NullPointerException with the name of the first missing
 * id.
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

public final class FragmentCatalogProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from its own id, separately from errorView, though both use the same binding type.
   */
  @NonNull
  public final IncludeErrorLayoutBinding emptyErrorView;

  @NonNull
  public final IncludeErrorLayoutBinding errorView;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final RecyclerView rvList;

  private FragmentCatalogProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeErrorLayoutBinding emptyErrorView,
      @NonNull IncludeErrorLayoutBinding errorView, @NonNull LanrorenProgressBar loader,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
    this.errorView = errorView;
    this.loader = loader;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the right layout parameters while returning the
    // layout root for bind. A null parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_catalog_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogProductListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.emptyErrorView;
      View emptyErrorView = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorView == null) {
        break missingId;
      }
      // The include root is wrapped before the next lookup, so the wrapping for emptyErrorView
      // always runs ahead of the search for errorView.
      IncludeErrorLayoutBinding binding_emptyErrorView = IncludeErrorLayoutBinding.bind(emptyErrorView);

      id = R.ViewIds.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      IncludeErrorLayoutBinding binding_errorView = IncludeErrorLayoutBinding.bind(errorView);

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Reached only with all four children found; the root must be a ConstraintLayout for the
      // cast to pass.
      return new FragmentCatalogProductListBinding((ConstraintLayout) rootView,
          binding_emptyErrorView, binding_errorView, loader, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
