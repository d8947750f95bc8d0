/*
 * Gives typed access to the views of the activity_detail_advantage layout. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up twenty child views by id in a
 * fixed order and passes them to the private constructor only when every one is found. The
 * resulting object keeps the root and each child view in a final field. A layout that lacks any of
 * these ids makes bind throw instead of returning a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class ActivityDetailAdvantageBinding implements ViewBinding {
  /**
   * Root of the inflated tree: the same object that was passed to bind, narrowed to
   * ConstraintLayout. getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor. bind builds a binding only after
   * every lookup succeeds, so none of these fields is null in a binding that exists.
   */
  @NonNull
  public final Button backButton;

  @NonNull
  public final Button btGoToWebsite;

  @NonNull
  public final Button copyBtn;

  @NonNull
  public final TextView generalConditionsTxt;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final ImageView logoMaxImg;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final Group partnerGroup;

  @NonNull
  public final RecyclerView rvOffersProducts;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView tvDetailsLong;

  @NonNull
  public final TextView tvModality;

  @NonNull
  public final TextView tvPartnerName;

  @NonNull
  public final TextView tvPromoCodeLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView validitySummaryTxt;

  @NonNull
  public final View view4;

  /**
   * Being private leaves bind as the only way to build a binding, which is what guarantees that
   * every field holds a found view. The argument order must match the call in bind exactly,
   * because many arguments share a type and a swapped pair would still compile.
   */
  private ActivityDetailAdvantageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backButton, @NonNull Button btGoToWebsite, @NonNull Button copyBtn,
      @NonNull TextView generalConditionsTxt, @NonNull ImageView ivClose,
      @NonNull ImageView ivReward, @NonNull LanrorenProgressBar loader,
      @NonNull ImageView logoMaxImg, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull Group partnerGroup, @NonNull RecyclerView rvOffersProducts,
      @NonNull NestedScrollView scroll, @NonNull TextView textView20, @NonNull TextView tvDetailsLong,
      @NonNull TextView tvModality, @NonNull TextView tvPartnerName,
      @NonNull TextView tvPromoCodeLabel, @NonNull TextView tvTitle,
      @NonNull TextView validitySummaryTxt, @NonNull View view4) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btGoToWebsite = btGoToWebsite;
    this.copyBtn = copyBtn;
    this.generalConditionsTxt = generalConditionsTxt;
    this.ivClose = ivClose;
    this.ivReward = ivReward;
    this.loader = loader;
    this.logoMaxImg = logoMaxImg;
    this.lottieAnimationView = lottieAnimationView;
    this.partnerGroup = partnerGroup;
    this.rvOffersProducts = rvOffersProducts;
    this.scroll = scroll;
    this.textView20 = textView20;
    this.tvDetailsLong = tvDetailsLong;
    this.tvModality = tvModality;
    this.tvPartnerName = tvPartnerName;
    this.tvPromoCodeLabel = tvPromoCodeLabel;
    this.tvTitle = tvTitle;
    this.validitySummaryTxt = validitySummaryTxt;
    this.view4 = view4;
  }

  /**
   * Overrides the ViewBinding method with a ConstraintLayout return type, so callers get the
   * layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityDetailAdvantageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailAdvantageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // is always false here and is done by addView below, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_detail_advantage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailAdvantageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and jump to the exception
    // code with id still holding the failing id. Lookups run in field order, so only the first
    // absent view is reported: if both copyBtn and tvTitle were missing, the message names
    // copyBtn.
    missingId: {
      id = R.ViewIds.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.ViewIds.btGoToWebsite;
      Button btGoToWebsite = ViewBindings.findChildViewById(rootView, id);
      if (btGoToWebsite == null) {
        break missingId;
      }

      id = R.ViewIds.copyBtn;
      Button copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.ViewIds.generalConditionsTxt;
      TextView generalConditionsTxt = ViewBindings.findChildViewById(rootView, id);
      if (generalConditionsTxt == null) {
        break missingId;
      }

      id = R.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.ivReward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      // The generic lookup takes its target type from the variable, so a view with this id but of
      // a different class fails with a ClassCastException at this assignment rather than producing
      // null.
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.logoMaxImg;
      ImageView logoMaxImg = ViewBindings.findChildViewById(rootView, id);
      if (logoMaxImg == null) {
        break missingId;
      }

      id = R.ViewIds.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.ViewIds.partnerGroup;
      // A ConstraintLayout Group is itself a View with an id, so it is looked up the same way as
      // the visible views.
      Group partnerGroup = ViewBindings.findChildViewById(rootView, id);
      if (partnerGroup == null) {
        break missingId;
      }

      id = R.ViewIds.rvOffersProducts;
      RecyclerView rvOffersProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvOffersProducts == null) {
        break missingId;
      }

      id = R.ViewIds.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.ViewIds.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.ViewIds.tvDetailsLong;
      TextView tvDetailsLong = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsLong == null) {
        break missingId;
      }

      id = R.ViewIds.tvModality;
      TextView tvModality = ViewBindings.findChildViewById(rootView, id);
      if (tvModality == null) {
        break missingId;
      }

      id = R.ViewIds.tvPartnerName;
      TextView tvPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerName == null) {
        break missingId;
      }

      id = R.ViewIds.tvPromoCodeLabel;
      TextView tvPromoCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.ViewIds.validitySummaryTxt;
      TextView validitySummaryTxt = ViewBindings.findChildViewById(rootView, id);
      if (validitySummaryTxt == null) {
        break missingId;
      }

      id = R.ViewIds.view4;
      // Typed as plain View, so any view class with this id satisfies the lookup.
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast assumes the layout's root element
      // is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityDetailAdvantageBinding((ConstraintLayout) rootView, backButton,
          btGoToWebsite, copyBtn, generalConditionsTxt, ivClose, ivReward, loader, logoMaxImg,
          lottieAnimationView, partnerGroup, rvOffersProducts, scroll, textView20, tvDetailsLong,
          tvModality, tvPartnerName, tvPromoCodeLabel, tvTitle, validitySummaryTxt, view4);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, such as one ending in id/copyBtn, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract, and the caller never
    // receives a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
