/*
 * Wraps the sort-option row layout in an object whose fields point straight at its views: a
 * LinearLayout root, a check ImageView and a label TextView. Both inflate methods inflate the
 * layout and pass the view to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first absent id. It builds the instance only when every child is
 * found. The container field and the root are the same LinearLayout object.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemBottomSheetSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSortBottomSheetCheckImageview;

  @NonNull
  public final LinearLayout itemSortBottomSheetContainer;

  @NonNull
  public final TextView itemSortBottomSheetLabel;

  private ItemBottomSheetSortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSortBottomSheetCheckImageview,
      @NonNull LinearLayout itemSortBottomSheetContainer,
      @NonNull TextView itemSortBottomSheetLabel) {
    this.rootView = rootView;
    this.itemSortBottomSheetCheckImageview = itemSortBottomSheetCheckImageview;
    this.itemSortBottomSheetContainer = itemSortBottomSheetContainer;
    this.itemSortBottomSheetLabel = itemSortBottomSheetLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, while attaching
    // is done by hand below. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.item_bottom_sheet_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetSortBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break out of this labelled block
    // therefore leaves id naming the view that was not found, and the code after the block turns
    // it into the error message.
    missingId: {
      id = R.ViewIds.item_sort_bottom_sheet_check_imageview;
      ImageView itemSortBottomSheetCheckImageview = ViewBindings.findChildViewById(rootView, id);
      if (itemSortBottomSheetCheckImageview == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root itself. A root that is not a
      // LinearLayout fails here with a ClassCastException, not with the missing-id error.
      LinearLayout itemSortBottomSheetContainer = (LinearLayout) rootView;

      id = R.ViewIds.item_sort_bottom_sheet_label;
      TextView itemSortBottomSheetLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemSortBottomSheetLabel == null) {
        break missingId;
      }

      return new ItemBottomSheetSortBinding((LinearLayout) rootView,
          itemSortBottomSheetCheckImageview, itemSortBottomSheetContainer,
          itemSortBottomSheetLabel);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
