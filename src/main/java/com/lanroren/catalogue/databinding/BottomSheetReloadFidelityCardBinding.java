/*
 * Gives typed access to the views of the bottom_sheet_reload_fidelity_card layout: an amount
 * selector card, minus and plus images, a reload button, a close image, a LanrorenProgressBar
 * loader, a reload history RecyclerView, and text views for the title, error, maximum amount and
 * selected amount, among others. Both inflate overloads inflate the layout and then call bind,
 * which can also bind a root inflated elsewhere. bind resolves the fourteen children by id in
 * declaration order and builds an instance only when all are found, so every public field is
 * non-null. The first missing child stops the process with an exception naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.google.android.material.card.MaterialCardView;

/**
 * The binding only holds references: it sets no adapter, listener or text, so the code that uses
 * the fields adds all behaviour.
 */
public final class BottomSheetReloadFidelityCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView amountSelectorContainer;

  @NonNull
  public final Button btReload;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final MaterialCardView materialCardView3;

  /**
   * Bound without an adapter or layout manager; the caller must supply them before the list can
   * show items.
   */
  @NonNull
  public final RecyclerView rvReloadHistory;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView tvAmountSelectedLabel;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMaxAmountLabel;

  @NonNull
  public final TextView tvMaxReloadAmount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind, once every one of the fourteen lookups has returned a view.
   */
  private BottomSheetReloadFidelityCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView amountSelectorContainer, @NonNull Button btReload,
      @NonNull ImageView ivClose, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus,
      @NonNull LanrorenProgressBar loader, @NonNull MaterialCardView materialCardView3,
      @NonNull RecyclerView rvReloadHistory, @NonNull TextView textView18,
      @NonNull TextView tvAmountSelectedLabel, @NonNull TextView tvError,
      @NonNull TextView tvMaxAmountLabel, @NonNull TextView tvMaxReloadAmount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.amountSelectorContainer = amountSelectorContainer;
    this.btReload = btReload;
    this.ivClose = ivClose;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.loader = loader;
    this.materialCardView3 = materialCardView3;
    this.rvReloadHistory = rvReloadHistory;
    this.textView18 = textView18;
    this.tvAmountSelectedLabel = tvAmountSelectedLabel;
    this.tvError = tvError;
    this.tvMaxAmountLabel = tvMaxAmountLabel;
    this.tvMaxReloadAmount = tvMaxReloadAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReloadFidelityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReloadFidelityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can resolve the root's layout params; addView handles
    // attachment separately.
    View root = inflater.inflate(R.layout.bottom_sheet_reload_fidelity_card, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it; the root
    // is then attached before bind runs, so a later binding failure leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReloadFidelityCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each step stores the id first and breaks on null, so control leaves the block with id naming
    // the failing child; with ivPlus missing, the block exits after ivMinus succeeds, and loader
    // and the later views are never looked up.
    missingId: {
      id = R.ViewIds.amountSelectorContainer;
      MaterialCardView amountSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountSelectorContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btReload;
      Button btReload = ViewBindings.findChildViewById(rootView, id);
      if (btReload == null) {
        break missingId;
      }

      id = R.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.ivMinus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.ViewIds.ivPlus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.materialCardView3;
      MaterialCardView materialCardView3 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView3 == null) {
        break missingId;
      }

      id = R.ViewIds.rvReloadHistory;
      // Lookups of specific classes such as RecyclerView cast their result on assignment, so a
      // wrong class under an expected id throws ClassCastException rather than being reported as
      // missing.
      RecyclerView rvReloadHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvReloadHistory == null) {
        break missingId;
      }

      id = R.ViewIds.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.ViewIds.tvAmountSelectedLabel;
      TextView tvAmountSelectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSelectedLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.ViewIds.tvMaxAmountLabel;
      TextView tvMaxAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAmountLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvMaxReloadAmount;
      TextView tvMaxReloadAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxReloadAmount == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; otherwise the cast here throws
      // ClassCastException, even with all fourteen children present.
      return new BottomSheetReloadFidelityCardBinding((ConstraintLayout) rootView,
          amountSelectorContainer, btReload, ivClose, ivMinus, ivPlus, loader, materialCardView3,
          rvReloadHistory, textView18, tvAmountSelectedLabel, tvError, tvMaxAmountLabel,
          tvMaxReloadAmount, tvTitle);
    }
    // Converts the numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never see a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
