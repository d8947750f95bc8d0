/*
 * Gives typed access to the six required views of the bottom_sheet_dialog_stores_services layout,
 * whose root must be a LinearLayoutCompat. inflate creates the tree and delegates to bind, which
 * checks btValidate, rv, tiret, tvDescription, tvSubtitle and tvTitle in that order. It builds the
 * binding only when all six are found; otherwise it throws NullPointerException naming the first
 * absent ID.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class BottomSheetDialogStoresServicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btValidate;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View tiret;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetDialogStoresServicesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btValidate, @NonNull RecyclerView rv, @NonNull View tiret,
      @NonNull TextView tvDescription, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btValidate = btValidate;
    this.rv = rv;
    this.tiret = tiret;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogStoresServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-specific layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogStoresServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_stores_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogStoresServicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.btValidate;
      Button btValidate = ViewBindings.findChildViewById(rootView, id);
      if (btValidate == null) {
        break missingId;
      }

      id = R.ViewIds.rv;
      // The RecyclerView type is fixed at this assignment, so a view with the rv ID of another
      // class fails with ClassCastException rather than the missing-view error.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.ViewIds.tiret;
      View tiret = ViewBindings.findChildViewById(rootView, id);
      if (tiret == null) {
        break missingId;
      }

      id = R.ViewIds.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayoutCompat is reached only after every child lookup
      // succeeds, so a root of another type throws ClassCastException even when all child IDs are
      // present.
      return new BottomSheetDialogStoresServicesBinding((LinearLayoutCompat) rootView, btValidate,
          rv, tiret, tvDescription, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
