/*
 * Holds the views of the item_promotion_not_fid_container layout: a LinearLayout root, a text line
 * and an image view. Both inflate methods create the tree and pass it to bind. bind also accepts a
 * tree inflated elsewhere, and it checks both children before building the instance.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemPromotionNotFidContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final ImageView ivHideContainer;

  private ItemPromotionNotFidContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstLine, @NonNull ImageView ivHideContainer) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.ivHideContainer = ivHideContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionNotFidContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionNotFidContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params, and attaching happens below. Calling with
    // attachToParent true and a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_promotion_not_fid_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionNotFidContainerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // firstLine is looked up before ivHideContainer, so if both are missing the exception names
      // firstLine.
      id = R.ViewIds.firstLine;
      TextView firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.ViewIds.ivHideContainer;
      ImageView ivHideContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivHideContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new ItemPromotionNotFidContainerBinding((LinearLayout) rootView, firstLine,
          ivHideContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
