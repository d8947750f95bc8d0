/*
 * Gives typed access to the views of the bottom_sheet_order_rating layout: a validate button, five
 * star images, a title, a subtitle, a "later" text and the tiret view. Both inflate overloads end
 * in bind, which can also take a root inflated elsewhere. bind looks up each child by id in a
 * fixed order and builds the object only when every lookup succeeds, so the public fields of any
 * instance are non-null. When a lookup fails it throws, naming the first id it could not find.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class BottomSheetOrderRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btValidate;

  @NonNull
  public final ImageView ivStarRating1;

  @NonNull
  public final ImageView ivStarRating2;

  @NonNull
  public final ImageView ivStarRating3;

  @NonNull
  public final ImageView ivStarRating4;

  @NonNull
  public final ImageView ivStarRating5;

  @NonNull
  public final View tiret;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and bind calls it only after all ten lookups have
   * returned views.
   */
  private BottomSheetOrderRatingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btValidate, @NonNull ImageView ivStarRating1, @NonNull ImageView ivStarRating2,
      @NonNull ImageView ivStarRating3, @NonNull ImageView ivStarRating4,
      @NonNull ImageView ivStarRating5, @NonNull View tiret, @NonNull TextView tvLater,
      @NonNull AppCompatTextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btValidate = btValidate;
    this.ivStarRating1 = ivStarRating1;
    this.ivStarRating2 = ivStarRating2;
    this.ivStarRating3 = ivStarRating3;
    this.ivStarRating4 = ivStarRating4;
    this.ivStarRating5 = ivStarRating5;
    this.tiret = tiret;
    this.tvLater = tvLater;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOrderRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached, so the caller must
    // add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOrderRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // leaving it detached; the next step does the attaching.
    View root = inflater.inflate(R.layout.bottom_sheet_order_rating, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing child throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetOrderRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets a failed lookup jump past the constructor with id still set to the
    // failing id; if btValidate and tvTitle were both absent, the block exits at btValidate and
    // only that name is reported.
    missingId: {
      id = R.ViewIds.btValidate;
      Button btValidate = ViewBindings.findChildViewById(rootView, id);
      if (btValidate == null) {
        break missingId;
      }

      id = R.ViewIds.ivStarRating1;
      ImageView ivStarRating1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStarRating1 == null) {
        break missingId;
      }

      id = R.ViewIds.ivStarRating2;
      ImageView ivStarRating2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStarRating2 == null) {
        break missingId;
      }

      id = R.ViewIds.ivStarRating3;
      ImageView ivStarRating3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStarRating3 == null) {
        break missingId;
      }

      id = R.ViewIds.ivStarRating4;
      ImageView ivStarRating4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStarRating4 == null) {
        break missingId;
      }

      id = R.ViewIds.ivStarRating5;
      ImageView ivStarRating5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStarRating5 == null) {
        break missingId;
      }

      id = R.ViewIds.tiret;
      View tiret = ViewBindings.findChildViewById(rootView, id);
      if (tiret == null) {
        break missingId;
      }

      id = R.ViewIds.tvLater;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubtitle;
      // Declared as AppCompatTextView rather than TextView, so the view with this id must be of
      // that class or a subclass.
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetOrderRatingBinding((LinearLayout) rootView, btValidate, ivStarRating1,
          ivStarRating2, ivStarRating3, ivStarRating4, ivStarRating5, tiret, tvLater, tvSubtitle,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
