/*
 * Gives typed access to the delivery_address_controller_view layout. Both inflate overloads build
 * the view tree and pass its root to bind, which looks up four required children under a
 * ConstraintLayout root. bind either returns a binding with every field filled or throws, so no
 * field of a live instance is null.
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

public final class DeliveryAddressControllerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned once by bind after a successful lookup, as are the other view fields.
   */
  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvDeliveryTimeLabel;

  /**
   * Private, so instances come only from bind, which passes views it has already found.
   */
  private DeliveryAddressControllerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChevron, @NonNull ImageView ivTypeIcon,
      @NonNull TextView tvAddressLabel, @NonNull TextView tvDeliveryTimeLabel) {
    this.rootView = rootView;
    this.ivChevron = ivChevron;
    this.ivTypeIcon = ivTypeIcon;
    this.tvAddressLabel = tvAddressLabel;
    this.tvDeliveryTimeLabel = tvDeliveryTimeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryAddressControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryAddressControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false applies the parent's layout parameters without attaching; the addView below does the
    // attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.delivery_address_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryAddressControllerViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    // Lookups run in field order and stop at the first absent child. For example, if
    // tvAddressLabel is missing, ivChevron and ivTypeIcon are found, the break leaves id holding
    // R.ViewIds.tvAddressLabel, and tvDeliveryTimeLabel is never searched.
    missingId: {
      id = R.ViewIds.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.ViewIds.ivTypeIcon;
      ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.ViewIds.tvAddressLabel;
      TextView tvAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvDeliveryTimeLabel;
      TextView tvDeliveryTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTimeLabel == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast fails if the root is not a
      // ConstraintLayout.
      return new DeliveryAddressControllerViewBinding((ConstraintLayout) rootView, ivChevron,
          ivTypeIcon, tvAddressLabel, tvDeliveryTimeLabel);
    }
    // Turns the kept id into its resource name so the message names the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
