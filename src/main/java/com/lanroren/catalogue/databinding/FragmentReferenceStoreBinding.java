/*
 * Wraps a store screen layout with a ConstraintLayout root: a header row with a back image and two
 * text views, a filter RecyclerView, a loader and a FrameLayout container. Both inflate overloads
 * end in bind, which resolves the seven child ids one after another. The first id that cannot be
 * found stops the lookups and is reported by resource name in a NullPointerException. On success
 * it calls the private constructor, so every public field of a returned binding is non-null.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Instances come only from bind, so each one matches a fully resolved view tree.
 */
public final class FragmentReferenceStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a FrameLayout so code holding the binding can use it directly as a container view
   * without a cast.
   */
  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvSlot;

  /**
   * Seven views plus the root, in the same order as the lookups in bind.
   */
  private FragmentReferenceStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout childFragmentContainer, @NonNull LinearLayout header,
      @NonNull ImageView ivBack, @NonNull LanrorenProgressBar loader,
      @NonNull RecyclerView rvFilters, @NonNull TextView tvAddress, @NonNull TextView tvSlot) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.header = header;
    this.ivBack = ivBack;
    this.loader = loader;
    this.rvFilters = rvFilters;
    this.tvAddress = tvAddress;
    this.tvSlot = tvSlot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferenceStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferenceStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only supplies layout params at this
    // point.
    View root = inflater.inflate(R.layout.fragment_reference_store, parent, false);
    // With attachToParent true a non-null parent is needed, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferenceStoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order; if both header and tvSlot are absent, only header's id is
    // reported, because the block exits at the first null.
    missingId: {
      id = R.ViewIds.childFragmentContainer;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.ViewIds.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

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

      id = R.ViewIds.rvFilters;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.ViewIds.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.ViewIds.tvSlot;
      TextView tvSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvSlot == null) {
        break missingId;
      }

      // All lookups succeeded; the cast fixes the root type that getRoot returns.
      return new FragmentReferenceStoreBinding((ConstraintLayout) rootView, childFragmentContainer,
          header, ivBack, loader, rvFilters, tvAddress, tvSlot);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
