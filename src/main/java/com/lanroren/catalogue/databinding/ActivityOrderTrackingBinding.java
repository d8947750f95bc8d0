/*
 * Binds the order tracking layout. inflate creates the ConstraintLayout tree, and bind resolves
 * six child views by id, including a LanrorenProgressBar and a RecyclerView, into final public
 * fields. The first id that cannot be found ends binding with a NullPointerException naming it, so
 * a returned instance has every field set.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class ActivityOrderTrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LanrorenProgressBar progressBar;

  @NonNull
  public final RecyclerView rvOrder;

  /**
   * The view under tvHelp must be an AppCompatTextView or a subclass, unlike tvOrderId, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final TextView tvOrderId;

  private ActivityOrderTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout header, @NonNull ImageView ivBack,
      @NonNull LanrorenProgressBar progressBar, @NonNull RecyclerView rvOrder,
      @NonNull AppCompatTextView tvHelp, @NonNull TextView tvOrderId) {
    this.rootView = rootView;
    this.header = header;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.rvOrder = rvOrder;
    this.tvHelp = tvHelp;
    this.tvOrderId = tvOrderId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's own root; the optional parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_order_tracking, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderTrackingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null jumps past the return to the error path, so
    // later ids are never checked. For example, if both iv_back and rv_order are absent, the
    // message names only iv_back.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The result is cast to LanrorenProgressBar on assignment. A view of another class under
      // this id throws ClassCastException instead of breaking out.
      LanrorenProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView rvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvOrder == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      AppCompatTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_orderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      // The ConstraintLayout cast on rootView happens only here, after all six lookups, so a root
      // of another class throws ClassCastException rather than the missing-view error.
      return new ActivityOrderTrackingBinding((ConstraintLayout) rootView, header, ivBack,
          progressBar, rvOrder, tvHelp, tvOrderId);
    }
    // Reached only through break, when id holds the failed lookup; getResourceName yields its
    // qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
