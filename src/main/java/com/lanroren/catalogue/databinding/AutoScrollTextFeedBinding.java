/*
 * Binds the auto-scroll text feed layout to its close image and its RecyclerView. inflate expands
 * R.layout.auto_scroll_text_feed and hands the root to bind. bind finds both children by id, in a
 * fixed order, before the private constructor stores them.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class AutoScrollTextFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ibClose;

  @NonNull
  public final RecyclerView rvText;

  private AutoScrollTextFeedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ibClose,
      @NonNull RecyclerView rvText) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.rvText = rvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoScrollTextFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoScrollTextFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; addView attaches it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.auto_scroll_text_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoScrollTextFeedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this order, and the first one that returns null decides which id the error
      // reports.
      id = R.id.ibClose;
      ImageView ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // For example, if ibClose is found but rvText is not, id now holds R.id.rvText when the
      // block is left, so the message names rvText.
      id = R.id.rvText;
      RecyclerView rvText = ViewBindings.findChildViewById(rootView, id);
      if (rvText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new AutoScrollTextFeedBinding((ConstraintLayout) rootView, ibClose, rvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
