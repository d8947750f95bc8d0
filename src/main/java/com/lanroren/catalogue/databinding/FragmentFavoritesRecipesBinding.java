/*
 * Holds typed references for the favourite recipes screen: a LinearLayout root with an error
 * panel, a login panel, a ComposeView and a header. The two panels and the header are included
 * layouts, each wrapped in its own binding class, while the ComposeView is kept as a plain view.
 * bind checks them in the order errorView, favoriteLogInView, compose view, header, and builds the
 * holder only when all four are present.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class FragmentFavoritesRecipesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeErrorLayoutBinding errorView;

  /**
   * This field uses the same binding class as the logout panel on the products screen, so the view
   * under favoriteLogInView must have the structure IncludeFavoritesLogoutBinding.bind expects.
   */
  @NonNull
  public final IncludeFavoritesLogoutBinding favoriteLogInView;

  @NonNull
  public final ComposeView fragmentRecipesFavoritesComposeView;

  @NonNull
  public final ItemFavoritesHeaderBinding fragmentRecipesFavoritesHeader;

  private FragmentFavoritesRecipesBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeErrorLayoutBinding errorView,
      @NonNull IncludeFavoritesLogoutBinding favoriteLogInView,
      @NonNull ComposeView fragmentRecipesFavoritesComposeView,
      @NonNull ItemFavoritesHeaderBinding fragmentRecipesFavoritesHeader) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.favoriteLogInView = favoriteLogInView;
    this.fragmentRecipesFavoritesComposeView = fragmentRecipesFavoritesComposeView;
    this.fragmentRecipesFavoritesHeader = fragmentRecipesFavoritesHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the inflated root instead of parent, which still
    // lends its layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorites_recipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesRecipesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks to the error path with id still holding the failed id. For
    // example, if only the header is absent, the first three lookups succeed, id is left as
    // fragmentRecipesFavorites_header, and the exception names it.
    missingId: {
      id = R.ViewIds.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      IncludeErrorLayoutBinding binding_errorView = IncludeErrorLayoutBinding.bind(errorView);

      id = R.ViewIds.favoriteLogInView;
      View favoriteLogInView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLogInView == null) {
        break missingId;
      }
      IncludeFavoritesLogoutBinding binding_favoriteLogInView = IncludeFavoritesLogoutBinding.bind(favoriteLogInView);

      id = R.ViewIds.fragmentRecipesFavorites_composeView;
      ComposeView fragmentRecipesFavoritesComposeView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecipesFavoritesComposeView == null) {
        break missingId;
      }

      id = R.ViewIds.fragmentRecipesFavorites_header;
      View fragmentRecipesFavoritesHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecipesFavoritesHeader == null) {
        break missingId;
      }
      ItemFavoritesHeaderBinding binding_fragmentRecipesFavoritesHeader = ItemFavoritesHeaderBinding.bind(fragmentRecipesFavoritesHeader);

      // Arguments follow the constructor's parameter order, and the root cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentFavoritesRecipesBinding((LinearLayout) rootView, binding_errorView,
          binding_favoriteLogInView, fragmentRecipesFavoritesComposeView,
          binding_fragmentRecipesFavoritesHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
