/*
 * Binds the box_filter_sort layout, whose LinearLayoutCompat root holds two MaterialCardView
 * containers and three text views. Either inflate overload inflates the layout and passes its root
 * to bind. bind finds filterContainer, sortContainer, tvAppliedSorter, tvFilter and tvSort in that
 * order. Only when all five are present is the binding built, so every public field is non-null;
 * the first missing one ends the lookups with a NullPointerException that names its id.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.card.MaterialCardView;

public final class BoxFilterSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView filterContainer;

  @NonNull
  public final MaterialCardView sortContainer;

  /**
   * Declared only as TextView, whereas tvFilter and tvSort must be AppCompatTextView instances,
   * since bind casts each lookup result to its field's type.
   */
  @NonNull
  public final TextView tvAppliedSorter;

  @NonNull
  public final AppCompatTextView tvFilter;

  @NonNull
  public final AppCompatTextView tvSort;

  private BoxFilterSortBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView filterContainer, @NonNull MaterialCardView sortContainer,
      @NonNull TextView tvAppliedSorter, @NonNull AppCompatTextView tvFilter,
      @NonNull AppCompatTextView tvSort) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.sortContainer = sortContainer;
    this.tvAppliedSorter = tvAppliedSorter;
    this.tvFilter = tvFilter;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxFilterSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoxFilterSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, and parent, when given, only
    // supplies LayoutParams. Attaching happens through addView, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.box_filter_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoxFilterSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return, with id still holding the lookup that failed.
    // For example, if tvFilter is absent, id equals R.ViewIds.tvFilter and tvSort is never looked
    // up.
    missingId: {
      id = R.ViewIds.filterContainer;
      MaterialCardView filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.ViewIds.sortContainer;
      MaterialCardView sortContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvAppliedSorter;
      TextView tvAppliedSorter = ViewBindings.findChildViewById(rootView, id);
      if (tvAppliedSorter == null) {
        break missingId;
      }

      id = R.ViewIds.tvFilter;
      AppCompatTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.ViewIds.tvSort;
      AppCompatTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      return new BoxFilterSortBinding((LinearLayoutCompat) rootView, filterContainer, sortContainer,
          tvAppliedSorter, tvFilter, tvSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
