/*
 * Holds typed references to five children of an order-tracking status row rooted in a
 * LinearLayout. Inflation always ends in bind, which resolves the children in declaration order
 * and either builds the holder or throws naming the first id it could not find.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemStatusDetailOrderTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts any widget class under this id; the same holds for
   * itemStatusDetailPb.
   */
  @NonNull
  public final View itemStatusDetailCircle;

  @NonNull
  public final MaterialCardView itemStatusDetailCv;

  @NonNull
  public final View itemStatusDetailPb;

  @NonNull
  public final TextView itemStatusDetailTvDate;

  @NonNull
  public final TextView itemStatusDetailTvStatus;

  private ItemStatusDetailOrderTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull View itemStatusDetailCircle, @NonNull MaterialCardView itemStatusDetailCv,
      @NonNull View itemStatusDetailPb, @NonNull TextView itemStatusDetailTvDate,
      @NonNull TextView itemStatusDetailTvStatus) {
    this.rootView = rootView;
    this.itemStatusDetailCircle = itemStatusDetailCircle;
    this.itemStatusDetailCv = itemStatusDetailCv;
    this.itemStatusDetailPb = itemStatusDetailPb;
    this.itemStatusDetailTvDate = itemStatusDetailTvDate;
    this.itemStatusDetailTvStatus = itemStatusDetailTvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusDetailOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusDetailOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the row rather than parent; the row is attached by hand
    // afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_status_detail_order_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusDetailOrderTrackingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Every failed lookup breaks here with id still set to the view being sought; if
    // itemStatusDetail_cv is absent, id equals R.ViewIds.itemStatusDetail_cv and the throw below
    // reports it.
    missingId: {
      id = R.ViewIds.itemStatusDetail_circle;
      View itemStatusDetailCircle = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusDetailCircle == null) {
        break missingId;
      }

      id = R.ViewIds.itemStatusDetail_cv;
      // Assigning to MaterialCardView casts the found view, so a child of another class under this
      // id throws ClassCastException rather than the missing-id error.
      MaterialCardView itemStatusDetailCv = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusDetailCv == null) {
        break missingId;
      }

      id = R.ViewIds.itemStatusDetail_pb;
      View itemStatusDetailPb = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusDetailPb == null) {
        break missingId;
      }

      id = R.ViewIds.itemStatusDetail_tv_date;
      TextView itemStatusDetailTvDate = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusDetailTvDate == null) {
        break missingId;
      }

      id = R.ViewIds.itemStatusDetail_tv_status;
      TextView itemStatusDetailTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusDetailTvStatus == null) {
        break missingId;
      }

      // Only reached with all five children found; the root must be a LinearLayout or this cast
      // fails.
      return new ItemStatusDetailOrderTrackingBinding((LinearLayout) rootView,
          itemStatusDetailCircle, itemStatusDetailCv, itemStatusDetailPb, itemStatusDetailTvDate,
          itemStatusDetailTvStatus);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name, so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
