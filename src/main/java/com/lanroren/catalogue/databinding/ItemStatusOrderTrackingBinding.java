/*
 * Gives typed access to fifteen children of an order-tracking status item whose root is a
 * ConstraintLayout. Both inflate overloads create the view and delegate to bind; bind walks the
 * ids in declaration order, stops at the first one missing and throws with its resource name,
 * otherwise it passes all fifteen views to the private constructor. Callers receive the children
 * as public final fields and drive them directly; the binding itself sets no text, listeners or
 * visibility.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanroren.catalogue.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemStatusOrderTrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout deliveringButtons;

  @NonNull
  public final MaterialCardView firstButton;

  @NonNull
  public final TextView firstButtonLabel;

  @NonNull
  public final ImageView itemStatusIvCanceledImage;

  @NonNull
  public final LottieAnimationView itemStatusLottieAnimationView;

  /**
   * Exposed as a bare RecyclerView; nothing here sets an adapter or layout manager, so the caller
   * must do so before any items show.
   */
  @NonNull
  public final RecyclerView itemStatusRv;

  @NonNull
  public final TextView itemStatusTvDescription;

  @NonNull
  public final TextView itemStatusTvStatus;

  /**
   * Typed as Button, unlike firstButton and secondButton, which are MaterialCardView; code
   * treating the three alike must account for the different classes.
   */
  @NonNull
  public final Button oneButton;

  @NonNull
  public final MaterialCardView secondButton;

  @NonNull
  public final TextView secondButtonLabel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout subtitleContainer;

  @NonNull
  public final TextView tvNotCollectedContact;

  private ItemStatusOrderTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull LinearLayout deliveringButtons,
      @NonNull MaterialCardView firstButton, @NonNull TextView firstButtonLabel,
      @NonNull ImageView itemStatusIvCanceledImage,
      @NonNull LottieAnimationView itemStatusLottieAnimationView,
      @NonNull RecyclerView itemStatusRv, @NonNull TextView itemStatusTvDescription,
      @NonNull TextView itemStatusTvStatus, @NonNull Button oneButton,
      @NonNull MaterialCardView secondButton, @NonNull TextView secondButtonLabel,
      @NonNull TextView subtitle, @NonNull LinearLayout subtitleContainer,
      @NonNull TextView tvNotCollectedContact) {
    // Many parameters share a type (six TextViews, three LinearLayouts, two MaterialCardViews), so
    // arguments swapped among them still compile; the call in bind must keep this exact order.
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.deliveringButtons = deliveringButtons;
    this.firstButton = firstButton;
    this.firstButtonLabel = firstButtonLabel;
    this.itemStatusIvCanceledImage = itemStatusIvCanceledImage;
    this.itemStatusLottieAnimationView = itemStatusLottieAnimationView;
    this.itemStatusRv = itemStatusRv;
    this.itemStatusTvDescription = itemStatusTvDescription;
    this.itemStatusTvStatus = itemStatusTvStatus;
    this.oneButton = oneButton;
    this.secondButton = secondButton;
    this.secondButtonLabel = secondButtonLabel;
    this.subtitle = subtitle;
    this.subtitleContainer = subtitleContainer;
    this.tvNotCollectedContact = tvNotCollectedContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated item instead of parent, with parent still giving layout
    // parameters; the manual addView then requires parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_status_order_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusOrderTrackingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks out of this block with id still naming the view being sought; for
    // example, a layout without firstButtonLabel leaves id at R.ViewIds.firstButtonLabel for the
    // message below.
    missingId: {
      id = R.ViewIds.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.ViewIds.deliveringButtons;
      LinearLayout deliveringButtons = ViewBindings.findChildViewById(rootView, id);
      if (deliveringButtons == null) {
        break missingId;
      }

      id = R.ViewIds.firstButton;
      MaterialCardView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.ViewIds.firstButtonLabel;
      TextView firstButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstButtonLabel == null) {
        break missingId;
      }

      id = R.ViewIds.itemStatus_iv_canceledImage;
      ImageView itemStatusIvCanceledImage = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusIvCanceledImage == null) {
        break missingId;
      }

      // The found view is cast to LottieAnimationView on assignment, so a view of another class
      // under this id throws ClassCastException instead of taking the missing-id path.
      id = R.ViewIds.itemStatus_lottieAnimationView;
      LottieAnimationView itemStatusLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusLottieAnimationView == null) {
        break missingId;
      }

      id = R.ViewIds.itemStatus_rv;
      RecyclerView itemStatusRv = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusRv == null) {
        break missingId;
      }

      id = R.ViewIds.itemStatus_tv_description;
      TextView itemStatusTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusTvDescription == null) {
        break missingId;
      }

      id = R.ViewIds.itemStatus_tv_status;
      TextView itemStatusTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusTvStatus == null) {
        break missingId;
      }

      // A Button is required here; a MaterialCardView or other non-Button view with this id fails
      // the cast rather than being reported as missing.
      id = R.ViewIds.oneButton;
      Button oneButton = ViewBindings.findChildViewById(rootView, id);
      if (oneButton == null) {
        break missingId;
      }

      id = R.ViewIds.secondButton;
      MaterialCardView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.ViewIds.secondButtonLabel;
      TextView secondButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondButtonLabel == null) {
        break missingId;
      }

      // Because the lookups run in this fixed order, only the earliest absent id is reported: a
      // layout missing both subtitle and tvNotCollectedContact produces a message naming subtitle
      // alone.
      id = R.ViewIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.ViewIds.subtitleContainer;
      LinearLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvNotCollectedContact;
      TextView tvNotCollectedContact = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCollectedContact == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameter order; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemStatusOrderTrackingBinding((ConstraintLayout) rootView, buttonContainer,
          deliveringButtons, firstButton, firstButtonLabel, itemStatusIvCanceledImage,
          itemStatusLottieAnimationView, itemStatusRv, itemStatusTvDescription, itemStatusTvStatus,
          oneButton, secondButton, secondButtonLabel, subtitle, subtitleContainer,
          tvNotCollectedContact);
    }
    // getResourceName converts the id left from the failed lookup into its resource name, making
    // the NullPointerException message point at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
