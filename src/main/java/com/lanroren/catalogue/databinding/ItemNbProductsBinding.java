/*
 * Wraps the item_nb_products layout, whose only view is a TextView that is both the root and
 * tvNbProducts. bind checks for null and casts once for each reference. No id lookups are made, so
 * binding a non-null TextView cannot fail.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroren.catalogue.R;

public final class ItemNbProductsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same TextView object as rootView, so text set here shows on the root.
   */
  @NonNull
  public final TextView tvNbProducts;

  private ItemNbProductsBinding(@NonNull TextView rootView, @NonNull TextView tvNbProducts) {
    this.rootView = rootView;
    this.tvNbProducts = tvNbProducts;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNbProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNbProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nb_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNbProductsBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView", before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the count label. A root that is not a TextView throws
    // ClassCastException here.
    TextView tvNbProducts = (TextView) rootView;

    return new ItemNbProductsBinding((TextView) rootView, tvNbProducts);
  }
}
