/*
 * Gives typed access to the ten required child views of the activity_banner layout under a
 * ConstraintLayout root. Inflating goes through bind, which checks the children one at a time in a
 * fixed order. It either returns a fully populated instance or throws, naming the first absent ID.
 * The fields are final and public, so callers read the views directly but cannot replace them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class ActivityBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyErrorView;

  @NonNull
  public final View gradientView;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final RecyclerView rvSelections;

  @NonNull
  public final TextView tvErrorLabel;

  @NonNull
  public final TextView tvSelectionTitle;

  /**
   * Private constructor; bind is its only caller, so every field here is non-null.
   */
  private ActivityBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyErrorView, @NonNull View gradientView,
      @NonNull Guideline guideline7, @NonNull ImageView ivClose, @NonNull ImageView ivError,
      @NonNull ImageView ivImage, @NonNull LanrorenProgressBar loader,
      @NonNull RecyclerView rvSelections, @NonNull TextView tvErrorLabel,
      @NonNull TextView tvSelectionTitle) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
    this.gradientView = gradientView;
    this.guideline7 = guideline7;
    this.ivClose = ivClose;
    this.ivError = ivError;
    this.ivImage = ivImage;
    this.loader = loader;
    this.rvSelections = rvSelections;
    this.tvErrorLabel = tvErrorLabel;
    this.tvSelectionTitle = tvSelectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root gets no parent layout parameters
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching, when asked, happens through addView, so
    // bind still receives the inflated root rather than the parent the inflater would otherwise
    // return.
    View root = inflater.inflate(R.layout.activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup so that a break carries the ID that failed.
    // The order below, from emptyErrorView to tvSelectionTitle, decides which name is reported
    // when several are absent.
    missingId: {
      id = R.ViewIds.emptyErrorView;
      // The lookup result is cast to the declared type on assignment, so a view of another type
      // under this ID throws ClassCastException instead of breaking out.
      LinearLayout emptyErrorView = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorView == null) {
        break missingId;
      }

      id = R.ViewIds.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.ViewIds.guideline7;
      // Guideline is a View subclass, so it is found by ID like the visible children even though
      // it draws nothing.
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.ViewIds.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      // The loader must be a LanrorenProgressBar or one of its subclasses, for the same reason.
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.rvSelections;
      RecyclerView rvSelections = ViewBindings.findChildViewById(rootView, id);
      if (rvSelections == null) {
        break missingId;
      }

      id = R.ViewIds.tvErrorLabel;
      TextView tvErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvSelectionTitle;
      TextView tvSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the bound root is any other
      // layout type.
      return new ActivityBannerBinding((ConstraintLayout) rootView, emptyErrorView, gradientView,
          guideline7, ivClose, ivError, ivImage, loader, rvSelections, tvErrorLabel,
          tvSelectionTitle);
    }
    // Reached only through a break; getResourceName throws Resources.NotFoundException if id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with the full resource name of the first
    // missing view appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
