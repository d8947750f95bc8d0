/*
 * Typed access to the challenges-won button row: a LinearLayout root with two buttons, btFidelity
 * and btHomepage. Both inflate forms use R.layout.item_challenges_won_button and delegate to bind.
 * bind finds the buttons by id in declared order and builds the instance only when both are
 * present.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemChallengesWonButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFidelity;

  @NonNull
  public final Button btHomepage;

  private ItemChallengesWonButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btFidelity, @NonNull Button btHomepage) {
    this.rootView = rootView;
    this.btFidelity = btFidelity;
    this.btHomepage = btHomepage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengesWonButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengesWonButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. parent is used only for layout parameters,
    // and addView below attaches when requested.
    View root = inflater.inflate(R.layout.item_challenges_won_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengesWonButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btFidelity is looked up first, so if both buttons are missing the exception names
      // btFidelity's id.
      id = R.ViewIds.btFidelity;
      Button btFidelity = ViewBindings.findChildViewById(rootView, id);
      if (btFidelity == null) {
        break missingId;
      }

      id = R.ViewIds.btHomepage;
      Button btHomepage = ViewBindings.findChildViewById(rootView, id);
      if (btHomepage == null) {
        break missingId;
      }

      return new ItemChallengesWonButtonBinding((LinearLayout) rootView, btFidelity, btHomepage);
    }
    // Shared failure path for both lookups. id holds whichever one came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
