/*
 * Binds the selectable filter row layout, a LinearLayout root with a CheckBox and a label
 * TextView. inflate creates the views and passes the root to bind, which finds cbSelected and then
 * tvLabel by id, returning a binding holding both or throwing a NullPointerException that names
 * whichever id was not found first.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemFilterSelectableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final TextView tvLabel;

  private ItemFilterSelectableBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelected, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent provide layout parameters only; the view is
    // added once below when attachToParent is true, so that case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_filter_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterSelectableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.cbSelected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        // If the CheckBox is missing the label is never looked up, so the error names cbSelected
        // even when both are absent.
        break missingId;
      }

      id = R.ViewIds.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemFilterSelectableBinding((LinearLayout) rootView, cbSelected, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
