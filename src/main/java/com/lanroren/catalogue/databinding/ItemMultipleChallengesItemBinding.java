/*
 * Wraps a row of the item_multiple_challenges_item layout whose root is a MaterialCardView and
 * which holds a second MaterialCardView and two text views. Both inflate overloads call bind after
 * inflating. bind looks up materialCardView2, tvPoints and tvTitle by id in that order and builds
 * the holder only if all three exist. Otherwise it throws, naming the first missing id.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemMultipleChallengesItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Unlike rootView, this one is found by an id lookup, so the layout must define the
   * materialCardView2 id or binding fails.
   */
  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTitle;

  private ItemMultipleChallengesItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView materialCardView2, @NonNull TextView tvPoints,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.materialCardView2 = materialCardView2;
    this.tvPoints = tvPoints;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleChallengesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is returned unattached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleChallengesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_multiple_challenges_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleChallengesItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order decides what is reported. If materialCardView2 is missing, the two text
    // views are not searched and its id is the one named.
    missingId: {
      id = R.ViewIds.materialCardView2;
      // Assigning to MaterialCardView makes a view of another class under this id throw
      // ClassCastException rather than break out.
      MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.ViewIds.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast to MaterialCardView, which fails with ClassCastException if the
      // layout's top view has another type.
      return new ItemMultipleChallengesItemBinding((MaterialCardView) rootView, materialCardView2,
          tvPoints, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view by resource name inside a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
