/*
 * Gives typed access to the three required children of activity_challenge_won under a
 * ConstraintLayout root. bind looks each one up in turn and throws, naming the first missing ID,
 * before any instance is built. The inflate overloads only create the layout and hand its root to
 * bind.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class ActivityChallengeWonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final RecyclerView rvChallenges;

  /**
   * Private, so an instance always comes from bind with all three views confirmed present.
   */
  private ActivityChallengeWonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LanrorenProgressBar loader,
      @NonNull RecyclerView rvChallenges) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loader = loader;
    this.rvChallenges = rvChallenges;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeWonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeWonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater returns the layout root itself, which bind requires; attaching
    // is done below.
    View root = inflater.inflate(R.layout.activity_challenge_won, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeWonBinding bind(@NonNull View rootView) {
    int id;
    // Only a break leaves this block without returning, so the code after it runs only when a view
    // is missing.
    missingId: {
      id = R.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      // loader must be a LanrorenProgressBar or subclass, or the assignment throws
      // ClassCastException.
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.rvChallenges;
      RecyclerView rvChallenges = ViewBindings.findChildViewById(rootView, id);
      if (rvChallenges == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityChallengeWonBinding((ConstraintLayout) rootView, ivClose, loader,
          rvChallenges);
    }
    // id here is the ID of the first view, in the order ivClose, loader, rvChallenges, whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
