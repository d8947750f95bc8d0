/*
 * Gives typed access to the item_delivery_meal_ideas layout: a LinearLayout root holding a
 * RecyclerView and a TextView. Either inflate overload inflates the layout and passes the root to
 * bind. bind finds both children by ID and returns a populated binding, or throws naming the first
 * view it could not find.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemDeliveryMealIdeasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvIdeas;

  @NonNull
  public final TextView tvSeeAll;

  /**
   * Reachable only from bind, so both child fields are always non-null.
   */
  private ItemDeliveryMealIdeasBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvIdeas, @NonNull TextView tvSeeAll) {
    this.rootView = rootView;
    this.rvIdeas = rvIdeas;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryMealIdeasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryMealIdeasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false so the parent only provides layout params. The
    // view is added manually next, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_delivery_meal_ideas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryMealIdeasBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The RecyclerView is checked first. If it is absent, tvSeeAll is never searched for and the
    // message names rvIdeas.
    missingId: {
      id = R.ViewIds.rvIdeas;
      RecyclerView rvIdeas = ViewBindings.findChildViewById(rootView, id);
      if (rvIdeas == null) {
        break missingId;
      }

      id = R.ViewIds.tvSeeAll;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemDeliveryMealIdeasBinding((LinearLayout) rootView, rvIdeas, tvSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
