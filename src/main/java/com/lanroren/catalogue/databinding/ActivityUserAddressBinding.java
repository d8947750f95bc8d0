/*
 * Collects the views of the activity_user_address layout into one immutable holder: a header
 * container, a back ImageView, a LanrorenProgressBar and a RecyclerView, all under a
 * ConstraintLayout root. Each inflate overload inflates without attaching, optionally adds the
 * root to a parent, then calls bind. bind resolves the four ids in the order header, iv_back,
 * loader, rvAddresses, and builds the holder only if all are found. The first missing id ends the
 * search and is reported by name in a NullPointerException.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class ActivityUserAddressBinding implements ViewBinding {
  /**
   * The root ConstraintLayout for this binding
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container for the header section
   */
  @NonNull
  public final LinearLayout header;

  /**
   * Back navigation button
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Progress bar loader
   */
  @NonNull
  public final LanrorenProgressBar loader;

  /**
   * Recycler view containing a list of user's addresses
   */
  @NonNull
  public final RecyclerView rvAddresses;

  private ActivityUserAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout header, @NonNull ImageView ivBack, @NonNull LanrorenProgressBar loader,
      @NonNull RecyclerView rvAddresses) {
    this.rootView = rootView;
    this.header = header;
    this.ivBack = ivBack;
    this.loader = loader;
    this.rvAddresses = rvAddresses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no LayoutParams from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if rvAddresses is absent, the first three lookups succeed and id is left at
    // R.ViewIds.rvAddresses for the message.
    missingId: {
      id = R.ViewIds.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The id keeps its underscore form iv_back, while the field is ivBack.
      id = R.ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.rvAddresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      // Reached only with all four views non-null. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityUserAddressBinding((ConstraintLayout) rootView, header, ivBack, loader,
          rvAddresses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
