/*
 * Holds the views of the item_question_challenge layout: a LinearLayout root with a button, a
 * check image and four text views. The inflate methods build the tree and pass it to bind, which
 * also serves trees inflated elsewhere. bind finds all six children by id and only then calls the
 * private constructor, so a returned binding never has a null field. Callers reach the children
 * through the public final fields and the root through getRoot.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemQuestionChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFidelity;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPointsLong;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private ItemQuestionChallengeBinding(@NonNull LinearLayout rootView, @NonNull Button btFidelity,
      @NonNull ImageView ivCheck, @NonNull TextView tvPoints, @NonNull TextView tvPointsLong,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btFidelity = btFidelity;
    this.ivCheck = ivCheck;
    this.tvPoints = tvPoints;
    this.tvPointsLong = tvPointsLong;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater uses parent only for layout params. The explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_question_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionChallengeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Six lookups run in field order, and each stores its id first. The first null breaks out
      // with that id, so with ivCheck and tvTitle both missing, the message names ivCheck.
      id = R.ViewIds.btFidelity;
      Button btFidelity = ViewBindings.findChildViewById(rootView, id);
      if (btFidelity == null) {
        break missingId;
      }

      id = R.ViewIds.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.ViewIds.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.ViewIds.tvPointsLong;
      TextView tvPointsLong = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsLong == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemQuestionChallengeBinding((LinearLayout) rootView, btFidelity, ivCheck, tvPoints,
          tvPointsLong, tvSubTitle, tvTitle);
    }
    // Reached only by break. getResourceName turns the numeric id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
