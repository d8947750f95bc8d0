/*
 * Wraps the views of the item_cart_product layout: a root ConstraintLayout holding containers, a
 * Barrier, an image card, two quantity controllers, a LanrorenProgressBar, five TextViews and a
 * plain View. It also holds a nested ItemWarningInformationBinding for an included layout. The
 * inflate methods inflate the layout and pass its root to bind. bind finds each of the seventeen
 * children by ID in alphabetical field order, and it binds the included layout as soon as its root
 * view is found. If any lookup fails, it throws with the resource name of that ID, so either every
 * field is set or no binding is returned.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.BulkQuantityControllerView;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.lanroren.catalogue.screens.components.QuantityControllerView;
import com.google.android.material.card.MaterialCardView;

public final class ItemCartProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is found by ID like any other child view. It is kept in the binding even though it
   * draws nothing.
   */
  @NonNull
  public final Barrier actionBarrier;

  @NonNull
  public final ConstraintLayout availableProductContainer;

  /**
   * Both quantity controllers are required. Each bind finds the bulk and the regular controller,
   * so a layout that drops one of them fails in bind.
   */
  @NonNull
  public final BulkQuantityControllerView bulkQuantityControler;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final MaterialCardView imageContainer;

  /**
   * Holds a binding for the included layout rather than its root View. Callers reach its inner
   * views through this object, and its root through its getRoot.
   */
  @NonNull
  public final ItemWarningInformationBinding includeWarningInformation;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final QuantityControllerView quantityControler;

  @NonNull
  public final LinearLayoutCompat quantityControlerContainer;

  @NonNull
  public final TextView tvInformations;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvReplace;

  /**
   * Typed only as View, so callers get the base View methods without a cast.
   */
  @NonNull
  public final View view8;

  /**
   * Takes the nested binding rather than the included view. Only bind calls it, after every lookup
   * has succeeded.
   */
  private ItemCartProductBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier actionBarrier,
      @NonNull ConstraintLayout availableProductContainer,
      @NonNull BulkQuantityControllerView bulkQuantityControler,
      @NonNull ConstraintLayout clContainer, @NonNull MaterialCardView imageContainer,
      @NonNull ItemWarningInformationBinding includeWarningInformation, @NonNull ImageView ivImage,
      @NonNull LanrorenProgressBar loader, @NonNull QuantityControllerView quantityControler,
      @NonNull LinearLayoutCompat quantityControlerContainer, @NonNull TextView tvInformations,
      @NonNull TextView tvName, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvPromotion, @NonNull TextView tvReplace, @NonNull View view8) {
    this.rootView = rootView;
    this.actionBarrier = actionBarrier;
    this.availableProductContainer = availableProductContainer;
    this.bulkQuantityControler = bulkQuantityControler;
    this.clContainer = clContainer;
    this.imageContainer = imageContainer;
    this.includeWarningInformation = includeWarningInformation;
    this.ivImage = ivImage;
    this.loader = loader;
    this.quantityControler = quantityControler;
    this.quantityControlerContainer = quantityControlerContainer;
    this.tvInformations = tvInformations;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvPromotion = tvPromotion;
    this.tvReplace = tvReplace;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for the root
    // without adding it. The addView below then requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_cart_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartProductBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, which skips the constructor and leaves id naming
    // the view that was not found.
    missingId: {
      id = R.ViewIds.actionBarrier;
      Barrier actionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionBarrier == null) {
        break missingId;
      }

      id = R.ViewIds.availableProductContainer;
      ConstraintLayout availableProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (availableProductContainer == null) {
        break missingId;
      }

      id = R.ViewIds.bulkQuantityControler;
      BulkQuantityControllerView bulkQuantityControler = ViewBindings.findChildViewById(rootView, id);
      if (bulkQuantityControler == null) {
        break missingId;
      }

      id = R.ViewIds.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.ViewIds.imageContainer;
      MaterialCardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.ViewIds.includeWarningInformation;
      // The include is looked up by its ID as a plain View. The layout attributes on the include
      // tag decide which ID its root carries.
      View includeWarningInformation = ViewBindings.findChildViewById(rootView, id);
      if (includeWarningInformation == null) {
        break missingId;
      }
      // Bound at once, before the later lookups. If this nested bind throws, the lookups after it
      // never run.
      ItemWarningInformationBinding binding_includeWarningInformation = ItemWarningInformationBinding.bind(includeWarningInformation);

      id = R.ViewIds.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.quantityControler;
      QuantityControllerView quantityControler = ViewBindings.findChildViewById(rootView, id);
      if (quantityControler == null) {
        break missingId;
      }

      id = R.ViewIds.quantityControlerContainer;
      LinearLayoutCompat quantityControlerContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityControlerContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvInformations;
      TextView tvInformations = ViewBindings.findChildViewById(rootView, id);
      if (tvInformations == null) {
        break missingId;
      }

      id = R.ViewIds.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.ViewIds.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tvPromotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.ViewIds.tvReplace;
      TextView tvReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      id = R.ViewIds.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and this throws ClassCastException if the layout's
      // top element is a different type.
      return new ItemCartProductBinding((ConstraintLayout) rootView, actionBarrier,
          availableProductContainer, bulkQuantityControler, clContainer, imageContainer,
          binding_includeWarningInformation, ivImage, loader, quantityControler,
          quantityControlerContainer, tvInformations, tvName, tvOldPrice, tvPrice, tvPromotion,
          tvReplace, view8);
    }
    // Only a break reaches this point. getResourceName gives a package:type/entry name for id,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
