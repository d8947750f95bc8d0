/*
 * Gives typed access to the seventeen views of the activity_mentoring layout, among them a
 * RecyclerView, two toolbar-style image buttons and a LanrorenProgressBar, plus the root. Both
 * inflate overloads build the tree from the layout resource and hand it to bind, which does one id
 * lookup per field. If every view is present, bind passes them all to the private constructor. If
 * one is absent, bind stops at the first gap and throws a NullPointerException carrying that id's
 * resource name. Fields are final and public, so callers read the views directly and cannot swap
 * them.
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

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class ActivityMentoringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout boxCode;

  @NonNull
  public final LinearLayout boxNoFid;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnSubscribeFid;

  /**
   * Filled from the view whose id is progress_bar, not progressBar, so renaming either the id or
   * the field does not rename the other.
   */
  @NonNull
  public final LanrorenProgressBar progressBar;

  @NonNull
  public final RecyclerView rvMentored;

  @NonNull
  public final LinearLayout textsNotYetMentoring;

  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvMentoredHeader;

  @NonNull
  public final TextView tvMentoredHeaderMessage;

  @NonNull
  public final TextView tvNoFidText;

  @NonNull
  public final TextView tvRewardsLabel;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order must match the argument order in bind. Many parameters share the type
   * TextView, so a swap there would still compile but would bind the wrong views.
   */
  private ActivityMentoringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxCode, @NonNull LinearLayout boxNoFid, @NonNull ImageView btnBack,
      @NonNull ImageView btnHelp, @NonNull Button btnShare, @NonNull Button btnSubscribeFid,
      @NonNull LanrorenProgressBar progressBar, @NonNull RecyclerView rvMentored,
      @NonNull LinearLayout textsNotYetMentoring, @NonNull ConstraintLayout toolBar,
      @NonNull TextView tvCode, @NonNull TextView tvMentoredHeader,
      @NonNull TextView tvMentoredHeaderMessage, @NonNull TextView tvNoFidText,
      @NonNull TextView tvRewardsLabel, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.boxCode = boxCode;
    this.boxNoFid = boxNoFid;
    this.btnBack = btnBack;
    this.btnHelp = btnHelp;
    this.btnShare = btnShare;
    this.btnSubscribeFid = btnSubscribeFid;
    this.progressBar = progressBar;
    this.rvMentored = rvMentored;
    this.textsNotYetMentoring = textsNotYetMentoring;
    this.toolBar = toolBar;
    this.tvCode = tvCode;
    this.tvMentoredHeader = tvMentoredHeader;
    this.tvMentoredHeaderMessage = tvMentoredHeaderMessage;
    this.tvNoFidText = tvNoFidText;
    this.tvRewardsLabel = tvRewardsLabel;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMentoringBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMentoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so the inflater uses parent only for
    // layout params. The explicit addView then attaches, which requires a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.activity_mentoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMentoringBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, the one reported is the
      // earliest in this sequence. If both boxCode and tvTitle are absent, the message names
      // boxCode.
      id = R.ViewIds.boxCode;
      ConstraintLayout boxCode = ViewBindings.findChildViewById(rootView, id);
      if (boxCode == null) {
        break missingId;
      }

      id = R.ViewIds.boxNoFid;
      LinearLayout boxNoFid = ViewBindings.findChildViewById(rootView, id);
      if (boxNoFid == null) {
        break missingId;
      }

      id = R.ViewIds.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.ViewIds.btnHelp;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.ViewIds.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.ViewIds.btnSubscribeFid;
      Button btnSubscribeFid = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeFid == null) {
        break missingId;
      }

      id = R.ViewIds.progress_bar;
      // If the view with this id is not a LanrorenProgressBar, this assignment throws
      // ClassCastException rather than returning null.
      LanrorenProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The RecyclerView is only located here. Adapters and layout managers are not set by this
      // class.
      id = R.ViewIds.rvMentored;
      RecyclerView rvMentored = ViewBindings.findChildViewById(rootView, id);
      if (rvMentored == null) {
        break missingId;
      }

      id = R.ViewIds.textsNotYetMentoring;
      LinearLayout textsNotYetMentoring = ViewBindings.findChildViewById(rootView, id);
      if (textsNotYetMentoring == null) {
        break missingId;
      }

      id = R.ViewIds.toolBar;
      ConstraintLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.ViewIds.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.ViewIds.tvMentoredHeader;
      TextView tvMentoredHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvMentoredHeader == null) {
        break missingId;
      }

      id = R.ViewIds.tvMentoredHeaderMessage;
      TextView tvMentoredHeaderMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMentoredHeaderMessage == null) {
        break missingId;
      }

      id = R.ViewIds.tvNoFidText;
      TextView tvNoFidText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFidText == null) {
        break missingId;
      }

      id = R.ViewIds.tvRewardsLabel;
      TextView tvRewardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardsLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a ConstraintLayout. Otherwise this
      // throws ClassCastException even though every child was found.
      return new ActivityMentoringBinding((ConstraintLayout) rootView, boxCode, boxNoFid, btnBack,
          btnHelp, btnShare, btnSubscribeFid, progressBar, rvMentored, textsNotYetMentoring,
          toolBar, tvCode, tvMentoredHeader, tvMentoredHeaderMessage, tvNoFidText, tvRewardsLabel,
          tvSubTitle, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry form, so the exception text
    // names the view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
