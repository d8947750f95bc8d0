/*
 * Holds typed references to the views of the fragment_fidelity_challenge layout: its
 * ConstraintLayout root, a LanrorenProgressBar and a RecyclerView. Callers get an instance either
 * from inflate, which inflates the layout and hands the root to bind, or by passing an existing
 * view to bind directly.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class FragmentFidelityChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final RecyclerView rvChallenges;

  private FragmentFidelityChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LanrorenProgressBar loader, @NonNull RecyclerView rvChallenges) {
    this.rootView = rootView;
    this.loader = loader;
    this.rvChallenges = rvChallenges;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFidelityChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFidelityChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, and if attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_fidelity_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFidelityChallengeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first view not
    // found. With loader present and rvChallenges absent, the exception message names
    // rvChallenges.
    missingId: {
      id = R.id.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvChallenges;
      RecyclerView rvChallenges = ViewBindings.findChildViewById(rootView, id);
      if (rvChallenges == null) {
        break missingId;
      }

      return new FragmentFidelityChallengeBinding((ConstraintLayout) rootView, loader,
          rvChallenges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
