/*
 * Holds typed references to the card root and the child views of the item_store_selectable layout,
 * so callers never look them up by id themselves. Either inflate overload creates the layout and
 * passes its root to bind. bind searches for each child id in a fixed order and wraps the included
 * promotion banner in its own binding. It builds the instance only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first view that was not found. All fields
 * are final and set once by the private constructor, so one binding always refers to the views of
 * a single inflated tree.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemStoreSelectableBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which the ViewBinding interface requires; its type is
   * MaterialCardView because bind casts the passed root to that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btStoreAction;

  /**
   * This is not a view but the binding of the included promotion banner, built inside bind from
   * the include's root view; its children are reached through this object.
   */
  @NonNull
  public final IncludeBannerStorePromotionBinding includeBannerStorePromotion;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStoreImage;

  @NonNull
  public final LinearLayout rootContainer;

  /**
   * Only the view is bound here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final MaterialCardView storeImageContainer;

  @NonNull
  public final TextView tvClosedInfo;

  @NonNull
  public final TextView tvDeliveryDelay;

  @NonNull
  public final TextView tvExpandOptions;

  @NonNull
  public final TextView tvNbProductsLabel;

  @NonNull
  public final TextView tvNbReviews;

  @NonNull
  public final TextView tvRating;

  /**
   * Typed as plain View rather than TextView, matching the type bind looks it up as, so only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View tvStockSeparator;

  @NonNull
  public final TextView tvStoreAdress;

  @NonNull
  public final TextView tvStoreDistance;

  @NonNull
  public final TextView tvStoreInformations;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * views is null.
   */
  private ItemStoreSelectableBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btStoreAction, @NonNull IncludeBannerStorePromotionBinding includeBannerStorePromotion,
      @NonNull ImageView ivIcon, @NonNull ImageView ivStoreImage,
      @NonNull LinearLayout rootContainer, @NonNull RecyclerView rvOptions,
      @NonNull MaterialCardView storeImageContainer, @NonNull TextView tvClosedInfo,
      @NonNull TextView tvDeliveryDelay, @NonNull TextView tvExpandOptions,
      @NonNull TextView tvNbProductsLabel, @NonNull TextView tvNbReviews, @NonNull TextView tvRating,
      @NonNull View tvStockSeparator, @NonNull TextView tvStoreAdress,
      @NonNull TextView tvStoreDistance, @NonNull TextView tvStoreInformations,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.btStoreAction = btStoreAction;
    this.includeBannerStorePromotion = includeBannerStorePromotion;
    this.ivIcon = ivIcon;
    this.ivStoreImage = ivStoreImage;
    this.rootContainer = rootContainer;
    this.rvOptions = rvOptions;
    this.storeImageContainer = storeImageContainer;
    this.tvClosedInfo = tvClosedInfo;
    this.tvDeliveryDelay = tvDeliveryDelay;
    this.tvExpandOptions = tvExpandOptions;
    this.tvNbProductsLabel = tvNbProductsLabel;
    this.tvNbReviews = tvNbReviews;
    this.tvRating = tvRating;
    this.tvStockSeparator = tvStockSeparator;
    this.tvStoreAdress = tvStoreAdress;
    this.tvStoreDistance = tvStoreDistance;
    this.tvStoreInformations = tvStoreInformations;
    this.tvStoreName = tvStoreName;
  }

  /**
   * Covariant return of the ViewBinding method, so callers get the MaterialCardView type without a
   * cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent here only supplies layout
    // params, and the returned root is always the item view itself. Attachment is done by the
    // addView below.
    View root = inflater.inflate(R.layout.item_store_selectable, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreSelectableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // A labeled block stands in for nested ifs: any break skips the constructor and falls through
    // to the throw after the block.
    missingId: {
      // Each step stores its id before searching, so when a break leaves the block, id is the
      // resource id of the view that was not found.
      id = R.ViewIds.btStoreAction;
      Button btStoreAction = ViewBindings.findChildViewById(rootView, id);
      if (btStoreAction == null) {
        break missingId;
      }

      id = R.ViewIds.includeBannerStorePromotion;
      View includeBannerStorePromotion = ViewBindings.findChildViewById(rootView, id);
      if (includeBannerStorePromotion == null) {
        break missingId;
      }
      // The include's root is bound right after it is found, so the field holds its binding rather
      // than the raw view.
      IncludeBannerStorePromotionBinding binding_includeBannerStorePromotion = IncludeBannerStorePromotionBinding.bind(includeBannerStorePromotion);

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

      id = R.ViewIds.rootContainer;
      LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.ViewIds.rvOptions;
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.ViewIds.storeImageContainer;
      MaterialCardView storeImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeImageContainer == null) {
        break missingId;
      }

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

      id = R.ViewIds.tvExpandOptions;
      TextView tvExpandOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandOptions == null) {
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

      id = R.ViewIds.tvStockSeparator;
      View tvStockSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvStockSeparator == null) {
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

      // Reached only when every lookup above returned non-null; the cast throws ClassCastException
      // if rootView is not a MaterialCardView.
      return new ItemStoreSelectableBinding((MaterialCardView) rootView, btStoreAction,
          binding_includeBannerStorePromotion, ivIcon, ivStoreImage, rootContainer, rvOptions,
          storeImageContainer, tvClosedInfo, tvDeliveryDelay, tvExpandOptions, tvNbProductsLabel,
          tvNbReviews, tvRating, tvStockSeparator, tvStoreAdress, tvStoreDistance,
          tvStoreInformations, tvStoreName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup order decides which id is reported: if both ivIcon and tvStoreName are missing,
    // ivIcon is named because it is checked first, and tvStoreName is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
