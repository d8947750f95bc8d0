/*
 * Binds the slot selector bottom sheet layout to its validate button, tiret view, title text, the
 * app's wheel picker and the card that contains it. inflate expands
 * R.layout.bottom_sheet_dialog_slot_selector and passes the root to bind. bind resolves the five
 * children in a fixed order before the private constructor stores them. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.text.TextWheelPickerView;
import com.google.android.material.card.MaterialCardView;

public final class BottomSheetDialogSlotSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btValidate;

  @NonNull
  public final View tiret;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the app's TextWheelPickerView, so the view found under this id must be of that class,
   * or assignable to it, for the binding to work.
   */
  @NonNull
  public final TextWheelPickerView wheelPicker;

  /**
   * Typed as MaterialCardView; the layout's view with this id must be a MaterialCardView or one of
   * its subclasses.
   */
  @NonNull
  public final MaterialCardView wheelPickerContainer;

  private BottomSheetDialogSlotSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btValidate, @NonNull View tiret, @NonNull TextView tvTitle,
      @NonNull TextWheelPickerView wheelPicker, @NonNull MaterialCardView wheelPickerContainer) {
    this.rootView = rootView;
    this.btValidate = btValidate;
    this.tiret = tiret;
    this.tvTitle = tvTitle;
    this.wheelPicker = wheelPicker;
    this.wheelPickerContainer = wheelPickerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogSlotSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogSlotSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, which is the view
    // bind needs; addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_slot_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogSlotSelectorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The first null lookup ends the block, so when several views are missing, btValidate is
      // reported first.
      id = R.id.btValidate;
      Button btValidate = ViewBindings.findChildViewById(rootView, id);
      if (btValidate == null) {
        break missingId;
      }

      id = R.id.tiret;
      View tiret = ViewBindings.findChildViewById(rootView, id);
      if (tiret == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // For example, if btValidate, tiret and tvTitle are found but the picker is not, id holds
      // R.id.wheelPicker when the block is left.
      id = R.id.wheelPicker;
      TextWheelPickerView wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      id = R.id.wheelPickerContainer;
      MaterialCardView wheelPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new BottomSheetDialogSlotSelectorBinding((ConstraintLayout) rootView, btValidate, tiret,
          tvTitle, wheelPicker, wheelPickerContainer);
    }
    // id still holds the lookup that failed, so the message names that single view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
