/*
 * Gives typed access to the root ConstraintLayout and three child views of the activity_home
 * layout: a content FrameLayout, a progress bar and a navigation bar. inflate builds the tree and
 * passes its root to bind, which finds each child by ID and throws naming the first one that is
 * missing.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Found under the ID main_progress_bar, so the field name and resource name differ; the view
   * there must be a LanrorenProgressBar, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LanrorenProgressBar mainProgressBar;

  @NonNull
  public final LinearLayout navigationBar;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout content,
      @NonNull LanrorenProgressBar mainProgressBar, @NonNull LinearLayout navigationBar) {
    this.rootView = rootView;
    this.content = content;
    this.mainProgressBar = mainProgressBar;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout's root; parent, when given, only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the throw with id still holding that ID, so the message names the
    // first missing view.
    missingId: {
      id = R.ViewIds.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.ViewIds.main_progress_bar;
      LanrorenProgressBar mainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      id = R.ViewIds.navigationBar;
      LinearLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      return new ActivityHomeBinding((ConstraintLayout) rootView, content, mainProgressBar,
          navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
