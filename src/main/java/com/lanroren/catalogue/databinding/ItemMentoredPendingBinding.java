/*
 * Gives typed access to a ConstraintLayout row that holds three text views, created either by
 * inflating the item_mentored_pending layout or by wrapping a view that already exists. Both
 * inflate overloads end in bind. bind looks up each required child by id in a fixed order and
 * either builds the holder or throws, naming the first view it could not find. The references are
 * final and set once in the private constructor, so a holder keeps pointing at the views found
 * when it was bound.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemMentoredPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnReshare;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvValidated;

  private ItemMentoredPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnReshare, @NonNull TextView tvFirstName, @NonNull TextView tvValidated) {
    this.rootView = rootView;
    this.btnReshare = btnReshare;
    this.tvFirstName = tvFirstName;
    this.tvValidated = tvValidated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMentoredPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMentoredPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent is passed so the root can get layout
    // parameters suited to it, and attaching happens separately below. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_mentored_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMentoredPendingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block while id still holds that view's id. For example, if
    // btnReshare is found but tvFirstName is not, the message names tvFirstName and tvValidated is
    // never searched.
    missingId: {
      id = R.ViewIds.btnReshare;
      TextView btnReshare = ViewBindings.findChildViewById(rootView, id);
      if (btnReshare == null) {
        break missingId;
      }

      id = R.ViewIds.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.ViewIds.tvValidated;
      TextView tvValidated = ViewBindings.findChildViewById(rootView, id);
      if (tvValidated == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view being bound is not a ConstraintLayout.
      return new ItemMentoredPendingBinding((ConstraintLayout) rootView, btnReshare, tvFirstName,
          tvValidated);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
