/*
 * Holds typed references to the score entry layout, a LinearLayoutCompat root with one image and
 * two text views. inflate builds the view tree and then delegates to bind; callers with an
 * existing tree call bind directly. bind resolves ivScore, tvScore and tvSeeMoreScore in that
 * order and fails on the first one it cannot find, so a returned binding has all three fields set.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemProductDetailScoreEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSeeMoreScore;

  private ItemProductDetailScoreEntryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivScore, @NonNull TextView tvScore, @NonNull TextView tvSeeMoreScore) {
    this.rootView = rootView;
    this.ivScore = ivScore;
    this.tvScore = tvScore;
    this.tvSeeMoreScore = tvSeeMoreScore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailScoreEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent gives a detached root without parent layout params, which suits callers
    // that add the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailScoreEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are built for it; attaching is left to
    // addView below, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.item_product_detail_score_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailScoreEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recording id before each lookup lets the code after the block report the exact view that
      // is missing.
      id = R.ViewIds.ivScore;
      ImageView ivScore = ViewBindings.findChildViewById(rootView, id);
      if (ivScore == null) {
        break missingId;
      }

      id = R.ViewIds.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.ViewIds.tvSeeMoreScore;
      TextView tvSeeMoreScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMoreScore == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat makes this cast throw ClassCastException.
      return new ItemProductDetailScoreEntryBinding((LinearLayoutCompat) rootView, ivScore, tvScore,
          tvSeeMoreScore);
    }
    // getResourceName turns the numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
