/*
 * Gives typed, final fields for the five views of the activity_registering layout: a content
 * frame, a header container, a back image, a loader and a title. inflate builds the tree and
 * passes its root to bind, which looks up each child in order. bind returns a binding only when
 * all five are found and otherwise throws, naming the first missing id.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class ActivityRegisteringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance only comes out of bind with all five references already checked
   * non-null.
   */
  private ActivityRegisteringBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull ConstraintLayout headerContainer,
      @NonNull ImageView ivBack, @NonNull LanrorenProgressBar loader, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.headerContainer = headerContainer;
    this.ivBack = ivBack;
    this.loader = loader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisteringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned for bind; if
    // attachToParent is true, parent must be non-null because it is dereferenced next.
    View root = inflater.inflate(R.layout.activity_registering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisteringBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its check, so a break leaves id naming the first child not found;
    // no later lookups run.
    missingId: {
      id = R.ViewIds.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.ViewIds.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // This layout is looked up under the ivBack id, while the two other bindings shown use
      // iv_back, so both ids must exist under those names in their layouts.
      id = R.ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new ActivityRegisteringBinding((ConstraintLayout) rootView, content, headerContainer,
          ivBack, loader, tvTitle);
    }
    // Reached only via a break; for example, if loader were missing, three lookups would succeed
    // and the message would end with id/loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
