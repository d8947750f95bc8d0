/*
 * Gives typed access to the item_delivery_meal_idea layout: a CardView root holding a background
 * ImageView and a title TextView. inflate creates the views and always ends in bind. bind resolves
 * both children by ID and either returns a binding with every field set or throws naming the first
 * missing view.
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

public final class ItemDeliveryMealIdeaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBackgroundImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after both lookups have succeeded.
   */
  private ItemDeliveryMealIdeaBinding(@NonNull CardView rootView,
      @NonNull ImageView ivBackgroundImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackgroundImage = ivBackgroundImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryMealIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryMealIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens just below. That needs a non-null parent
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_delivery_meal_idea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryMealIdeaBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The image is checked before the title. If both are missing, the exception names
    // ivBackgroundImage and tvTitle is never looked up.
    missingId: {
      id = R.ViewIds.ivBackgroundImage;
      ImageView ivBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImage == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new ItemDeliveryMealIdeaBinding((CardView) rootView, ivBackgroundImage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
