/*
 * Holds the three text views of a LinearLayout header built from the
 * item_multiple_challenges_header layout. Both inflate overloads pass the new root to bind. bind
 * finds tvPoints, tvPointsLong and tvTitle by id in that order and stops at the first one absent.
 * A holder exists only when all three were found.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemMultipleChallengesHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPoints;

  /**
   * Looked up separately from tvPoints, so the layout must contain both ids for binding to
   * succeed.
   */
  @NonNull
  public final TextView tvPointsLong;

  @NonNull
  public final TextView tvTitle;

  private ItemMultipleChallengesHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPoints, @NonNull TextView tvPointsLong, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvPoints = tvPoints;
    this.tvPointsLong = tvPointsLong;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleChallengesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated header is unattached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleChallengesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater. Passing true for attachToParent with a
    // null parent fails when addView is called.
    View root = inflater.inflate(R.layout.item_multiple_challenges_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleChallengesHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is updated before each lookup, so a break leaves the id of the view just found missing.
    // For example, if only tvTitle is absent, both points views are found first and the message
    // names tvTitle.
    missingId: {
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

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMultipleChallengesHeaderBinding((LinearLayout) rootView, tvPoints,
          tvPointsLong, tvTitle);
    }
    // The numeric id becomes a resource name so the failure names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
