/*
 * Gives the catalog screen typed access to its filter and sort box, error view, loader, pager, tab
 * bar and category title. Both inflate overloads route through bind, which looks up the six
 * children in a fixed order and turns the included error layout into its own binding. Only then
 * does it build the instance. The first absent child stops the lookups and produces a
 * NullPointerException carrying that child's resource name.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.BoxFilterSortPres;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCatalogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BoxFilterSortPres boxFilterSort;

  /**
   * Binding of the included error layout, built in bind right after its include root is found and
   * before the loader lookup runs.
   */
  @NonNull
  public final IncludeErrorLayoutBinding errorView;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCategoryName;

  private FragmentCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoxFilterSortPres boxFilterSort, @NonNull IncludeErrorLayoutBinding errorView,
      @NonNull LanrorenProgressBar loader, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.boxFilterSort = boxFilterSort;
    this.errorView = errorView;
    this.loader = loader;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent.
    // Attaching is done by hand below, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and id is updated before each one, so a break leaves it
      // pointing at the first child not found.
      id = R.ViewIds.boxFilterSort;
      BoxFilterSortPres boxFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (boxFilterSort == null) {
        break missingId;
      }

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

      id = R.ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast assumes the layout root is a
      // ConstraintLayout.
      return new FragmentCatalogBinding((ConstraintLayout) rootView, boxFilterSort,
          binding_errorView, loader, pager, tabLayout, tvCategoryName);
    }
    // getResourceName expands the numeric id, so a missing pager gives its full resource name
    // after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
