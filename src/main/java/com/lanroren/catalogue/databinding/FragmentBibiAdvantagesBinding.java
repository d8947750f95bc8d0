/*
 * Wraps the view tree of R.layout.fragment_bibi_advantages, whose root must be a ConstraintLayout,
 * in an object holding its required children: a MotionLayout, a ComposeView, two
 * LanrorenProgressBar views and an included offers layout among them. The inflate overloads create
 * the tree and pass it to bind. bind looks up each child by id and wraps the included offers view
 * in IncludeOffersContainerBinding. It builds the instance through the private constructor only
 * when nothing is missing, and otherwise throws a NullPointerException naming the first absent id.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class FragmentBibiAdvantagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MotionLayout bibiAdvantageMotionLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final TextView limitPointsTxt;

  @NonNull
  public final LanrorenProgressBar loader;

  /**
   * Holds the binding for the included offers layout, not the included View itself.
   */
  @NonNull
  public final IncludeOffersContainerBinding offersContainer;

  @NonNull
  public final LinearLayout progressErrorView;

  /**
   * loader and progressLoader share a class, so swapping them in a call compiles; they differ only
   * by their ids.
   */
  @NonNull
  public final LanrorenProgressBar progressLoader;

  @NonNull
  public final TextView tvFidelityDescription;

  @NonNull
  public final View view7;

  /**
   * Private, so only bind, after its null checks, can build an instance.
   */
  private FragmentBibiAdvantagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MotionLayout bibiAdvantageMotionLayout, @NonNull ComposeView composeView,
      @NonNull ImageView imageView16, @NonNull TextView limitPointsTxt,
      @NonNull LanrorenProgressBar loader, @NonNull IncludeOffersContainerBinding offersContainer,
      @NonNull LinearLayout progressErrorView, @NonNull LanrorenProgressBar progressLoader,
      @NonNull TextView tvFidelityDescription, @NonNull View view7) {
    this.rootView = rootView;
    this.bibiAdvantageMotionLayout = bibiAdvantageMotionLayout;
    this.composeView = composeView;
    this.imageView16 = imageView16;
    this.limitPointsTxt = limitPointsTxt;
    this.loader = loader;
    this.offersContainer = offersContainer;
    this.progressErrorView = progressErrorView;
    this.progressLoader = progressLoader;
    this.tvFidelityDescription = tvFidelityDescription;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBibiAdvantagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView runs here before bind, so a missing child still throws
   * after the root was added. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentBibiAdvantagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bibi_advantages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order, from bibiAdvantageMotionLayout to view7. The first null
   * ends the lookups and is the only one reported.
   */
  @NonNull
  public static FragmentBibiAdvantagesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.ViewIds.bibiAdvantageMotionLayout;
      MotionLayout bibiAdvantageMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bibiAdvantageMotionLayout == null) {
        break missingId;
      }

      id = R.ViewIds.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.ViewIds.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.ViewIds.limitPointsTxt;
      TextView limitPointsTxt = ViewBindings.findChildViewById(rootView, id);
      if (limitPointsTxt == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.offersContainer;
      View offersContainer = ViewBindings.findChildViewById(rootView, id);
      if (offersContainer == null) {
        break missingId;
      }
      // The offers view is located as a plain View and then wrapped; this nested bind runs before
      // progressErrorView is checked.
      IncludeOffersContainerBinding binding_offersContainer = IncludeOffersContainerBinding.bind(offersContainer);

      id = R.ViewIds.progressErrorView;
      LinearLayout progressErrorView = ViewBindings.findChildViewById(rootView, id);
      if (progressErrorView == null) {
        break missingId;
      }

      id = R.ViewIds.progressLoader;
      LanrorenProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.ViewIds.tvFidelityDescription;
      TextView tvFidelityDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFidelityDescription == null) {
        break missingId;
      }

      id = R.ViewIds.view7;
      // Typed as plain View, so any view class with this id passes the lookup.
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child is found, so a root of another
      // class fails with ClassCastException rather than the missing-view message.
      return new FragmentBibiAdvantagesBinding((ConstraintLayout) rootView,
          bibiAdvantageMotionLayout, composeView, imageView16, limitPointsTxt, loader,
          binding_offersContainer, progressErrorView, progressLoader, tvFidelityDescription,
          view7);
    }
    // Reached only by a break, with id set to the failed lookup; getResourceName gives the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
