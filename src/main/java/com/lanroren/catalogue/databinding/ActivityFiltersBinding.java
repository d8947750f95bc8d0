/*
 * Gives typed access to the root LinearLayout and six child views of the activity_filters layout.
 * inflate builds the tree from that layout and passes its root to bind. bind looks the children up
 * by ID in field order and returns a binding only when every one is found; otherwise it throws
 * naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ActivityFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as TextView despite its name, so the view under this ID may be any TextView, a Button
   * included, but the field offers only TextView methods.
   */
  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvSubtitle;

  private ActivityFiltersBinding(@NonNull LinearLayout rootView, @NonNull Button btnValidate,
      @NonNull ImageView ivBack, @NonNull TextView resetBtn, @NonNull RecyclerView rv,
      @NonNull TextView tvFilter, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.ivBack = ivBack;
    this.resetBtn = resetBtn;
    this.rv = rv;
    this.tvFilter = tvFilter;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's root; when attachToParent is
    // true, the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks to the throw below with id still set to the ID that failed, so once
    // an earlier view is missing, no later view is searched.
    missingId: {
      id = R.ViewIds.btnValidate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.resetBtn;
      TextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.ViewIds.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.ViewIds.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root cast means the layout's top view must be a LinearLayout, matching the type
      // getRoot declares.
      return new ActivityFiltersBinding((LinearLayout) rootView, btnValidate, ivBack, resetBtn, rv,
          tvFilter, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
