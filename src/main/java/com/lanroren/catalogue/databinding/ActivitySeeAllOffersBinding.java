/*
 * Binds the activity_see_all_offers layout to typed references for a close image, a RecyclerView
 * and a TextView. inflate builds the tree and passes it to bind. bind looks up the three ids under
 * the root in a fixed order, then either constructs the holder or throws, naming the first missing
 * id.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ActivitySeeAllOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImg;

  /**
   * Looked up under R.ViewIds.see_all_offers_rv. The id keeps its underscores, while the field is
   * camel-case.
   */
  @NonNull
  public final RecyclerView seeAllOffersRv;

  @NonNull
  public final TextView textView22;

  private ActivitySeeAllOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImg, @NonNull RecyclerView seeAllOffersRv,
      @NonNull TextView textView22) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.seeAllOffersRv = seeAllOffersRv;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeAllOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeAllOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens below. If attachToParent is true
    // and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_see_all_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeeAllOffersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If closeImg exists but the RecyclerView does not, id is left at R.ViewIds.see_all_offers_rv
    // and the message names that id.
    missingId: {
      id = R.ViewIds.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.ViewIds.see_all_offers_rv;
      RecyclerView seeAllOffersRv = ViewBindings.findChildViewById(rootView, id);
      if (seeAllOffersRv == null) {
        break missingId;
      }

      id = R.ViewIds.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all three
      // children were found.
      return new ActivitySeeAllOffersBinding((ConstraintLayout) rootView, closeImg, seeAllOffersRv,
          textView22);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
