/*
 * Binds the catalog menu layout, exposing just its loader and the recycler view named rvUnivers.
 * Both inflate overloads end in bind, which looks up the two children in that order and throws a
 * NullPointerException naming the first one not found.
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

public final class FragmentCatalogMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final RecyclerView rvUnivers;

  private FragmentCatalogMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LanrorenProgressBar loader, @NonNull RecyclerView rvUnivers) {
    this.rootView = rootView;
    this.loader = loader;
    this.rvUnivers = rvUnivers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater only borrows the parent's layout parameters and returns the
    // layout root itself, which bind expects. addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_catalog_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.rvUnivers;
      RecyclerView rvUnivers = ViewBindings.findChildViewById(rootView, id);
      if (rvUnivers == null) {
        break missingId;
      }

      // Both children exist here; the cast requires the layout root to be a ConstraintLayout,
      // otherwise a ClassCastException replaces the binding.
      return new FragmentCatalogMenuBinding((ConstraintLayout) rootView, loader, rvUnivers);
    }
    // If loader is absent the search stops before rvUnivers is tried, so only the loader's name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
