/*
 * Wraps a challenge progress card: a MaterialCardView root with an action Button, an image, and
 * five TextViews for conditions, description, points label, title and validity. Both inflate
 * methods end in bind. bind checks seven ids in field order and throws a NullPointerException
 * naming the first absent one. No field aliases the root. The root is cast only when the instance
 * is built, so a root of the wrong type fails only after every lookup succeeded.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemCardProgressChallengeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btAction;

  @NonNull
  public final ImageView ivChallengeImage;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPointsLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValidity;

  private ItemCardProgressChallengeBinding(@NonNull MaterialCardView rootView,
      @NonNull Button btAction, @NonNull ImageView ivChallengeImage,
      @NonNull TextView tvConditions, @NonNull TextView tvDescription,
      @NonNull TextView tvPointsLabel, @NonNull TextView tvTitle, @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ivChallengeImage = ivChallengeImage;
    this.tvConditions = tvConditions;
    this.tvDescription = tvDescription;
    this.tvPointsLabel = tvPointsLabel;
    this.tvTitle = tvTitle;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardProgressChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardProgressChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_card_progress_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardProgressChallengeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id, and a missing view breaks straight out of this block. For
    // example, if tvPointsLabel is missing, id holds R.ViewIds.tvPointsLabel at the break. The
    // message then names only that view, even if tvTitle and tvValidity are missing too, because
    // they are never searched.
    missingId: {
      id = R.ViewIds.btAction;
      Button btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.ViewIds.ivChallengeImage;
      ImageView ivChallengeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeImage == null) {
        break missingId;
      }

      id = R.ViewIds.tvConditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = R.ViewIds.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvPointsLabel;
      TextView tvPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvValidity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      // This cast is the only type check on the root. A root that is not a MaterialCardView throws
      // a ClassCastException here, after every child was found.
      return new ItemCardProgressChallengeBinding((MaterialCardView) rootView, btAction,
          ivChallengeImage, tvConditions, tvDescription, tvPointsLabel, tvTitle, tvValidity);
    }
    // Reached only through a break; getResourceName turns the stored id into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
