/*
 * Binds the helper variant of the store-promotion dialog: a ConstraintLayout root with a
 * confirmation Button, two ImageViews and two TextViews, reachable through final fields. inflate
 * loads the layout and always ends in bind, which also works on a view that is already inflated.
 * bind checks each child in order and either returns a fully populated binding or throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class DialogStorePromotionHelperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btUnderstand;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvModality;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only once all five children are found, so no field is ever null.
   */
  private DialogStorePromotionHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btUnderstand, @NonNull ImageView ivClose, @NonNull ImageView ivInfo,
      @NonNull TextView tvModality, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btUnderstand = btUnderstand;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.tvModality = tvModality;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStorePromotionHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStorePromotionHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that root is the layout's own top view. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_store_promotion_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStorePromotionHelperBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any missing child break out with id still set to that child's id,
    // e.g. R.ViewIds.tvModality when only that view is absent.
    missingId: {
      id = R.ViewIds.btUnderstand;
      Button btUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (btUnderstand == null) {
        break missingId;
      }

      id = R.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.ViewIds.tvModality;
      TextView tvModality = ViewBindings.findChildViewById(rootView, id);
      if (tvModality == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after the lookups, so a wrong root type fails with
      // ClassCastException rather than the missing-view message.
      return new DialogStorePromotionHelperBinding((ConstraintLayout) rootView, btUnderstand,
          ivClose, ivInfo, tvModality, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
