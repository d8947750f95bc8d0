/*
 * Gives typed access to the seven views of the activity_notification_center layout: a header, back
 * and error images, an empty-state container, a RecyclerView inside a SwipeRefreshLayout slot, and
 * an error label, plus the root. The inflate overloads produce the view tree and pass it to bind.
 * bind locates each view by id in a fixed sequence and constructs the binding only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first id that was not
 * found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ActivityNotificationCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final LinearLayout notificationEmptyView;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvErrorLabel;

  /**
   * Private, so bind is the only creator. All arguments are already checked non-null there.
   */
  private ActivityNotificationCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout header, @NonNull ImageView ivBack, @NonNull ImageView ivError,
      @NonNull LinearLayout notificationEmptyView, @NonNull RecyclerView rvNotifications,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvErrorLabel) {
    this.rootView = rootView;
    this.header = header;
    this.ivBack = ivBack;
    this.ivError = ivError;
    this.notificationEmptyView = notificationEmptyView;
    this.rvNotifications = rvNotifications;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvErrorLabel = tvErrorLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attach, so layout params on the layout's root element are not
    // applied from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here regardless of attachToParent, and parent only provides layout params.
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.ViewIds.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The id here is iv_back while the field is ivBack. The two names are independent, so
      // renaming one does not rename the other.
      id = R.ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.ViewIds.notificationEmptyView;
      LinearLayout notificationEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmptyView == null) {
        break missingId;
      }

      id = R.ViewIds.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      // The SwipeRefreshLayout is located like any other child. Refresh listeners and spinner
      // state are not set by this class.
      id = R.ViewIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tvErrorLabel;
      TextView tvErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLabel == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root element. Any other root type throws
      // ClassCastException after all children were found.
      return new ActivityNotificationCenterBinding((ConstraintLayout) rootView, header, ivBack,
          ivError, notificationEmptyView, rvNotifications, swipeRefreshLayout, tvErrorLabel);
    }
    // For example, if header is found but the view with id iv_back is not, id holds
    // R.ViewIds.iv_back, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
