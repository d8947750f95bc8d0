/*
 * Wraps the views of the item_cart_free_delivery layout in final, typed fields: a root
 * ConstraintLayout, two inner ConstraintLayouts, a LinearProgressIndicator and four TextViews.
 * Both inflate methods end in bind, and bind also accepts a root that was inflated elsewhere. bind
 * looks up each child by ID in a fixed order and builds the binding only if all seven are found;
 * otherwise it throws with the name of the first one missing. A binding therefore refers only to
 * the views under the one root it was built from.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemCartFreeDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final ConstraintLayout clProgressFull;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final TextView tvCurrentAmount;

  @NonNull
  public final TextView tvFreeDeliveryLabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvToAchieve;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemCartFreeDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProgress, @NonNull ConstraintLayout clProgressFull,
      @NonNull LinearProgressIndicator linearProgress, @NonNull TextView tvCurrentAmount,
      @NonNull TextView tvFreeDeliveryLabel, @NonNull TextView tvLabel,
      @NonNull TextView tvToAchieve) {
    this.rootView = rootView;
    this.clProgress = clProgress;
    this.clProgressFull = clProgressFull;
    this.linearProgress = linearProgress;
    this.tvCurrentAmount = tvCurrentAmount;
    this.tvFreeDeliveryLabel = tvFreeDeliveryLabel;
    this.tvLabel = tvLabel;
    this.tvToAchieve = tvToAchieve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartFreeDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root gets no layout params from a container and is not attached
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartFreeDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching happens in the next step, so calling with attachToParent true and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_cart_free_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartFreeDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still set, which skips the constructor
    // call and falls through to the throw below.
    missingId: {
      id = R.ViewIds.clProgress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.ViewIds.clProgressFull;
      ConstraintLayout clProgressFull = ViewBindings.findChildViewById(rootView, id);
      if (clProgressFull == null) {
        break missingId;
      }

      id = R.ViewIds.linearProgress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.ViewIds.tvCurrentAmount;
      TextView tvCurrentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAmount == null) {
        break missingId;
      }

      id = R.ViewIds.tvFreeDeliveryLabel;
      TextView tvFreeDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeDeliveryLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvToAchieve;
      TextView tvToAchieve = ViewBindings.findChildViewById(rootView, id);
      if (tvToAchieve == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. The found children are
      // passed in the same order as the fields.
      return new ItemCartFreeDeliveryBinding((ConstraintLayout) rootView, clProgress,
          clProgressFull, linearProgress, tvCurrentAmount, tvFreeDeliveryLabel, tvLabel,
          tvToAchieve);
    }
    // Reached only through a break. getResourceName turns the failed id into a name of the form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
