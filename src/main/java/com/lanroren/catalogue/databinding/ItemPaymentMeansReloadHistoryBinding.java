/*
 * Wraps the reload-history item layout in typed fields. The three-argument inflate creates the
 * views and passes the root to bind, while the one-argument form uses no parent and never
 * attaches. bind searches the root's descendants for each required id in field order. On the first
 * miss it throws NullPointerException carrying that id's resource name.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

/**
 * Binding for item_payment_means_reload_history: the list of recent reloads and its "see all" link.
 */
public final class ItemPaymentMeansReloadHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvReloads;

  @NonNull
  public final TextView tvSeeAll;

  private ItemPaymentMeansReloadHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvReloads, @NonNull TextView tvSeeAll) {
    this.rootView = rootView;
    this.rvReloads = rvReloads;
    this.tvSeeAll = tvSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMeansReloadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMeansReloadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_payment_means_reload_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMeansReloadHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.rvReloads;
      RecyclerView rvReloads = ViewBindings.findChildViewById(rootView, id);
      if (rvReloads == null) {
        break missingId;
      }

      // Reached only once rvReloads is found, so a missing tvSeeAll is reported on its own.
      id = R.ViewIds.tvSeeAll;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      // The LinearLayout cast comes last. A wrong root type shows up as ClassCastException only
      // when both children exist.
      return new ItemPaymentMeansReloadHistoryBinding((LinearLayout) rootView, rvReloads, tvSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
