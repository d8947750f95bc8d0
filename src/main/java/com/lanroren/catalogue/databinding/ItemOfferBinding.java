/*
 * Gives typed access to an offer list item: a ConstraintLayout root holding two TextViews and two
 * ImageViews. inflate builds the item_offer layout and hands its root to bind, which resolves the
 * four children in declaration order and returns a binding only if all are found; otherwise it
 * throws with the resource name of the first one missing. Only bind reaches the private
 * constructor.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

/**
 * Offer list item
 */
public final class ItemOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is non-null once an instance exists, because a null lookup throws
   * before construction.
   */
  @NonNull
  public final TextView offerEnd;

  @NonNull
  public final ImageView offerImg;

  @NonNull
  public final ImageView offerPE;

  @NonNull
  public final TextView offerTitle;

  private ItemOfferBinding(@NonNull ConstraintLayout rootView, @NonNull TextView offerEnd,
      @NonNull ImageView offerImg, @NonNull ImageView offerPE, @NonNull TextView offerTitle) {
    this.rootView = rootView;
    this.offerEnd = offerEnd;
    this.offerImg = offerImg;
    this.offerPE = offerPE;
    this.offerTitle = offerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params for the root while attach stays false; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // A null result here leaves id at R.ViewIds.offerEnd, which the code after the block turns
      // into the error message.
      id = R.ViewIds.offerEnd;
      TextView offerEnd = ViewBindings.findChildViewById(rootView, id);
      if (offerEnd == null) {
        break missingId;
      }

      id = R.ViewIds.offerImg;
      ImageView offerImg = ViewBindings.findChildViewById(rootView, id);
      if (offerImg == null) {
        break missingId;
      }

      id = R.ViewIds.offerPE;
      ImageView offerPE = ViewBindings.findChildViewById(rootView, id);
      if (offerPE == null) {
        break missingId;
      }

      id = R.ViewIds.offerTitle;
      TextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a root that has every child but is
      // not a ConstraintLayout fails with ClassCastException.
      return new ItemOfferBinding((ConstraintLayout) rootView, offerEnd, offerImg, offerPE,
          offerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
