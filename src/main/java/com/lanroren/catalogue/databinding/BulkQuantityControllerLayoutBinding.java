/*
 * Binds the bulk_quantity_controller_layout: a LinearLayoutCompat root with two ImageButtons, an
 * inner LinearLayoutCompat named enabledContainer and an AppCompatTextView. Both inflate overloads
 * go through bind, which looks up btnAdd, btnDelete, enabled_container and tvValue in that order.
 * A binding is returned only when all four exist. A missing view ends the lookups and is reported
 * by resource name in a NullPointerException, so a binding with null fields is never returned.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class BulkQuantityControllerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnDelete;

  /**
   * Looked up under the id enabled_container, unlike the other fields here, whose ids match their
   * names.
   */
  @NonNull
  public final LinearLayoutCompat enabledContainer;

  @NonNull
  public final AppCompatTextView tvValue;

  private BulkQuantityControllerLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageButton btnAdd, @NonNull ImageButton btnDelete,
      @NonNull LinearLayoutCompat enabledContainer, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.enabledContainer = enabledContainer;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BulkQuantityControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulkQuantityControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, not parent.
    // parent only supplies LayoutParams, and it must be non-null when attachToParent is true
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.bulk_quantity_controller_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulkQuantityControllerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.ViewIds.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.ViewIds.enabled_container;
      LinearLayoutCompat enabledContainer = ViewBindings.findChildViewById(rootView, id);
      if (enabledContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvValue;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root to be a
      // LinearLayoutCompat and throws ClassCastException otherwise.
      return new BulkQuantityControllerLayoutBinding((LinearLayoutCompat) rootView, btnAdd,
          btnDelete, enabledContainer, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
