/*
 * Gives typed access to the views of the item_delivery_info_selection_header layout: a
 * LinearLayout root holding a description TextView and a SegmentedPicker. Both inflate overloads
 * end in bind. bind looks up each required child by ID and either builds the object with all
 * fields set or throws, so no instance ever carries a null field.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.SegmentedPicker;

public final class ItemDeliveryInfoSelectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deliveryInfoSelectionHeaderDescription;

  @NonNull
  public final SegmentedPicker segmentedPicker;

  /**
   * Private, so bind is the only path to an instance, and it runs only after both children have
   * been found.
   */
  private ItemDeliveryInfoSelectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deliveryInfoSelectionHeaderDescription,
      @NonNull SegmentedPicker segmentedPicker) {
    this.rootView = rootView;
    this.deliveryInfoSelectionHeaderDescription = deliveryInfoSelectionHeaderDescription;
    this.segmentedPicker = segmentedPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryInfoSelectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout params and the
   * view is added by hand afterwards. With attachToParent true and a null parent, addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ItemDeliveryInfoSelectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delivery_info_selection_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryInfoSelectionHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss, so the message names only that ID
    // even when the picker is missing too.
    missingId: {
      id = R.ViewIds.deliveryInfoSelectionHeader_description;
      TextView deliveryInfoSelectionHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoSelectionHeaderDescription == null) {
        break missingId;
      }

      id = R.ViewIds.segmentedPicker;
      SegmentedPicker segmentedPicker = ViewBindings.findChildViewById(rootView, id);
      if (segmentedPicker == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemDeliveryInfoSelectionHeaderBinding((LinearLayout) rootView,
          deliveryInfoSelectionHeaderDescription, segmentedPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
