/*
 * Wraps a delivery-card view tree built from the include_order_delivery_card layout resource. The
 * inflate overloads create the tree, optionally add it to a parent, and pass it to bind. bind
 * looks up the image view and four text views by id and stores them in public final fields, so
 * callers read the fields instead of searching the tree again. bind throws a NullPointerException
 * naming the first absent view, so a returned binding always holds all five views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class IncludeOrderDeliveryCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivDelivery;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeliveryType;

  @NonNull
  public final TextView tvOrderNumber;

  private IncludeOrderDeliveryCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivDelivery, @NonNull TextView tvAddress, @NonNull TextView tvDate,
      @NonNull TextView tvDeliveryType, @NonNull TextView tvOrderNumber) {
    this.rootView = rootView;
    this.ivDelivery = ivDelivery;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvDeliveryType = tvDeliveryType;
    this.tvOrderNumber = tvOrderNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOrderDeliveryCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the resource have no parent to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOrderDeliveryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching but still lets a non-null parent supply
    // layout parameters. Attaching is left to the addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.include_order_delivery_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOrderDeliveryCardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id at the failing view's
    // id. For example, if tvDate is absent, ivDelivery and tvAddress have been found, id names
    // tvDate, and tvDeliveryType is never searched.
    missingId: {
      id = R.ViewIds.ivDelivery;
      ImageView ivDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivDelivery == null) {
        break missingId;
      }

      id = R.ViewIds.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.ViewIds.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.ViewIds.tvDeliveryType;
      TextView tvDeliveryType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryType == null) {
        break missingId;
      }

      id = R.ViewIds.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new IncludeOrderDeliveryCardBinding((LinearLayoutCompat) rootView, ivDelivery,
          tvAddress, tvDate, tvDeliveryType, tvOrderNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
