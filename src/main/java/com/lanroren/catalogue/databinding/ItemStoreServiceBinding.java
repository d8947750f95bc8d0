/*
 * Binds the item_store_service layout: a MaterialCardView root holding an image container card, an
 * image and a label. The inflate overloads create the view tree and pass its root to bind. bind
 * looks up the three children by id in order and builds the binding only if all are found;
 * otherwise it throws a NullPointerException naming the first id that was absent.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemStoreServiceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView imageContainer;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvLabel;

  private ItemStoreServiceBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView imageContainer, @NonNull ImageView ivImage,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.ivImage = ivImage;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only contributes layout params; the addView
    // below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // A break leaves id on the lookup that failed: with imageContainer present but ivImage absent,
    // the message names ivImage and tvLabel is never searched.
    missingId: {
      id = R.ViewIds.imageContainer;
      MaterialCardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.ViewIds.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the passed view is not a MaterialCardView.
      return new ItemStoreServiceBinding((MaterialCardView) rootView, imageContainer, ivImage,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
