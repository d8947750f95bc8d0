/*
 * Binds one row of the orders list: a ConstraintLayout root holding two nested ConstraintLayout
 * containers, two images, several text views and a plain separator view. inflate reads
 * item_orders, attaches it to the parent only on request, and passes it to bind. bind resolves the
 * twelve ids one after another and throws with the resource name of the first one that is missing.
 * The binding keeps direct references to the found views, and getRoot returns the root that bind
 * received.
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

/**
 * A single line displayed inside the orders list.<br><br>
 * Inflated from item_orders.xml via ViewBinding.
 */
public final class ItemOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two containers are found by id like the leaf views; bind does not check that any leaf sits
   * inside a particular container.
   */
  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final ConstraintLayout infosContainer;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as TextView, unlike separator below, so the layout must give this id a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView pastOrderSeparator;

  /**
   * Typed as plain View, so whatever widget carries this id, the assignment in bind cannot fail on
   * its type.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvClientService;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderInformations;

  @NonNull
  public final TextView tvOrderRating;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTypeLabel;

  /**
   * Private; construction goes through bind, which passes the found views in the same order as
   * this parameter list.
   */
  private ItemOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonsContainer, @NonNull ConstraintLayout infosContainer,
      @NonNull ImageView ivChevron, @NonNull ImageView ivIcon,
      @NonNull TextView pastOrderSeparator, @NonNull View separator,
      @NonNull TextView tvClientService, @NonNull TextView tvDate,
      @NonNull TextView tvOrderInformations, @NonNull TextView tvOrderRating,
      @NonNull TextView tvState, @NonNull TextView tvTypeLabel) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.infosContainer = infosContainer;
    this.ivChevron = ivChevron;
    this.ivIcon = ivIcon;
    this.pastOrderSeparator = pastOrderSeparator;
    this.separator = separator;
    this.tvClientService = tvClientService;
    this.tvDate = tvDate;
    this.tvOrderInformations = tvOrderInformations;
    this.tvOrderRating = tvOrderRating;
    this.tvState = tvState;
    this.tvTypeLabel = tvTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated under parent with attachToRoot false, so the returned view is the row itself and
    // not parent, which is the root bind needs.
    View root = inflater.inflate(R.layout.item_orders, parent, false);
    // Adding after inflation attaches the row just as attachToRoot true would, provided parent is
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdersBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id set to the value just tried; the block's last statement is a return, so
    // the code after the block runs only on failure.
    missingId: {
      id = R.ViewIds.buttonsContainer;
      ConstraintLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.infosContainer;
      ConstraintLayout infosContainer = ViewBindings.findChildViewById(rootView, id);
      if (infosContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.ViewIds.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.ViewIds.pastOrderSeparator;
      TextView pastOrderSeparator = ViewBindings.findChildViewById(rootView, id);
      if (pastOrderSeparator == null) {
        break missingId;
      }

      // Example: if pastOrderSeparator is missing, the earlier check breaks and reports
      // pastOrderSeparator, and separator is never looked up.
      id = R.ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.ViewIds.tvClientService;
      TextView tvClientService = ViewBindings.findChildViewById(rootView, id);
      if (tvClientService == null) {
        break missingId;
      }

      id = R.ViewIds.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.ViewIds.tvOrderInformations;
      TextView tvOrderInformations = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInformations == null) {
        break missingId;
      }

      id = R.ViewIds.tvOrderRating;
      TextView tvOrderRating = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRating == null) {
        break missingId;
      }

      id = R.ViewIds.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.ViewIds.tvTypeLabel;
      TextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the child lookups do not check the root's own type.
      return new ItemOrdersBinding((ConstraintLayout) rootView, buttonsContainer, infosContainer,
          ivChevron, ivIcon, pastOrderSeparator, separator, tvClientService, tvDate,
          tvOrderInformations, tvOrderRating, tvState, tvTypeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
