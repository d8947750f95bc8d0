/*
 * Binds the order confirmation layout to typed view references. inflate creates the view tree and
 * hands its root to bind, which looks up twelve views by id and returns an instance holding them,
 * or throws if any is absent. The root must be a LinearLayoutCompat. The fields never change once
 * set, so callers read them and call getRoot for the view to show.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ActivityOrderConfirmationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * LinearLayoutCompat so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnDirection;

  @NonNull
  public final Button btnTraceOrder;

  @NonNull
  public final View cardSeparator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCartInfos;

  @NonNull
  public final TextView tvSlot;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStoreLabel;

  @NonNull
  public final TextView tvThanks;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind is the only way to build an instance; it stores references without checking
   * them and relies on bind having rejected nulls.
   */
  private ActivityOrderConfirmationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnDirection, @NonNull Button btnTraceOrder, @NonNull View cardSeparator,
      @NonNull ImageView ivClose, @NonNull ImageView ivIcon, @NonNull TextView tvAddress,
      @NonNull TextView tvCartInfos, @NonNull TextView tvSlot, @NonNull TextView tvState,
      @NonNull TextView tvStoreLabel, @NonNull TextView tvThanks, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnDirection = btnDirection;
    this.btnTraceOrder = btnTraceOrder;
    this.cardSeparator = cardSeparator;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvAddress = tvAddress;
    this.tvCartInfos = tvCartInfos;
    this.tvSlot = tvSlot;
    this.tvState = tvState;
    this.tvStoreLabel = tvStoreLabel;
    this.tvThanks = tvThanks;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached and the caller must place
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's root rather than the
    // parent, and that root is what bind receives; a given parent only supplies layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_order_confirmation, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup breaks out to the error path below and skips the rest, so
    // reaching the return means all twelve views were found. Lookup order decides which id is
    // reported: if tvSlot and tvType are both missing, only tvSlot is named.
    missingId: {
      id = R.id.btnDirection;
      Button btnDirection = ViewBindings.findChildViewById(rootView, id);
      if (btnDirection == null) {
        break missingId;
      }

      id = R.id.btnTraceOrder;
      Button btnTraceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnTraceOrder == null) {
        break missingId;
      }

      id = R.id.cardSeparator;
      View cardSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardSeparator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCartInfos;
      TextView tvCartInfos = ViewBindings.findChildViewById(rootView, id);
      if (tvCartInfos == null) {
        break missingId;
      }

      id = R.id.tvSlot;
      TextView tvSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvSlot == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvStoreLabel;
      TextView tvStoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreLabel == null) {
        break missingId;
      }

      id = R.id.tvThanks;
      TextView tvThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvThanks == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // LinearLayoutCompat, and it runs only after every child lookup has succeeded.
      return new ActivityOrderConfirmationBinding((LinearLayoutCompat) rootView, btnDirection,
          btnTraceOrder, cardSeparator, ivClose, ivIcon, tvAddress, tvCartInfos, tvSlot, tvState,
          tvStoreLabel, tvThanks, tvType);
    }
    // id still holds the value of the lookup that failed, so getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
