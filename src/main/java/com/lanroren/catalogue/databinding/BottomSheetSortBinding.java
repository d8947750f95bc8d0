/*
 * Holds a typed reference to the one required child of the bottom_sheet_sort layout, a
 * RecyclerView, alongside its FrameLayout root. The inflate overloads inflate the layout and pass
 * the root to bind. bind either finds the list by id and builds the binding, or throws a
 * NullPointerException naming the missing id.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class BottomSheetSortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView bottomSheetSortRecyclerView;

  private BottomSheetSortBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bottomSheetSortRecyclerView) {
    this.rootView = rootView;
    this.bottomSheetSortRecyclerView = bottomSheetSortRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the FrameLayout itself. Attaching is done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.bottom_sheet_sort_recycler_view;
      RecyclerView bottomSheetSortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSortRecyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; with a single lookup, reaching
      // here means the list was found.
      return new BottomSheetSortBinding((FrameLayout) rootView, bottomSheetSortRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
