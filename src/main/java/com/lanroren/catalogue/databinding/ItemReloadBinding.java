/*
 * Holds the item_reload layout's ConstraintLayout root and five text views. Each inflate method
 * builds the view tree and passes it to bind, which also takes a tree inflated elsewhere. bind
 * resolves every text view by id before calling the private constructor, so no public field is
 * ever null in a returned binding.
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

public final class ItemReloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmountEarned;

  @NonNull
  public final TextView tvAmountUsed;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIsWaiting;

  @NonNull
  public final TextView tvType;

  private ItemReloadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmountEarned,
      @NonNull TextView tvAmountUsed, @NonNull TextView tvDate, @NonNull TextView tvIsWaiting,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvAmountEarned = tvAmountEarned;
    this.tvAmountUsed = tvAmountUsed;
    this.tvDate = tvDate;
    this.tvIsWaiting = tvIsWaiting;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. When attachToParent is true, the addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReloadBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Five lookups run in field order, with id updated before each. The first null breaks out
      // carrying its id, so if tvDate and tvType are both missing, the exception names tvDate.
      id = R.ViewIds.tvAmountEarned;
      TextView tvAmountEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountEarned == null) {
        break missingId;
      }

      id = R.ViewIds.tvAmountUsed;
      TextView tvAmountUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUsed == null) {
        break missingId;
      }

      id = R.ViewIds.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.ViewIds.tvIsWaiting;
      TextView tvIsWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvIsWaiting == null) {
        break missingId;
      }

      id = R.ViewIds.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new ItemReloadBinding((ConstraintLayout) rootView, tvAmountEarned, tvAmountUsed, tvDate,
          tvIsWaiting, tvType);
    }
    // Reached only by break. getResourceName turns the numeric id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
