/*
 * Pairs a LinearLayout root with its banner image and text label, obtained from the
 * item_menu_category_banner layout or from an existing view. Both inflate overloads pass the root
 * to bind. bind resolves ivBannerImage and then tvLabel by id, and builds the holder only when
 * both exist. Otherwise it throws, naming the first id that was not found.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemMenuCategoryBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBannerImage;

  @NonNull
  public final TextView tvLabel;

  private ItemMenuCategoryBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBannerImage, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivBannerImage = ivBannerImage;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuCategoryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuCategoryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here. The root is added to the parent below, and
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_category_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuCategoryBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run image first, then label. Whichever fails first leaves its id in id and jumps to
    // the error path after the block.
    missingId: {
      id = R.ViewIds.ivBannerImage;
      ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      id = R.ViewIds.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMenuCategoryBannerBinding((LinearLayout) rootView, ivBannerImage, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id is resolved to its resource name so the exception message identifies the missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
