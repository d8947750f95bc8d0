/*
 * Binds one challenge-step item layout, a ConstraintLayout root holding an ImageView and a
 * TextView, to final fields. inflate loads it, and bind finds both children or throws, naming the
 * first missing one.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class FidelityBibiChallengeStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChallengeStep;

  @NonNull
  public final TextView tvChallengeStep;

  private FidelityBibiChallengeStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChallengeStep, @NonNull TextView tvChallengeStep) {
    this.rootView = rootView;
    this.ivChallengeStep = ivChallengeStep;
    this.tvChallengeStep = tvChallengeStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FidelityBibiChallengeStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given layout params from a container; the
    // three-argument overload supplies one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FidelityBibiChallengeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so the returned root is always the inflated view; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fidelity_bibi_challenge_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FidelityBibiChallengeStepBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up before the text, so if both are absent the message names
    // ivChallengeStep. The root is cast to ConstraintLayout only after both lookups succeed.
    missingId: {
      id = R.ViewIds.ivChallengeStep;
      ImageView ivChallengeStep = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeStep == null) {
        break missingId;
      }

      id = R.ViewIds.tvChallengeStep;
      TextView tvChallengeStep = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeStep == null) {
        break missingId;
      }

      return new FidelityBibiChallengeStepBinding((ConstraintLayout) rootView, ivChallengeStep,
          tvChallengeStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
