/*
 * Wraps the item_miam_recipe layout, whose only view is a ComposeView that is also the root. bind
 * rejects null and casts the root. It exposes that single view twice, through getRoot and through
 * recipeComposeView, and both inflate overloads end in bind.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.lanroren.catalogue.R;

public final class ItemMiamRecipeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Holds the same ComposeView object as rootView, not a child of it.
   */
  @NonNull
  public final ComposeView recipeComposeView;

  private ItemMiamRecipeBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView recipeComposeView) {
    this.rootView = rootView;
    this.recipeComposeView = recipeComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiamRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiamRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and attaching is done by addView when requested, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_miam_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiamRecipeBinding bind(@NonNull View rootView) {
    // The null check comes before the casts, so a null view gives the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done. The root is cast and reused as the content view, and the cast throws
    // ClassCastException if it is not a ComposeView.
    ComposeView recipeComposeView = (ComposeView) rootView;

    return new ItemMiamRecipeBinding((ComposeView) rootView, recipeComposeView);
  }
}
