/*
 * Binds two child views of the activity_delivery_man_tracking layout, a FrameLayout and an
 * androidx Toolbar, under a LinearLayout root. inflate produces the tree, and bind looks up each
 * child, throwing with the name of the first id not found.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

@SuppressWarnings("all")
public final class ActivityDeliveryManTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout orderTrackingMap;

  @NonNull
  public final Toolbar orderTrackingToolbar;

  private ActivityDeliveryManTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout orderTrackingMap, @NonNull Toolbar orderTrackingToolbar) {
    this.rootView = rootView;
    this.orderTrackingMap = orderTrackingMap;
    this.orderTrackingToolbar = orderTrackingToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryManTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryManTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delivery_man_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryManTrackingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The fields take camelCase names from the underscored ids, order_tracking_map here and
      // order_tracking_toolbar below. The error message reports the underscored form.
      id = R.ViewIds.order_tracking_map;
      FrameLayout orderTrackingMap = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingMap == null) {
        break missingId;
      }

      id = R.ViewIds.order_tracking_toolbar;
      // The view found must be an androidx Toolbar. A platform Toolbar with this id would fail the
      // implicit cast with a ClassCastException.
      Toolbar orderTrackingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingToolbar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means this binding cannot wrap a layout whose root is
      // another type.
      return new ActivityDeliveryManTrackingBinding((LinearLayout) rootView, orderTrackingMap,
          orderTrackingToolbar);
    }
    // id still holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
