/*
 * Binds the cart substitution bottom sheet layout to its progress loader, product RecyclerView,
 * tiret view, no-results text and title text. inflate expands
 * R.layout.bottom_sheet_cart_substitution and passes the root to bind. bind looks up the five
 * children in a fixed order. Only when every lookup succeeds does it call the private constructor,
 * so every field of an instance is non-null.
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

public final class BottomSheetCartSubstitutionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's LanrorenProgressBar, so the view found under this id must be of that class,
   * or assignable to it, for the binding to work.
   */
  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final View tiret;

  @NonNull
  public final TextView tvNoResults;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetCartSubstitutionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LanrorenProgressBar loader, @NonNull RecyclerView rvProducts, @NonNull View tiret,
      @NonNull TextView tvNoResults, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.loader = loader;
    this.rvProducts = rvProducts;
    this.tiret = tiret;
    this.tvNoResults = tvNoResults;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCartSubstitutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCartSubstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated layout root, not the parent, reaches bind; attaching
    // happens separately only when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_cart_substitution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCartSubstitutionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The first lookup is the loader, so a layout missing several of these views reports the
      // loader's id first.
      id = R.id.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.tiret;
      View tiret = ViewBindings.findChildViewById(rootView, id);
      if (tiret == null) {
        break missingId;
      }

      // For example, if the loader, rvProducts and tiret are all present but tvNoResults is
      // absent, the block is left with id set to R.id.tvNoResults.
      id = R.id.tvNoResults;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws a ClassCastException
      // here.
      return new BottomSheetCartSubstitutionBinding((ConstraintLayout) rootView, loader, rvProducts,
          tiret, tvNoResults, tvTitle);
    }
    // id still holds whichever lookup broke out, so the message names exactly the first view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
