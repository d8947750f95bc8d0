/*
 * Binds the favorites header layout, a LinearLayout with a description and a title TextView.
 * inflate creates the views and calls bind, which looks up the description first and then the
 * title, throwing a NullPointerException that names the first id not found, or casting the root
 * and returning the binding.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemFavoritesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemFavoritesHeaderTvDescription;

  @NonNull
  public final TextView itemFavoritesHeaderTvTitle;

  private ItemFavoritesHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemFavoritesHeaderTvDescription,
      @NonNull TextView itemFavoritesHeaderTvTitle) {
    this.rootView = rootView;
    this.itemFavoritesHeaderTvDescription = itemFavoritesHeaderTvDescription;
    this.itemFavoritesHeaderTvTitle = itemFavoritesHeaderTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only provides layout parameters; the
    // addView below attaches once when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_favorites_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported: if both views are missing, the message names
    // the description id because that lookup fails first.
    missingId: {
      id = R.ViewIds.itemFavoritesHeader_tv_description;
      TextView itemFavoritesHeaderTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesHeaderTvDescription == null) {
        break missingId;
      }

      id = R.ViewIds.itemFavoritesHeader_tv_title;
      TextView itemFavoritesHeaderTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesHeaderTvTitle == null) {
        break missingId;
      }

      return new ItemFavoritesHeaderBinding((LinearLayout) rootView, itemFavoritesHeaderTvDescription, itemFavoritesHeaderTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
