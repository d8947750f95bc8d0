/*
 * Binds the include_last_order_banner layout to typed fields: a button, a LinearLayout container,
 * an image, five text views, and the ConstraintLayout root itself. inflate builds the layout and
 * hands its root to bind, which looks up the eight children by id, reuses the root for the root
 * field, and throws if any child is absent. The root is exposed twice, through getRoot and through
 * the public root field, and both refer to the same view object.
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

public final class IncludeLastOrderBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btFollowDeliveryMan;

  @NonNull
  public final LinearLayout ibContainer;

  @NonNull
  public final ImageView ibPhone;

  /**
   * Filled from rootView itself, not from a child lookup, so it always equals what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvIdLabel;

  @NonNull
  public final TextView tvLateLabel;

  @NonNull
  public final TextView tvOrderInformations;

  @NonNull
  public final TextView tvStatus;

  private IncludeLastOrderBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btFollowDeliveryMan, @NonNull LinearLayout ibContainer,
      @NonNull ImageView ibPhone, @NonNull ConstraintLayout root, @NonNull TextView tvAddress,
      @NonNull TextView tvIdLabel, @NonNull TextView tvLateLabel,
      @NonNull TextView tvOrderInformations, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btFollowDeliveryMan = btFollowDeliveryMan;
    this.ibContainer = ibContainer;
    this.ibPhone = ibPhone;
    this.root = root;
    this.tvAddress = tvAddress;
    this.tvIdLabel = tvIdLabel;
    this.tvLateLabel = tvLateLabel;
    this.tvOrderInformations = tvOrderInformations;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLastOrderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLastOrderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. Attaching stays with addView below,
    // which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.include_last_order_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLastOrderBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Ids are assigned just before each search, so a break leaves id holding the child that was
    // not found. The search runs in field order, btFollowDeliveryMan first and tvStatus last.
    missingId: {
      id = R.ViewIds.btFollowDeliveryMan;
      Button btFollowDeliveryMan = ViewBindings.findChildViewById(rootView, id);
      if (btFollowDeliveryMan == null) {
        break missingId;
      }

      id = R.ViewIds.ibContainer;
      LinearLayout ibContainer = ViewBindings.findChildViewById(rootView, id);
      if (ibContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ibPhone;
      ImageView ibPhone = ViewBindings.findChildViewById(rootView, id);
      if (ibPhone == null) {
        break missingId;
      }

      // The root field needs no lookup or null check, since it is the passed view cast to
      // ConstraintLayout. The cast throws ClassCastException if that view is of another type, and
      // it does so before any of the text views are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.ViewIds.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.ViewIds.tvIdLabel;
      TextView tvIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvLateLabel;
      TextView tvLateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLateLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvOrderInformations;
      TextView tvOrderInformations = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInformations == null) {
        break missingId;
      }

      id = R.ViewIds.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The same rootView is cast again for the private rootView field, so both constructor
      // arguments are one object.
      return new IncludeLastOrderBannerBinding((ConstraintLayout) rootView, btFollowDeliveryMan,
          ibContainer, ibPhone, root, tvAddress, tvIdLabel, tvLateLabel, tvOrderInformations,
          tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
