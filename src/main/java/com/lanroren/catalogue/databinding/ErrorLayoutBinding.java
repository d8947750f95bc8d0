/*
 * Binds an error layout with a ConstraintLayout root: an action Button, two ImageViews, three
 * TextViews, a nested ConstraintLayout and a root field that is the root view itself. Callers
 * inflate the layout or pass an existing view to bind. bind looks up each child by id, stops at
 * the first one missing and throws, and otherwise fills the final fields through the private
 * constructor.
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

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout boxCard;

  @NonNull
  public final Button btErrorAction;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivErrorIcon;

  /**
   * Same object as rootView: bind assigns it from the cast root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvErrorTitle;

  private ErrorLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout boxCard,
      @NonNull Button btErrorAction, @NonNull ImageView ivCard, @NonNull ImageView ivErrorIcon,
      @NonNull ConstraintLayout root, @NonNull TextView tvCard,
      @NonNull TextView tvErrorDescription, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.boxCard = boxCard;
    this.btErrorAction = btErrorAction;
    this.ivCard = ivCard;
    this.ivErrorIcon = ivErrorIcon;
    this.root = root;
    this.tvCard = tvCard;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root. Attachment is done below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the failing child. Ids here mix camel
    // case and snake case, as in ivCard and iv_error_icon, and must match the layout exactly.
    missingId: {
      id = R.ViewIds.boxCard;
      ConstraintLayout boxCard = ViewBindings.findChildViewById(rootView, id);
      if (boxCard == null) {
        break missingId;
      }

      id = R.ViewIds.btErrorAction;
      Button btErrorAction = ViewBindings.findChildViewById(rootView, id);
      if (btErrorAction == null) {
        break missingId;
      }

      id = R.ViewIds.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.ViewIds.iv_error_icon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      // There is no lookup for root: it is the root view cast, so it cannot be missing and id is
      // left unchanged. A root that is not a ConstraintLayout throws ClassCastException here,
      // before tvCard is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.ViewIds.tvCard;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.ViewIds.tv_error_description;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      return new ErrorLayoutBinding((ConstraintLayout) rootView, boxCard, btErrorAction, ivCard,
          ivErrorIcon, root, tvCard, tvErrorDescription, tvErrorTitle);
    }
    // For example, with tv_error_title absent, id holds R.ViewIds.tv_error_title and the thrown
    // message ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
