/*
 * Binds the include_fidelity_mentor layout, a ConstraintLayout with a button, four text views and
 * a plain View, to typed final fields. The inflate overloads inflate that layout and pass its root
 * to bind, and bind can also be used on a root inflated elsewhere. bind finds all six children
 * before calling the private constructor, so every field is non-null once an instance exists.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class IncludeFidelityMentorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btMentoring;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvMentoringAmount;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed only as View, so callers get just the base View API for it, and the lookup in bind
   * applies no narrower type check.
   */
  @NonNull
  public final View vPrice;

  private IncludeFidelityMentorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btMentoring, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvMentoringAmount, @NonNull AppCompatTextView tvQuestion,
      @NonNull AppCompatTextView tvTitle, @NonNull View vPrice) {
    this.rootView = rootView;
    this.btMentoring = btMentoring;
    this.tvDescription = tvDescription;
    this.tvMentoringAmount = tvMentoringAmount;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
    this.vPrice = vPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFidelityMentorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFidelityMentorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by addView below, so the root is bound
    // whether or not it was attached, and a true flag with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_fidelity_mentor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFidelityMentorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Breaking out of the labeled block skips the return, so control reaches the error lines only
    // with id set to the last id tried. For example, with tvQuestion and tvTitle both absent, the
    // message names tvQuestion because it is checked first.
    missingId: {
      id = R.ViewIds.btMentoring;
      Button btMentoring = ViewBindings.findChildViewById(rootView, id);
      if (btMentoring == null) {
        break missingId;
      }

      id = R.ViewIds.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvMentoringAmount;
      AppCompatTextView tvMentoringAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMentoringAmount == null) {
        break missingId;
      }

      id = R.ViewIds.tvQuestion;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.ViewIds.vPrice;
      View vPrice = ViewBindings.findChildViewById(rootView, id);
      if (vPrice == null) {
        break missingId;
      }

      return new IncludeFidelityMentorBinding((ConstraintLayout) rootView, btMentoring,
          tvDescription, tvMentoringAmount, tvQuestion, tvTitle, vPrice);
    }
    // getResourceName turns the numeric id into its resource name, so the error shows a readable
    // id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
