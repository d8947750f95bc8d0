/*
 * Binds the include_offers_container layout, a ConstraintLayout holding a LanrorenProgressBar, a
 * RecyclerView and two text views, to typed final fields. Both inflate overloads inflate that
 * layout and pass its root to bind. bind finds all four children before building the binding and
 * throws naming the first one it could not find.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class IncludeOffersContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own progress bar class, so a view of another type under this id makes the
   * typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LanrorenProgressBar loaderOffers;

  @NonNull
  public final RecyclerView rvOffers;

  @NonNull
  public final TextView tvOffersTitle;

  @NonNull
  public final TextView tvSeeAllTxt;

  private IncludeOffersContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LanrorenProgressBar loaderOffers, @NonNull RecyclerView rvOffers,
      @NonNull TextView tvOffersTitle, @NonNull TextView tvSeeAllTxt) {
    this.rootView = rootView;
    this.loaderOffers = loaderOffers;
    this.rvOffers = rvOffers;
    this.tvOffersTitle = tvOffersTitle;
    this.tvSeeAllTxt = tvSeeAllTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOffersContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOffersContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A true attachToParent is served by addView below, which throws
    // a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.include_offers_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOffersContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Setting id before each search means a break leaves id at the child that failed. loaderOffers
    // is checked first and tvSeeAllTxt last, and that order decides which id is reported when
    // several are missing.
    missingId: {
      id = R.ViewIds.loaderOffers;
      LanrorenProgressBar loaderOffers = ViewBindings.findChildViewById(rootView, id);
      if (loaderOffers == null) {
        break missingId;
      }

      id = R.ViewIds.rvOffers;
      RecyclerView rvOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvOffers == null) {
        break missingId;
      }

      id = R.ViewIds.tvOffersTitle;
      TextView tvOffersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOffersTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvSeeAllTxt;
      TextView tvSeeAllTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllTxt == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a ConstraintLayout, and
      // it runs only after all four children were found.
      return new IncludeOffersContainerBinding((ConstraintLayout) rootView, loaderOffers, rvOffers,
          tvOffersTitle, tvSeeAllTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
