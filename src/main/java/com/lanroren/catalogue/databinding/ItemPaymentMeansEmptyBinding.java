/*
 * Binds the empty-state layout for payment means, whose whole content is the root
 * AppCompatTextView, so no child views are looked up. inflate loads item_payment_means_empty and
 * passes the root to bind, which checks only for null before casting.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanroren.catalogue.R;

/**
 * Empty state of the payment means list, a single text view.<br><br>
 * Inflated from item_payment_means_empty.xml via ViewBinding.
 */
public final class ItemPaymentMeansEmptyBinding implements ViewBinding {
  /**
   * The only view held, reachable through getRoot.
   */
  @NonNull
  private final AppCompatTextView rootView;

  private ItemPaymentMeansEmptyBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMeansEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMeansEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_means_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMeansEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only failure reported here, and its
    // message names the argument rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an AppCompatTextView.
    return new ItemPaymentMeansEmptyBinding((AppCompatTextView) rootView);
  }
}
