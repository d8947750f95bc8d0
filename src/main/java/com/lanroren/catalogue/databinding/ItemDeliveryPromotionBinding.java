/*
 * Gives typed access to the item_delivery_promotion layout: a ConstraintLayout root holding a
 * promotion ImageView and a tag TextView. The inflate overloads create the view tree and delegate
 * to bind. bind finds both children by ID and either constructs the binding or throws an exception
 * carrying the first missing ID's resource name.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemDeliveryPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPromotion;

  @NonNull
  public final TextView tvNewTag;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private ItemDeliveryPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPromotion, @NonNull TextView tvNewTag) {
    this.rootView = rootView;
    this.ivPromotion = ivPromotion;
    this.tvNewTag = tvNewTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then adds to the parent by hand when asked. A null parent
    // with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.item_delivery_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryPromotionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The image is looked up before the tag. A layout missing both reports only ivPromotion.
    missingId: {
      id = R.ViewIds.ivPromotion;
      ImageView ivPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotion == null) {
        break missingId;
      }

      id = R.ViewIds.tvNewTag;
      TextView tvNewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemDeliveryPromotionBinding((ConstraintLayout) rootView, ivPromotion, tvNewTag);
    }
    // Converts the numeric ID held in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
