/*
 * Holds the views of a progress overlay built from the include_progress_bar layout resource: a
 * background view and a LottieAnimationView, both found by id inside the root ConstraintLayout.
 * inflate creates the tree and hands it to bind. bind either returns a binding with both views or
 * throws a NullPointerException naming the first one it could not find.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanroren.catalogue.R;

public final class IncludeProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  private IncludeProgressBarBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.bg = bg;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent, if any, only shapes the root's layout parameters; attaching is done
    // separately. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProgressBarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // bg is looked up before lottieAnimationView, so when both are absent the error names bg.
    missingId: {
      id = R.ViewIds.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.ViewIds.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw.
      return new IncludeProgressBarBinding((ConstraintLayout) rootView, bg, lottieAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
