/*
 * Binds the delivery screen, whose root is a FrameLayout holding a child container, a motion
 * layout, a progress bar, a recycler view, and a search bar with its container. bind resolves the
 * six children in field order and builds the binding only when every one is found, casting the
 * given root to FrameLayout. The first missing child ends the lookups with a NullPointerException
 * naming its resource.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.google.android.material.card.MaterialCardView;

public final class FragmentDeliveryBinding implements ViewBinding {
  /**
   * The layout root; it is a different view from fragmentContainer even though both are
   * FrameLayout, since the container is found by id among the root's descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final LanrorenProgressBar progressBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialCardView searchBar;

  @NonNull
  public final LinearLayout searchContainer;

  private FragmentDeliveryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull MotionLayout motionLayout,
      @NonNull LanrorenProgressBar progressBar, @NonNull RecyclerView rv,
      @NonNull MaterialCardView searchBar, @NonNull LinearLayout searchContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.motionLayout = motionLayout;
    this.progressBar = progressBar;
    this.rv = rv;
    this.searchBar = searchBar;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so inflate returns the layout root instead of the parent. The parent
    // still shapes the layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup, so if, say, motionLayout is absent after fragmentContainer
      // was found, the break leaves motionLayout's id for the message.
      id = R.ViewIds.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.ViewIds.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.ViewIds.progressBar;
      LanrorenProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.ViewIds.searchBar;
      MaterialCardView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.ViewIds.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // Reached only after all six views were found; a root view that is not a FrameLayout fails
      // this cast with a ClassCastException.
      return new FragmentDeliveryBinding((FrameLayout) rootView, fragmentContainer, motionLayout,
          progressBar, rv, searchBar, searchContainer);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
