/*
 * Binds the alert bottom sheet dialog layout to its later and settings buttons and its close
 * image. inflate expands R.layout.bottom_sheet_dialog_alert and hands the root to bind. bind looks
 * up the three children in order and stores them through the private constructor. It throws a
 * NullPointerException naming the first missing id.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class BottomSheetDialogAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btLater;

  @NonNull
  public final Button btSettings;

  @NonNull
  public final ImageView ivClose;

  private BottomSheetDialogAlertBinding(@NonNull FrameLayout rootView, @NonNull Button btLater,
      @NonNull Button btSettings, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btLater = btLater;
    this.btSettings = btSettings;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the FrameLayout root itself; addView attaches it only
    // when the caller asks.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogAlertBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Because lookups stop at the first null, a layout missing both buttons reports btLater, not
      // btSettings.
      id = R.id.btLater;
      Button btLater = ViewBindings.findChildViewById(rootView, id);
      if (btLater == null) {
        break missingId;
      }

      id = R.id.btSettings;
      Button btSettings = ViewBindings.findChildViewById(rootView, id);
      if (btSettings == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, unlike the ConstraintLayout roots
      // of the other bottom sheets; a mismatch throws a ClassCastException.
      return new BottomSheetDialogAlertBinding((FrameLayout) rootView, btLater, btSettings, ivClose);
    }
    // id holds the failed lookup; for example, a missing close image leaves R.id.ivClose here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
