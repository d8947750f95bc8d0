/*
 * Provides the typed views of the bottom_sheet_mentoring layout. Both inflate overloads create the
 * tree and pass it to bind, which walks the IDs in a fixed order from boxCode to tvTitle and keeps
 * each found view in a local. It then hands them all to the private constructor in one call. The
 * first lookup that returns null leaves the labeled block, and the shared id variable then names
 * that view in a NullPointerException.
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
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

/**
 * Binding for bottom_sheet_mentoring. It has thirteen required views under a ConstraintLayout
 * root, including a nested ConstraintLayout and a LanrorenProgressBar.
 */
public final class BottomSheetMentoringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout boxCode;

  @NonNull
  public final LinearLayout boxNoFid;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnSubscribeFid;

  @NonNull
  public final ImageView ivClose;

  /**
   * The field is typed as LanrorenProgressBar, so callers can use that class's own members
   * directly without a cast.
   */
  @NonNull
  public final LanrorenProgressBar progressBar;

  @NonNull
  public final LinearLayout textsNotYetMentoring;

  @NonNull
  public final View tiret;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvNoFidText;

  @NonNull
  public final TextView tvRewardsLabel;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fourteen parameters: the root plus each required view, and this order fixes the order of
   * arguments in bind.
   */
  private BottomSheetMentoringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxCode, @NonNull LinearLayout boxNoFid, @NonNull Button btnShare,
      @NonNull Button btnSubscribeFid, @NonNull ImageView ivClose,
      @NonNull LanrorenProgressBar progressBar, @NonNull LinearLayout textsNotYetMentoring,
      @NonNull View tiret, @NonNull TextView tvCode, @NonNull TextView tvNoFidText,
      @NonNull TextView tvRewardsLabel, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.boxCode = boxCode;
    this.boxNoFid = boxNoFid;
    this.btnShare = btnShare;
    this.btnSubscribeFid = btnSubscribeFid;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.textsNotYetMentoring = textsNotYetMentoring;
    this.tiret = tiret;
    this.tvCode = tvCode;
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
  public static BottomSheetMentoringBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMentoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters but attached only by the
    // addView below. That call runs on parent, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bottom_sheet_mentoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMentoringBinding bind(@NonNull View rootView) {
    // id is updated before every lookup and read only after the labeled block, where it identifies
    // the view that was not found.
    int id;
    missingId: {
      id = R.ViewIds.boxCode;
      // Checking begins with boxCode, so if it is absent, the error names it even when later views
      // such as tvTitle are missing too.
      ConstraintLayout boxCode = ViewBindings.findChildViewById(rootView, id);
      if (boxCode == null) {
        break missingId;
      }

      id = R.ViewIds.boxNoFid;
      LinearLayout boxNoFid = ViewBindings.findChildViewById(rootView, id);
      if (boxNoFid == null) {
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

      id = R.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The ID is progress_bar while the field is progressBar, so an error message for this view
      // shows the ID form.
      id = R.ViewIds.progress_bar;
      // The view with the progress_bar ID must be a LanrorenProgressBar or a subclass. Any other
      // type fails with ClassCastException at this assignment instead of being reported as
      // missing.
      LanrorenProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.textsNotYetMentoring;
      LinearLayout textsNotYetMentoring = ViewBindings.findChildViewById(rootView, id);
      if (textsNotYetMentoring == null) {
        break missingId;
      }

      id = R.ViewIds.tiret;
      View tiret = ViewBindings.findChildViewById(rootView, id);
      if (tiret == null) {
        break missingId;
      }

      id = R.ViewIds.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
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

      // The root cast to ConstraintLayout happens only here, after all child lookups pass, so a
      // root of another type throws ClassCastException rather than the missing-view error.
      return new BottomSheetMentoringBinding((ConstraintLayout) rootView, boxCode, boxNoFid,
          btnShare, btnSubscribeFid, ivClose, progressBar, textsNotYetMentoring, tiret, tvCode,
          tvNoFidText, tvRewardsLabel, tvSubTitle, tvTitle);
    }
    // getResourceName yields the full package:type/name string of the missing ID, and it throws
    // Resources.NotFoundException if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
