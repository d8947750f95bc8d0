/*
 * Holds the item_response_challenge layout's ConstraintLayout root and one AppCompatToggleButton.
 * Both inflate methods produce the tree and pass it to bind. bind finds the button by id and
 * builds the binding, or throws if the button is absent.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemResponseChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatToggleButton responseBtn;

  private ItemResponseChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatToggleButton responseBtn) {
    this.rootView = rootView;
    this.responseBtn = responseBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResponseChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResponseChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_response_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResponseChallengeBinding bind(@NonNull View rootView) {
    // A single child needs no labelled block, so a missing button throws right away with its
    // resource name.
    int id = R.ViewIds.responseBtn;
    AppCompatToggleButton responseBtn = ViewBindings.findChildViewById(rootView, id);
    if (responseBtn == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemResponseChallengeBinding((ConstraintLayout) rootView, responseBtn);
  }
}
