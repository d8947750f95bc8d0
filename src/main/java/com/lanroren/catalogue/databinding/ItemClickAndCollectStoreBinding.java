/*
 * Gives typed access to the click-and-collect store card: a MaterialCardView root holding an
 * action button, two images, a nested image container card and nine text views for store details.
 * Inflation builds R.layout.item_click_and_collect_store and passes it to bind, which looks up all
 * thirteen children by id one after another. The first absent child stops the sequence, and bind
 * throws an exception naming that child's id. Only when every lookup succeeds does the private
 * constructor receive the full set, so a constructed instance never has a null view field.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemClickAndCollectStoreBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the inflated root to MaterialCardView, so the
   * layout's top element must be that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btStoreAction;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStoreImage;

  /**
   * Also a MaterialCardView, but looked up by its own id rather than taken from rootView.
   */
  @NonNull
  public final MaterialCardView storeImageContainer;

  @NonNull
  public final TextView tvClosedInfo;

  @NonNull
  public final TextView tvDeliveryDelay;

  @NonNull
  public final TextView tvNbProductsLabel;

  @NonNull
  public final TextView tvNbReviews;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvStoreAdress;

  @NonNull
  public final TextView tvStoreDistance;

  @NonNull
  public final TextView tvStoreInformations;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Only bind calls this, after every argument has passed its null check. Arguments arrive in the
   * same order as the lookups in bind.
   */
  private ItemClickAndCollectStoreBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btStoreAction, @NonNull ImageView ivIcon, @NonNull ImageView ivStoreImage,
      @NonNull MaterialCardView storeImageContainer, @NonNull TextView tvClosedInfo,
      @NonNull TextView tvDeliveryDelay, @NonNull TextView tvNbProductsLabel,
      @NonNull TextView tvNbReviews, @NonNull TextView tvRating, @NonNull TextView tvStoreAdress,
      @NonNull TextView tvStoreDistance, @NonNull TextView tvStoreInformations,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.btStoreAction = btStoreAction;
    this.ivIcon = ivIcon;
    this.ivStoreImage = ivStoreImage;
    this.storeImageContainer = storeImageContainer;
    this.tvClosedInfo = tvClosedInfo;
    this.tvDeliveryDelay = tvDeliveryDelay;
    this.tvNbProductsLabel = tvNbProductsLabel;
    this.tvNbReviews = tvNbReviews;
    this.tvRating = tvRating;
    this.tvStoreAdress = tvStoreAdress;
    this.tvStoreDistance = tvStoreDistance;
    this.tvStoreInformations = tvStoreInformations;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClickAndCollectStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClickAndCollectStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters. addView below
    // attaches when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_click_and_collect_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClickAndCollectStoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first, then looks up the view and breaks on null, so after a break id
    // names the missing child. Example: if tvRating is absent, the break happens with id equal to
    // R.ViewIds.tvRating, and the views after it are never looked up.
    missingId: {
      id = R.ViewIds.btStoreAction;
      Button btStoreAction = ViewBindings.findChildViewById(rootView, id);
      if (btStoreAction == null) {
        break missingId;
      }

      id = R.ViewIds.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.ViewIds.ivStoreImage;
      ImageView ivStoreImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreImage == null) {
        break missingId;
      }

      id = R.ViewIds.storeImageContainer;
      MaterialCardView storeImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeImageContainer == null) {
        break missingId;
      }

      // All remaining lookups are TextViews. Their order matches the field and constructor order.
      id = R.ViewIds.tvClosedInfo;
      TextView tvClosedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvClosedInfo == null) {
        break missingId;
      }

      id = R.ViewIds.tvDeliveryDelay;
      TextView tvDeliveryDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDelay == null) {
        break missingId;
      }

      id = R.ViewIds.tvNbProductsLabel;
      TextView tvNbProductsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNbProductsLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvNbReviews;
      TextView tvNbReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvNbReviews == null) {
        break missingId;
      }

      id = R.ViewIds.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.ViewIds.tvStoreAdress;
      TextView tvStoreAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAdress == null) {
        break missingId;
      }

      id = R.ViewIds.tvStoreDistance;
      TextView tvStoreDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDistance == null) {
        break missingId;
      }

      id = R.ViewIds.tvStoreInformations;
      TextView tvStoreInformations = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreInformations == null) {
        break missingId;
      }

      id = R.ViewIds.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      return new ItemClickAndCollectStoreBinding((MaterialCardView) rootView, btStoreAction, ivIcon,
          ivStoreImage, storeImageContainer, tvClosedInfo, tvDeliveryDelay, tvNbProductsLabel,
          tvNbReviews, tvRating, tvStoreAdress, tvStoreDistance, tvStoreInformations, tvStoreName);
    }
    // Shared exit for all thirteen breaks. The resource name, not the raw integer, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
