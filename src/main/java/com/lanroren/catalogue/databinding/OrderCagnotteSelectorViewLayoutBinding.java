/*
 * Binds a card layout, rooted in a MaterialCardView, to eleven typed children: a nested card, two
 * ImageViews, a ConstraintLayout, five TextViews, a LinearLayout and a Button. inflate builds the
 * view tree from the layout resource and gives its root to bind. bind looks each child up in
 * declaration order and throws, naming the first one it cannot find. A returned instance therefore
 * has every field set, and nothing in it changes afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.card.MaterialCardView;

public final class OrderCagnotteSelectorViewLayoutBinding implements ViewBinding {
  /**
   * This is the root card; amountSelectorContainer is a separate MaterialCardView found by its own
   * id under it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView amountSelectorContainer;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ConstraintLayout selectionContainer;

  @NonNull
  public final TextView tvAmountSelectedLabel;

  @NonNull
  public final TextView tvCagnotteLabel;

  @NonNull
  public final TextView tvCagnotteRestAmount;

  @NonNull
  public final TextView tvEditAmount;

  @NonNull
  public final TextView tvUsedAmount;

  @NonNull
  public final LinearLayout usedContainer;

  @NonNull
  public final Button validateButton;

  /**
   * Only assigns; bind has already ensured every argument is non-null and of its declared type.
   */
  private OrderCagnotteSelectorViewLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView amountSelectorContainer, @NonNull ImageView ivMinus,
      @NonNull ImageView ivPlus, @NonNull ConstraintLayout selectionContainer,
      @NonNull TextView tvAmountSelectedLabel, @NonNull TextView tvCagnotteLabel,
      @NonNull TextView tvCagnotteRestAmount, @NonNull TextView tvEditAmount,
      @NonNull TextView tvUsedAmount, @NonNull LinearLayout usedContainer,
      @NonNull Button validateButton) {
    this.rootView = rootView;
    this.amountSelectorContainer = amountSelectorContainer;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.selectionContainer = selectionContainer;
    this.tvAmountSelectedLabel = tvAmountSelectedLabel;
    this.tvCagnotteLabel = tvCagnotteLabel;
    this.tvCagnotteRestAmount = tvCagnotteRestAmount;
    this.tvEditAmount = tvEditAmount;
    this.tvUsedAmount = tvUsedAmount;
    this.usedContainer = usedContainer;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card root that bind cast to MaterialCardView.
    return rootView;
  }

  @NonNull
  public static OrderCagnotteSelectorViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, yielding a standalone card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCagnotteSelectorViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the card itself rather than the parent;
    // a given parent only shapes the layout params.
    View root = inflater.inflate(R.layout.order_cagnotte_selector_view_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCagnotteSelectorViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // The order of lookups fixes the reported id: if ivPlus and validateButton are both absent,
      // the message names ivPlus, the third lookup, and the later lookups do not run.
      id = R.ViewIds.amountSelectorContainer;
      // The generic lookup result is cast to the declared type at this assignment, so a view of
      // the wrong class under this id throws ClassCastException rather than breaking out of the
      // block.
      MaterialCardView amountSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountSelectorContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ivMinus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.ViewIds.ivPlus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.ViewIds.selectionContainer;
      ConstraintLayout selectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectionContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvAmountSelectedLabel;
      TextView tvAmountSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSelectedLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvCagnotteLabel;
      TextView tvCagnotteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCagnotteLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvCagnotteRestAmount;
      TextView tvCagnotteRestAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCagnotteRestAmount == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditAmount;
      TextView tvEditAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAmount == null) {
        break missingId;
      }

      id = R.ViewIds.tvUsedAmount;
      TextView tvUsedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedAmount == null) {
        break missingId;
      }

      id = R.ViewIds.usedContainer;
      LinearLayout usedContainer = ViewBindings.findChildViewById(rootView, id);
      if (usedContainer == null) {
        break missingId;
      }

      id = R.ViewIds.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // Reached only after all eleven lookups found views; the cast throws ClassCastException if
      // the root is not a MaterialCardView.
      return new OrderCagnotteSelectorViewLayoutBinding((MaterialCardView) rootView,
          amountSelectorContainer, ivMinus, ivPlus, selectionContainer, tvAmountSelectedLabel,
          tvCagnotteLabel, tvCagnotteRestAmount, tvEditAmount, tvUsedAmount, usedContainer,
          validateButton);
    }
    // Resolves the failing int id to its resource name so the message is readable; control only
    // gets here through a break, with id still set to the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
