/*
 * Binds a store-promotion dialog layout with a ConstraintLayout root to seven child views: an
 * action Button, a secondary action declared as TextView, two ImageViews and three TextViews.
 * Callers either inflate the layout or pass an existing view to bind. bind finds each child in
 * turn and throws at the first one missing; otherwise it builds the instance through the private
 * constructor. Every field is final and non-null, so code using the binding need not check for
 * absent views.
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

public final class DialogStorePromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAction;

  /**
   * Declared as TextView, so callers get only TextView methods on it without a cast.
   */
  @NonNull
  public final TextView btSecondaryAction;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvModality;

  @NonNull
  public final TextView tvTitle;

  private DialogStorePromotionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAction,
      @NonNull TextView btSecondaryAction, @NonNull ImageView ivClose, @NonNull ImageView ivInfo,
      @NonNull TextView tvDescription, @NonNull TextView tvModality, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.btSecondaryAction = btSecondaryAction;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.tvDescription = tvDescription;
    this.tvModality = tvModality;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStorePromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from for the root view,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStorePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_store_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStorePromotionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from btAction to tvTitle, and id is set before each. After a
    // break, id identifies the first child not found, e.g. ivInfo when both ivInfo and tvTitle are
    // absent.
    missingId: {
      id = R.ViewIds.btAction;
      Button btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.ViewIds.btSecondaryAction;
      TextView btSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btSecondaryAction == null) {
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

      id = R.ViewIds.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      return new DialogStorePromotionBinding((ConstraintLayout) rootView, btAction,
          btSecondaryAction, ivClose, ivInfo, tvDescription, tvModality, tvTitle);
    }
    // Turns the failing id into its package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
