/*
 * Gives typed, final fields for the views of the activity_promotions layout, so callers reach them
 * without looking each one up. Callers either call inflate, which builds the view tree from the
 * layout and passes its root to bind, or call bind on a tree they already hold. bind finds every
 * required child by id and wraps the two included layouts in their own binding objects. Only then
 * does it call the private constructor, so an instance exists only once every child was found.
 * getRoot returns the same root view that bind received.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.BoxFilterSortPres;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.google.android.material.tabs.TabLayout;

/**
 * Each instance belongs to one inflated tree; the fields are final and set once, so a newly
 * inflated tree needs a new binding from bind.
 */
public final class ActivityPromotionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bibiPromotionTooltip;

  @NonNull
  public final BoxFilterSortPres boxFilterSort;

  @NonNull
  public final TextView btSubscribeBibi;

  /**
   * An included layout is exposed as its own binding object rather than as a raw View; bind builds
   * it from the view found under the emptyContainer id.
   */
  @NonNull
  public final ItemEmptyPromotionBinding emptyContainer;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ItemPromotionNotFidContainerBinding itemNotFidContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseTooltip;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LanrorenProgressBar progressBar;

  @NonNull
  public final View separator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTooltipLabel;

  @NonNull
  public final LinearLayout universPager;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ActivityPromotionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bibiPromotionTooltip, @NonNull BoxFilterSortPres boxFilterSort,
      @NonNull TextView btSubscribeBibi, @NonNull ItemEmptyPromotionBinding emptyContainer,
      @NonNull ImageButton ibSearch, @NonNull ImageView imageView15,
      @NonNull ItemPromotionNotFidContainerBinding itemNotFidContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivCloseTooltip, @NonNull ViewPager2 pager,
      @NonNull LanrorenProgressBar progressBar, @NonNull View separator,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTooltipLabel,
      @NonNull LinearLayout universPager) {
    this.rootView = rootView;
    this.bibiPromotionTooltip = bibiPromotionTooltip;
    this.boxFilterSort = boxFilterSort;
    this.btSubscribeBibi = btSubscribeBibi;
    this.emptyContainer = emptyContainer;
    this.ibSearch = ibSearch;
    this.imageView15 = imageView15;
    this.itemNotFidContainer = itemNotFidContainer;
    this.ivBack = ivBack;
    this.ivCloseTooltip = ivCloseTooltip;
    this.pager = pager;
    this.progressBar = progressBar;
    this.separator = separator;
    this.tabLayout = tabLayout;
    this.tvTooltipLabel = tvTooltipLabel;
    this.universPager = universPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the call returns the
    // layout root itself, which bind needs, rather than the parent; parent is still passed so the
    // root gets layout params generated from it.
    View root = inflater.inflate(R.layout.activity_promotions, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionsBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block each lookup stores its id before testing the result, so a break leaves
    // id holding the first id that was not found. The code after the block reports that id.
    // Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.ViewIds.bibiPromotionTooltip;
      ConstraintLayout bibiPromotionTooltip = ViewBindings.findChildViewById(rootView, id);
      if (bibiPromotionTooltip == null) {
        break missingId;
      }

      id = R.ViewIds.boxFilterSort;
      BoxFilterSortPres boxFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (boxFilterSort == null) {
        break missingId;
      }

      id = R.ViewIds.btSubscribeBibi;
      TextView btSubscribeBibi = ViewBindings.findChildViewById(rootView, id);
      if (btSubscribeBibi == null) {
        break missingId;
      }

      id = R.ViewIds.emptyContainer;
      View emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }
      // The nested binding is built right after its container view is found; checking the
      // container's own children is left to that class's bind.
      ItemEmptyPromotionBinding binding_emptyContainer = ItemEmptyPromotionBinding.bind(emptyContainer);

      id = R.ViewIds.ib_search;
      ImageButton ibSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.ViewIds.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.ViewIds.itemNotFidContainer;
      View itemNotFidContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemNotFidContainer == null) {
        break missingId;
      }
      ItemPromotionNotFidContainerBinding binding_itemNotFidContainer = ItemPromotionNotFidContainerBinding.bind(itemNotFidContainer);

      id = R.ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.ivCloseTooltip;
      ImageView ivCloseTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTooltip == null) {
        break missingId;
      }

      id = R.ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.ViewIds.progressBar;
      LanrorenProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tvTooltipLabel;
      TextView tvTooltipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltipLabel == null) {
        break missingId;
      }

      id = R.ViewIds.universPager;
      LinearLayout universPager = ViewBindings.findChildViewById(rootView, id);
      if (universPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException instead of the missing-view error.
      return new ActivityPromotionsBinding((ConstraintLayout) rootView, bibiPromotionTooltip,
          boxFilterSort, btSubscribeBibi, binding_emptyContainer, ibSearch, imageView15,
          binding_itemNotFidContainer, ivBack, ivCloseTooltip, pager, progressBar, separator,
          tabLayout, tvTooltipLabel, universPager);
    }
    // Reached only through a break. getResourceName returns the full name in package:type/entry
    // form, so if the layout lacked the pager id, nine lookups would succeed and the message would
    // end in id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
