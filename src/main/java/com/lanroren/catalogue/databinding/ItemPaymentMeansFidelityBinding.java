/*
 * Turns the inflated fidelity item layout into typed, final fields. inflate builds the view tree
 * and hands its root to bind, which looks up each required child by id and, on the first miss,
 * throws NullPointerException with that id's resource name. The constructor is private and called
 * only from bind after every lookup succeeds, so a binding never holds a null view.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

/**
 * Binding for item_payment_means_fidelity: the fidelity kitty amount and its reload button.
 */
public final class ItemPaymentMeansFidelityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReload;

  @NonNull
  public final TextView tvCagnotteEuros;

  private ItemPaymentMeansFidelityBinding(@NonNull LinearLayout rootView, @NonNull Button btnReload,
      @NonNull TextView tvCagnotteEuros) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.tvCagnotteEuros = tvCagnotteEuros;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMeansFidelityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMeansFidelityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params on the root without attaching it. The attach
    // happens by hand just below, and attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_payment_means_fidelity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMeansFidelityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnReload is looked up first, so when both children are absent the error names btnReload
      // only.
      id = R.ViewIds.btnReload;
      Button btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.ViewIds.tvCagnotteEuros;
      TextView tvCagnotteEuros = ViewBindings.findChildViewById(rootView, id);
      if (tvCagnotteEuros == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A root other than a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ItemPaymentMeansFidelityBinding((LinearLayout) rootView,
          btnReload, tvCagnotteEuros);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
