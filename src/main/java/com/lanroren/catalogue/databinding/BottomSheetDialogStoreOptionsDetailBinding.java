/*
 * Gives typed access to the views of the bottom_sheet_dialog_store_options_detail layout, whose
 * root must be a ConstraintLayout. Both inflate overloads build the view tree and pass it to bind.
 * bind finds storeInformations, tiret and tvSeeLess by ID in that order and wraps
 * storeInformations in an ItemStoreSelectableBinding. Only then does it call the private
 * constructor, so every public field is set once and is never null.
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

public final class BottomSheetDialogStoreOptionsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemStoreSelectableBinding storeInformations;

  @NonNull
  public final View tiret;

  @NonNull
  public final TextView tvSeeLess;

  private BottomSheetDialogStoreOptionsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemStoreSelectableBinding storeInformations, @NonNull View tiret,
      @NonNull TextView tvSeeLess) {
    this.rootView = rootView;
    this.storeInformations = storeInformations;
    this.tiret = tiret;
    this.tvSeeLess = tvSeeLess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogStoreOptionsDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogStoreOptionsDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root still gets layout parameters from parent.
    // Attaching is done by the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_store_options_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogStoreOptionsDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.storeInformations;
      View storeInformations = ViewBindings.findChildViewById(rootView, id);
      if (storeInformations == null) {
        break missingId;
      }
      // The nested binding is built before tiret and tvSeeLess are looked up, so any failure
      // inside it surfaces before those two are checked.
      ItemStoreSelectableBinding binding_storeInformations = ItemStoreSelectableBinding.bind(storeInformations);

      id = R.ViewIds.tiret;
      View tiret = ViewBindings.findChildViewById(rootView, id);
      if (tiret == null) {
        break missingId;
      }

      id = R.ViewIds.tvSeeLess;
      TextView tvSeeLess = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeLess == null) {
        break missingId;
      }

      return new BottomSheetDialogStoreOptionsDetailBinding((ConstraintLayout) rootView,
          binding_storeInformations, tiret, tvSeeLess);
    }
    // id still holds the last ID tried, so the message names the first missing view in lookup
    // order; for example, tiret when both tiret and tvSeeLess are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
