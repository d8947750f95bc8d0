/*
 * Wraps a question challenge card: a MaterialCardView root with an image, a RecyclerView of
 * responses, five TextViews and a validate Button. The question field is the root itself. bind
 * checks eight ids in the order the fields are declared and stops at the first one that is absent.
 * It then throws a NullPointerException whose message is the missing view's resource name. Both
 * inflate methods end in bind, so they share this failure behaviour.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemCardQuestionChallengeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivQImage;

  @NonNull
  public final MaterialCardView question;

  @NonNull
  public final RecyclerView responsesRV;

  @NonNull
  public final TextView tvQConditions;

  @NonNull
  public final TextView tvQDescription;

  @NonNull
  public final TextView tvQPointsLabel;

  @NonNull
  public final TextView tvQSubtitle;

  @NonNull
  public final TextView tvQTitle;

  @NonNull
  public final Button validateAction;

  private ItemCardQuestionChallengeBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivQImage, @NonNull MaterialCardView question,
      @NonNull RecyclerView responsesRV, @NonNull TextView tvQConditions,
      @NonNull TextView tvQDescription, @NonNull TextView tvQPointsLabel,
      @NonNull TextView tvQSubtitle, @NonNull TextView tvQTitle, @NonNull Button validateAction) {
    this.rootView = rootView;
    this.ivQImage = ivQImage;
    this.question = question;
    this.responsesRV = responsesRV;
    this.tvQConditions = tvQConditions;
    this.tvQDescription = tvQDescription;
    this.tvQPointsLabel = tvQPointsLabel;
    this.tvQSubtitle = tvQSubtitle;
    this.tvQTitle = tvQTitle;
    this.validateAction = validateAction;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardQuestionChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardQuestionChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_card_question_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardQuestionChallengeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view.
    // For example, if responsesRV and validateAction are both missing, only responsesRV is
    // reported, because the block ends at the first break.
    missingId: {
      id = R.ViewIds.ivQImage;
      ImageView ivQImage = ViewBindings.findChildViewById(rootView, id);
      if (ivQImage == null) {
        break missingId;
      }

      // question aliases the root instead of being looked up. The cast runs after the ivQImage
      // check, so with ivQImage present a root of the wrong type fails with a ClassCastException
      // before responsesRV is searched. With ivQImage absent, the missing-id error is thrown
      // first.
      MaterialCardView question = (MaterialCardView) rootView;

      id = R.ViewIds.responsesRV;
      // The lookup's result takes its type from this assignment. A view with this id that is not a
      // RecyclerView therefore throws a ClassCastException rather than the missing-id error.
      RecyclerView responsesRV = ViewBindings.findChildViewById(rootView, id);
      if (responsesRV == null) {
        break missingId;
      }

      id = R.ViewIds.tvQConditions;
      TextView tvQConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvQConditions == null) {
        break missingId;
      }

      id = R.ViewIds.tvQDescription;
      TextView tvQDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvQDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvQPointsLabel;
      TextView tvQPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQPointsLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvQSubtitle;
      TextView tvQSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvQTitle;
      TextView tvQTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQTitle == null) {
        break missingId;
      }

      id = R.ViewIds.validateAction;
      Button validateAction = ViewBindings.findChildViewById(rootView, id);
      if (validateAction == null) {
        break missingId;
      }

      // The root is cast a second time here, to the same type already checked above, and is passed
      // both as rootView and as question.
      return new ItemCardQuestionChallengeBinding((MaterialCardView) rootView, ivQImage, question,
          responsesRV, tvQConditions, tvQDescription, tvQPointsLabel, tvQSubtitle, tvQTitle,
          validateAction);
    }
    // Turns the last stored id into its full resource name, so the exception points at the exact
    // view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
