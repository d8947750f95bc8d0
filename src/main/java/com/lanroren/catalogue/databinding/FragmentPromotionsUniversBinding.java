/*
 * Wraps a layout whose root is a LinearLayout holding an included empty-state layout and a
 * RecyclerView. Both inflate overloads go through bind, which looks up the two children in order.
 * The included one is wrapped in its own ItemEmptyPromotionBinding. bind returns an instance only
 * when both are found, and otherwise throws with the missing id's resource name.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class FragmentPromotionsUniversBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemEmptyPromotionBinding emptyContainer;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private constructor; bind calls it only after both children resolved.
   */
  private FragmentPromotionsUniversBinding(@NonNull LinearLayout rootView,
      @NonNull ItemEmptyPromotionBinding emptyContainer, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionsUniversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionsUniversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; attaching is done separately so
    // it happens once.
    View root = inflater.inflate(R.layout.fragment_promotions_univers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionsUniversBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.ViewIds.emptyContainer;
      View emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }
      // The included root is found under this layout first, and then its own views are bound from
      // it; ItemEmptyPromotionBinding.bind can throw for ids inside that layout.
      ItemEmptyPromotionBinding emptyContainerBinding = ItemEmptyPromotionBinding.bind(emptyContainer);

      id = R.ViewIds.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout root of another type fails here with a
      // ClassCastException rather than the missing-view message.
      return new FragmentPromotionsUniversBinding((LinearLayout) rootView, emptyContainerBinding,
          rv);
    }
    // id still holds the last id tried, which is emptyContainer's or rv's depending on which
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
