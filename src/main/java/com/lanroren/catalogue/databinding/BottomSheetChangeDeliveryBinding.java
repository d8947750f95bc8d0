/*
 * Binds the change-delivery bottom sheet layout to its views: two action buttons, a close image, a
 * LinearLayout container, a Lottie animation view, a description text and a title text. inflate
 * expands R.layout.bottom_sheet_change_delivery and passes the root to bind. bind resolves the
 * seven children in a fixed order and builds the binding through the private constructor only when
 * all are found. Otherwise it throws a NullPointerException naming the first missing id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lanroren.catalogue.R;

public final class BottomSheetChangeDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAction1;

  @NonNull
  public final Button btAction2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * The layout id for this view is lottie_grammage_anim, while the field uses the camel-case name;
   * bind maps one to the other.
   */
  @NonNull
  public final LottieAnimationView lottieGrammageAnim;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetChangeDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAction1, @NonNull Button btAction2, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContainer, @NonNull LottieAnimationView lottieGrammageAnim,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAction1 = btAction1;
    this.btAction2 = btAction2;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.lottieGrammageAnim = lottieGrammageAnim;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChangeDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChangeDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the ConstraintLayout root that bind casts; attaching
    // happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_change_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChangeDeliveryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, and the first null decides
      // which id the error reports.
      id = R.id.btAction1;
      Button btAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btAction1 == null) {
        break missingId;
      }

      id = R.id.btAction2;
      Button btAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btAction2 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The lookup must use the id exactly as the layout declares it, underscores included; the
      // camel-case form is only the field name.
      id = R.id.lottie_grammage_anim;
      LottieAnimationView lottieGrammageAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieGrammageAnim == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new BottomSheetChangeDeliveryBinding((ConstraintLayout) rootView, btAction1, btAction2,
          ivClose, llContainer, lottieGrammageAnim, tvDescription, tvTitle);
    }
    // For example, if both buttons, ivClose and llContainer are found but the animation view is
    // not, id holds R.id.lottie_grammage_anim and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
