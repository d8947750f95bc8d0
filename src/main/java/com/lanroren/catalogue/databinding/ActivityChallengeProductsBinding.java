/*
 * Binds activity_challenge_products, whose ConstraintLayout root contains two included layouts
 * alongside plain views. bind finds each child by ID in order. For errorView and searchBar, the
 * found view is passed to the included layout's own bind, and those nested binding objects, not
 * the raw views, are stored in the fields. A missing child ends the search and raises an error
 * naming its ID.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class ActivityChallengeProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the included error layout rather than the included view itself.
   */
  @NonNull
  public final IncludeErrorLayoutBinding errorView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final RecyclerView rvProducts;

  /**
   * Likewise holds the nested binding for the included search bar layout.
   */
  @NonNull
  public final IncludeSearchBarBinding searchBar;

  @NonNull
  public final View separator;

  private ActivityChallengeProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeErrorLayoutBinding errorView, @NonNull LinearLayout header,
      @NonNull ImageView ivBack, @NonNull LanrorenProgressBar loader,
      @NonNull RecyclerView rvProducts, @NonNull IncludeSearchBarBinding searchBar,
      @NonNull View separator) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.header = header;
    this.ivBack = ivBack;
    this.loader = loader;
    this.rvProducts = rvProducts;
    this.searchBar = searchBar;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, which bind expects; attaching happens
    // through addView when requested.
    View root = inflater.inflate(R.layout.activity_challenge_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeProductsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that the exception after this block can name whichever view
    // was absent.
    missingId: {
      id = R.ViewIds.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Nested binding runs right after the view is found and before header is searched; an
      // exception from IncludeErrorLayoutBinding.bind leaves this method directly and skips the
      // missing-ID message below.
      IncludeErrorLayoutBinding binding_errorView = IncludeErrorLayoutBinding.bind(errorView);

      id = R.ViewIds.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.ViewIds.searchBar;
      // Found as a plain View, since it is used only by IncludeSearchBarBinding.bind and the field
      // stores that binding.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      IncludeSearchBarBinding binding_searchBar = IncludeSearchBarBinding.bind(searchBar);

      id = R.ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The two nested bindings take the place of their raw views in the constructor arguments;
      // the root cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new ActivityChallengeProductsBinding((ConstraintLayout) rootView, binding_errorView,
          header, ivBack, loader, rvProducts, binding_searchBar, separator);
    }
    // Names the first missing ID in the order errorView, header, ivBack, loader, rvProducts,
    // searchBar, separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
