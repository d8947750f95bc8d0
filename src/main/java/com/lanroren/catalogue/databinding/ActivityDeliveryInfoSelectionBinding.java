/*
 * Binds nine child views of the activity_delivery_info_selection layout to typed public fields,
 * under a root that must be a ConstraintLayout. inflate builds the tree from the layout and
 * delegates to bind. bind looks up each child by id in a fixed order and either constructs the
 * instance with all of them or throws, naming the first missing id. getRoot returns the root
 * exactly as bind received it.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

@SuppressWarnings("all")
public final class ActivityDeliveryInfoSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btReload;

  @NonNull
  public final LinearLayout errorview;

  /**
   * Looked up like any other child, so this container must exist in the layout at bind time even
   * if nothing has been placed in it yet.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final LanrorenProgressBar loader;

  /**
   * Only the view reference is stored; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvErrorLabel;

  @NonNull
  public final Button validateButton;

  private ActivityDeliveryInfoSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btReload, @NonNull LinearLayout errorview,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivError, @NonNull LanrorenProgressBar loader, @NonNull RecyclerView rv,
      @NonNull TextView tvErrorLabel, @NonNull Button validateButton) {
    this.rootView = rootView;
    this.btReload = btReload;
    this.errorview = errorview;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.ivError = ivError;
    this.loader = loader;
    this.rv = rv;
    this.tvErrorLabel = tvErrorLabel;
    this.validateButton = validateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryInfoSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryInfoSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the return value is the layout root. Attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_delivery_info_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, provided every id below is present among the root's
   * descendants.
   */
  @NonNull
  public static ActivityDeliveryInfoSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Order matters only for the error message. With both ivError and rv missing, id stops at
    // ivError, so the exception names ivError and never rv.
    missingId: {
      id = R.ViewIds.btReload;
      Button btReload = ViewBindings.findChildViewById(rootView, id);
      if (btReload == null) {
        break missingId;
      }

      id = R.ViewIds.errorview;
      LinearLayout errorview = ViewBindings.findChildViewById(rootView, id);
      if (errorview == null) {
        break missingId;
      }

      id = R.ViewIds.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.ViewIds.tvErrorLabel;
      TextView tvErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLabel == null) {
        break missingId;
      }

      id = R.ViewIds.validateButton;
      Button validateButton = ViewBindings.findChildViewById(rootView, id);
      if (validateButton == null) {
        break missingId;
      }

      // All nine lookups succeeded. The cast throws ClassCastException instead if the root is
      // another ViewGroup type.
      return new ActivityDeliveryInfoSelectionBinding((ConstraintLayout) rootView, btReload,
          errorview, fragmentContainer, ivBack, ivError, loader, rv, tvErrorLabel, validateButton);
    }
    // Resolves the numeric id to its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
