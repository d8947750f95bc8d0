/*
 * Binds the views of the include_fidelity_advantages layout, a ConstraintLayout holding one button
 * and three text views, to typed final fields. Callers either inflate the layout through one of
 * the two inflate overloads, which both end in bind, or call bind directly on a view tree inflated
 * elsewhere. bind finds all four children before calling the private constructor, so an instance
 * never exists with a missing field.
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

public final class IncludeFidelityAdvantagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDiscover;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final AppCompatTextView tvTitle;

  private IncludeFidelityAdvantagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btDiscover, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvQuestion, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btDiscover = btDiscover;
    this.tvDescription = tvDescription;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFidelityAdvantagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFidelityAdvantagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attachToRoot stays false. Attaching happens on the next line instead, so a true
    // attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.include_fidelity_advantages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFidelityAdvantagesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Every lookup assigns id before searching, so breaking out of this block leaves id naming the
    // view that was not found. Children are checked in field order, so if several are missing only
    // the first is reported, btDiscover before any of the text views.
    missingId: {
      id = R.ViewIds.btDiscover;
      Button btDiscover = ViewBindings.findChildViewById(rootView, id);
      if (btDiscover == null) {
        break missingId;
      }

      id = R.ViewIds.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, and it
      // runs only after all four children were found.
      return new IncludeFidelityAdvantagesBinding((ConstraintLayout) rootView, btDiscover,
          tvDescription, tvQuestion, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
