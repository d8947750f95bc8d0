/*
 * Binds the order tracking header layout: a LinearLayout root holding an ImageView and three
 * AppCompatTextViews for address, date and mode. inflate creates the view tree and calls bind,
 * which looks up ivHeaderIcon, tvHeaderAddress, tvHeaderDate and tvHeaderMode in that order by id.
 * All four must be present; the first one missing ends the search and is named in a
 * NullPointerException, otherwise the root is cast and the binding is built.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemHeaderOrderTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeaderIcon;

  @NonNull
  public final AppCompatTextView tvHeaderAddress;

  @NonNull
  public final AppCompatTextView tvHeaderDate;

  @NonNull
  public final AppCompatTextView tvHeaderMode;

  private ItemHeaderOrderTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHeaderIcon, @NonNull AppCompatTextView tvHeaderAddress,
      @NonNull AppCompatTextView tvHeaderDate, @NonNull AppCompatTextView tvHeaderMode) {
    this.rootView = rootView;
    this.ivHeaderIcon = ivHeaderIcon;
    this.tvHeaderAddress = tvHeaderAddress;
    this.tvHeaderDate = tvHeaderDate;
    this.tvHeaderMode = tvHeaderMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument false stops the inflater attaching the view itself; attachment is left to
    // the explicit addView below, so the view is added to parent at most once.
    View root = inflater.inflate(R.layout.item_header_order_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderOrderTrackingBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup and read only after a break, so it names the lookup
    // that failed; for example, a missing date view leaves id equal to R.ViewIds.tvHeaderDate.
    missingId: {
      id = R.ViewIds.ivHeaderIcon;
      ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }

      id = R.ViewIds.tvHeaderAddress;
      AppCompatTextView tvHeaderAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderAddress == null) {
        break missingId;
      }

      id = R.ViewIds.tvHeaderDate;
      AppCompatTextView tvHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDate == null) {
        break missingId;
      }

      id = R.ViewIds.tvHeaderMode;
      AppCompatTextView tvHeaderMode = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderMode == null) {
        break missingId;
      }

      return new ItemHeaderOrderTrackingBinding((LinearLayout) rootView, ivHeaderIcon,
          tvHeaderAddress, tvHeaderDate, tvHeaderMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
