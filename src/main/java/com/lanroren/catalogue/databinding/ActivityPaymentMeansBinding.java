/*
 * Binds the payment means screen. inflate builds the ConstraintLayout tree, and bind resolves its
 * header, back icon, loader and RecyclerView by id into a binding. bind throws
 * NullPointerException with the resource name of the first view it cannot find.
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

public final class ActivityPaymentMeansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final RecyclerView rvPaymentMeans;

  /**
   * Private; bind is the only caller and passes references it has already null-checked.
   */
  private ActivityPaymentMeansBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout header, @NonNull ImageView ivBack,
      @NonNull LanrorenProgressBar loader, @NonNull RecyclerView rvPaymentMeans) {
    this.rootView = rootView;
    this.header = header;
    this.ivBack = ivBack;
    this.loader = loader;
    this.rvPaymentMeans = rvPaymentMeans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMeansBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMeansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the layout's own root is returned; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_payment_means, parent, false);
    // parent must be non-null when this is true, since addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMeansBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run header, iv_back, loader, then rvPaymentMeans, and the first null exits the
    // block. For example, a layout missing both loader and rvPaymentMeans reports only loader.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loader;
      // The loader id must belong to a LanrorenProgressBar. Another view class under this id
      // throws ClassCastException on assignment.
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvPaymentMeans;
      RecyclerView rvPaymentMeans = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMeans == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPaymentMeansBinding((ConstraintLayout) rootView, header, ivBack, loader,
          rvPaymentMeans);
    }
    // id holds the failed lookup's value, which getResourceName turns into the qualified name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
