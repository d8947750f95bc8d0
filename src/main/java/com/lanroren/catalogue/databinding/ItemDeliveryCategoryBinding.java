/*
 * Binds the delivery category card: a CardView root with a pictogram image, a new-tag label and a
 * title. Either inflate method builds R.layout.item_delivery_category and calls bind. bind finds
 * the three children by id in the order ivPicto, tvNewTag, tvTitle, then constructs the binding.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemDeliveryCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPicto;

  @NonNull
  public final TextView tvNewTag;

  @NonNull
  public final TextView tvTitle;

  private ItemDeliveryCategoryBinding(@NonNull CardView rootView, @NonNull ImageView ivPicto,
      @NonNull TextView tvNewTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPicto = ivPicto;
    this.tvNewTag = tvNewTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_delivery_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryCategoryBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, the break skips the rest. For example, a layout lacking both
    // tvNewTag and tvTitle reports tvNewTag.
    missingId: {
      id = R.ViewIds.ivPicto;
      ImageView ivPicto = ViewBindings.findChildViewById(rootView, id);
      if (ivPicto == null) {
        break missingId;
      }

      id = R.ViewIds.tvNewTag;
      TextView tvNewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CardView for this cast.
      return new ItemDeliveryCategoryBinding((CardView) rootView, ivPicto, tvNewTag, tvTitle);
    }
    // Converts id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
