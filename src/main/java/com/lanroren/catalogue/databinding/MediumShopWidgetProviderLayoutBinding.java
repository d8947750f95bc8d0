/*
 * Binds a layout resource to typed references for its eleven named child views, so callers reach
 * them through fields instead of repeated id lookups. The inflate overloads build the view tree
 * and hand its root to bind. bind resolves each child in a fixed order and either returns a fully
 * populated instance or throws, naming the first child it could not find. Every instance is
 * immutable after construction, and its root must be a RelativeLayout.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

/**
 * Instances only come from bind through the private constructor, so a caller holding one can rely
 * on every field being non-null.
 */
public final class MediumShopWidgetProviderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clickAndCollectContainer;

  @NonNull
  public final LinearLayout clickAndCollectTextBloc;

  @NonNull
  public final RelativeLayout continuerOrderContainer;

  @NonNull
  public final RelativeLayout deliveryContainer;

  @NonNull
  public final LinearLayout deliveryTextBloc;

  @NonNull
  public final ImageView icDeliveryMan;

  @NonNull
  public final LinearLayout orderOptionsContainer;

  @NonNull
  public final RelativeLayout shopsContainer;

  @NonNull
  public final LinearLayout shopsTextBloc;

  @NonNull
  public final TextView tvArticlesNumbers;

  @NonNull
  public final TextView tvContinueOrder;

  /**
   * Only stores its arguments; bind has already done every null check and type check before this
   * runs.
   */
  private MediumShopWidgetProviderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clickAndCollectContainer,
      @NonNull LinearLayout clickAndCollectTextBloc,
      @NonNull RelativeLayout continuerOrderContainer, @NonNull RelativeLayout deliveryContainer,
      @NonNull LinearLayout deliveryTextBloc, @NonNull ImageView icDeliveryMan,
      @NonNull LinearLayout orderOptionsContainer, @NonNull RelativeLayout shopsContainer,
      @NonNull LinearLayout shopsTextBloc, @NonNull TextView tvArticlesNumbers,
      @NonNull TextView tvContinueOrder) {
    this.rootView = rootView;
    this.clickAndCollectContainer = clickAndCollectContainer;
    this.clickAndCollectTextBloc = clickAndCollectTextBloc;
    this.continuerOrderContainer = continuerOrderContainer;
    this.deliveryContainer = deliveryContainer;
    this.deliveryTextBloc = deliveryTextBloc;
    this.icDeliveryMan = icDeliveryMan;
    this.orderOptionsContainer = orderOptionsContainer;
    this.shopsContainer = shopsContainer;
    this.shopsTextBloc = shopsTextBloc;
    this.tvArticlesNumbers = tvArticlesNumbers;
    this.tvContinueOrder = tvContinueOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediumShopWidgetProviderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree: with no parent, the root gets no parent-derived layout params and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediumShopWidgetProviderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches and returns the layout's own root rather
    // than the parent; attaching, when asked for, happens just below.
    View root = inflater.inflate(R.layout.medium_shop_widget_provider_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediumShopWidgetProviderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // id is written before each lookup, so when the block is left it still holds the id of the
      // lookup that failed, and later lookups never run.
      id = R.ViewIds.clickAndCollectContainer;
      // The generic lookup result is cast to RelativeLayout at this assignment, so a view of
      // another class under this id throws ClassCastException instead of breaking out of the
      // block.
      RelativeLayout clickAndCollectContainer = ViewBindings.findChildViewById(rootView, id);
      if (clickAndCollectContainer == null) {
        break missingId;
      }

      id = R.ViewIds.clickAndCollectTextBloc;
      LinearLayout clickAndCollectTextBloc = ViewBindings.findChildViewById(rootView, id);
      if (clickAndCollectTextBloc == null) {
        break missingId;
      }

      id = R.ViewIds.continuerOrderContainer;
      RelativeLayout continuerOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (continuerOrderContainer == null) {
        break missingId;
      }

      id = R.ViewIds.deliveryContainer;
      RelativeLayout deliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContainer == null) {
        break missingId;
      }

      id = R.ViewIds.deliveryTextBloc;
      LinearLayout deliveryTextBloc = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTextBloc == null) {
        break missingId;
      }

      id = R.ViewIds.icDeliveryMan;
      ImageView icDeliveryMan = ViewBindings.findChildViewById(rootView, id);
      if (icDeliveryMan == null) {
        break missingId;
      }

      id = R.ViewIds.orderOptionsContainer;
      LinearLayout orderOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderOptionsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.shopsContainer;
      RelativeLayout shopsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.shopsTextBloc;
      LinearLayout shopsTextBloc = ViewBindings.findChildViewById(rootView, id);
      if (shopsTextBloc == null) {
        break missingId;
      }

      id = R.ViewIds.tvArticlesNumbers;
      TextView tvArticlesNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvArticlesNumbers == null) {
        break missingId;
      }

      id = R.ViewIds.tvContinueOrder;
      TextView tvContinueOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueOrder == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // bound root is not a RelativeLayout.
      return new MediumShopWidgetProviderLayoutBinding((RelativeLayout) rootView,
          clickAndCollectContainer, clickAndCollectTextBloc, continuerOrderContainer,
          deliveryContainer, deliveryTextBloc, icDeliveryMan, orderOptionsContainer,
          shopsContainer, shopsTextBloc, tvArticlesNumbers, tvContinueOrder);
    }
    // Turns the int id into its resource name for a readable message; for example, if only
    // tvContinueOrder is absent, the ten earlier lookups succeed and this names tvContinueOrder.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps bind's @NonNull return true on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
