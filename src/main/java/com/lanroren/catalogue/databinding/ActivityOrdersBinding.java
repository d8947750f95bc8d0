/*
 * Binds the orders list screen. bind looks up eleven children of the ConstraintLayout root: the
 * empty-state group and texts, the swipe-refresh container, the list, the progress bar, the back
 * header and the error view, which it wraps in its own ErrorLayoutBinding. inflate creates the
 * tree and calls bind. bind either returns a fully populated instance or throws naming the first
 * id it could not find.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class ActivityOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btStartShopping;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view; setting its visibility applies
   * to the views it references in the layout.
   */
  @NonNull
  public final Group emptyGroup;

  /**
   * Holds a nested binding rather than a View, built by ErrorLayoutBinding.bind from the view
   * found under error_view.
   */
  @NonNull
  public final ErrorLayoutBinding errorView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSnow;

  @NonNull
  public final LanrorenProgressBar progressBar;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvEmptyTitle;

  private ActivityOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btStartShopping, @NonNull Group emptyGroup,
      @NonNull ErrorLayoutBinding errorView, @NonNull LinearLayout header,
      @NonNull ImageView ivBack, @NonNull ImageView ivSnow,
      @NonNull LanrorenProgressBar progressBar, @NonNull RecyclerView rvOrders,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmptySubtitle,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.btStartShopping = btStartShopping;
    this.emptyGroup = emptyGroup;
    this.errorView = errorView;
    this.header = header;
    this.ivBack = ivBack;
    this.ivSnow = ivSnow;
    this.progressBar = progressBar;
    this.rvOrders = rvOrders;
    this.swipeRefresh = swipeRefresh;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; attaching, if requested,
    // happens next.
    View root = inflater.inflate(R.layout.activity_orders, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks here to the error path. Success needs all eleven in the
    // order listed, and the first absent one is the one reported.
    missingId: {
      id = R.id.bt_start_shopping;
      Button btStartShopping = ViewBindings.findChildViewById(rootView, id);
      if (btStartShopping == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.error_view;
      // Looked up as a plain View; its typed wrapper is built next.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Runs only after the null check, so bind always receives a view. Any exception
      // ErrorLayoutBinding.bind raises propagates as is, bypasses the missingId message and stops
      // the lookups after it.
      ErrorLayoutBinding binding_errorView = ErrorLayoutBinding.bind(errorView);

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

      id = R.id.iv_snow;
      ImageView ivSnow = ViewBindings.findChildViewById(rootView, id);
      if (ivSnow == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // progress_bar must resolve to a LanrorenProgressBar; another class under this id throws
      // ClassCastException on assignment rather than breaking out.
      LanrorenProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_orders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty_subtitle;
      TextView tvEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout is checked only here, after all lookups; a
      // different root class throws ClassCastException.
      return new ActivityOrdersBinding((ConstraintLayout) rootView, btStartShopping, emptyGroup,
          binding_errorView, header, ivBack, ivSnow, progressBar, rvOrders, swipeRefresh,
          tvEmptySubtitle, tvEmptyTitle);
    }
    // id is the last value assigned before the break, the failed lookup, turned into its qualified
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
