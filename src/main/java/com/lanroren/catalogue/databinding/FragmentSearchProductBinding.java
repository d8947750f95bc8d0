/*
 * Inflates or wraps a view hierarchy rooted at a CoordinatorLayout and hands callers typed final
 * references to thirteen of its views, the root among them. Both inflate overloads end in bind,
 * the only path to the private constructor. bind looks up each child by ID in a fixed order,
 * throws NullPointerException naming the first ID it cannot find, and otherwise builds a new
 * binding.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class FragmentSearchProductBinding implements ViewBinding {
  /**
   * Returned only by getRoot; bind passes its one root argument for both this and rootLayout, so
   * the two fields name the same view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btErrorAction;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ConstraintLayout errorView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final LanrorenProgressBar progressBar;

  /**
   * Not looked up by ID: bind fills it by casting the root itself, so it can never be reported as
   * missing.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RecyclerView rvShelves;

  @NonNull
  public final RecyclerView rvSuggestions;

  @NonNull
  public final RecyclerView searchRv;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvErrorLabel;

  @NonNull
  public final TextView tvErrorTitle;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded; the fields never
   * change afterwards.
   */
  private FragmentSearchProductBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btErrorAction, @NonNull LinearLayout emptyView,
      @NonNull ConstraintLayout errorView, @NonNull ImageView ivError,
      @NonNull ImageView ivErrorIcon, @NonNull LanrorenProgressBar progressBar,
      @NonNull CoordinatorLayout rootLayout, @NonNull RecyclerView rvShelves,
      @NonNull RecyclerView rvSuggestions, @NonNull RecyclerView searchRv,
      @NonNull TextView tvErrorDescription, @NonNull TextView tvErrorLabel,
      @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.btErrorAction = btErrorAction;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.ivError = ivError;
    this.ivErrorIcon = ivErrorIcon;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.rvShelves = rvShelves;
    this.rvSuggestions = rvSuggestions;
    this.searchRv = searchRv;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorLabel = tvErrorLabel;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout parameters during
    // inflation; attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_search_product, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchProductBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break skips the return and lands on the throw below, with id still holding the ID whose
    // lookup returned null.
    missingId: {
      id = R.ViewIds.btErrorAction;
      // findChildViewById is generic, so the result is cast at this assignment; a view of another
      // class under this ID raises ClassCastException instead of the missing-view error.
      Button btErrorAction = ViewBindings.findChildViewById(rootView, id);
      if (btErrorAction == null) {
        break missingId;
      }

      id = R.ViewIds.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.ViewIds.errorView;
      ConstraintLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.ViewIds.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.ViewIds.iv_error_icon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.ViewIds.progressBar;
      LanrorenProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a root that is not a CoordinatorLayout.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.ViewIds.rvShelves;
      RecyclerView rvShelves = ViewBindings.findChildViewById(rootView, id);
      if (rvShelves == null) {
        break missingId;
      }

      id = R.ViewIds.rvSuggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      id = R.ViewIds.searchRv;
      RecyclerView searchRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRv == null) {
        break missingId;
      }

      id = R.ViewIds.tv_error_description;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvErrorLabel;
      TextView tvErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      return new FragmentSearchProductBinding((CoordinatorLayout) rootView, btErrorAction,
          emptyView, errorView, ivError, ivErrorIcon, progressBar, rootLayout, rvShelves,
          rvSuggestions, searchRv, tvErrorDescription, tvErrorLabel, tvErrorTitle);
    }
    // Example: if the first five lookups succeed and progressBar's returns null, id still equals
    // R.ViewIds.progressBar. That resource name, of the form package:type/entry, ends the message,
    // and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
