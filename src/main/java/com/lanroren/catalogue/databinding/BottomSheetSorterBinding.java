/*
 * Binds the bottom_sheet_sorter layout: a ConstraintLayout root holding a RecyclerView, a plain
 * View named tiret and a title TextView. bind looks the three children up in that order and builds
 * the binding only when all of them exist, so the public fields are never null. Otherwise the
 * first missing id is reported by name in a NullPointerException. Both inflate overloads route
 * through bind.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class BottomSheetSorterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSortItems;

  /**
   * Typed as View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View tiret;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetSorterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSortItems, @NonNull View tiret, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvSortItems = rvSortItems;
    this.tiret = tiret;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSorterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSorterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by addView when asked, so the method returns the layout root
    // rather than parent; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.bottom_sheet_sorter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSorterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.rvSortItems;
      RecyclerView rvSortItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSortItems == null) {
        break missingId;
      }

      id = R.ViewIds.tiret;
      View tiret = ViewBindings.findChildViewById(rootView, id);
      if (tiret == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; a root of another class throws
      // ClassCastException here, after all lookups have succeeded.
      return new BottomSheetSorterBinding((ConstraintLayout) rootView, rvSortItems, tiret, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
