/*
 * Wraps a layout whose root is a single CheckBox. The root and the checkbox field are the same
 * object, so bind needs no id lookups and only casts the view it is given. inflate inflates the
 * layout, optionally attaches it, then hands it to bind.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroren.catalogue.R;

public final class ItemBottomSheetSorterBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkbox;

  private ItemBottomSheetSorterBinding(@NonNull CheckBox rootView, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetSorterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetSorterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is done below. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bottom_sheet_sorter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetSorterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a CheckBox fails here with a ClassCastException; there is no id to
    // report.
    CheckBox checkbox = (CheckBox) rootView;

    return new ItemBottomSheetSorterBinding((CheckBox) rootView, checkbox);
  }
}
