/*
 * Holds the item_registering_advantage_example layout's MaterialCardView root and its single image
 * view. The inflate methods create the tree and pass it to bind, which finds the image by id and
 * builds the binding.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemRegisteringAdvantageExampleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivAdvantage;

  private ItemRegisteringAdvantageExampleBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivAdvantage) {
    this.rootView = rootView;
    this.ivAdvantage = ivAdvantage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegisteringAdvantageExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the card is returned detached with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegisteringAdvantageExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The add below requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_registering_advantage_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegisteringAdvantageExampleBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block, so a missing image throws at once with its
    // resource name.
    int id = R.ViewIds.ivAdvantage;
    ImageView ivAdvantage = ViewBindings.findChildViewById(rootView, id);
    if (ivAdvantage == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ClassCastException results if the root is not a MaterialCardView.
    return new ItemRegisteringAdvantageExampleBinding((MaterialCardView) rootView, ivAdvantage);
  }
}
