/*
 * Holds typed references to the two children of the activity_shopping_funnel layout, a FrameLayout
 * and a LanrorenProgressBar, under a ConstraintLayout root. Both inflate overloads end in bind.
 * bind finds fragmentContainer and then loader under the root, and constructs the holder only when
 * both exist; otherwise it throws, naming the missing id. The fields are final, so a binding
 * always refers to the tree it was built from.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class ActivityShoppingFunnelBinding implements ViewBinding {
  /**
   * The root ConstraintLayout for this binding
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holder for the current fragment
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Loading progress bar
   */
  @NonNull
  public final LanrorenProgressBar loader;

  private ActivityShoppingFunnelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LanrorenProgressBar loader) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingFunnelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingFunnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned view is the layout root. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_shopping_funnel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingFunnelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // fragmentContainer is checked first, so if both views are missing the message names
    // fragmentContainer.
    missingId: {
      id = R.ViewIds.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The loader id is also used by other bindings; only the search below this rootView decides
      // which view is bound.
      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new ActivityShoppingFunnelBinding((ConstraintLayout) rootView, fragmentContainer,
          loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
