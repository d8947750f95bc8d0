/*
 * Gives typed access to the two text views of the item_product_detail_nutritional_entry layout,
 * under a LinearLayout root. Inflating the layout or binding an existing tree both end in bind,
 * which finds the two children by id and throws if either one is absent.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemProductDetailNutritionalEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNutritionalLabel;

  @NonNull
  public final TextView tvNutritionalValue;

  private ItemProductDetailNutritionalEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNutritionalLabel, @NonNull TextView tvNutritionalValue) {
    this.rootView = rootView;
    this.tvNutritionalLabel = tvNutritionalLabel;
    this.tvNutritionalValue = tvNutritionalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach; the caller adds the returned root wherever it is needed.
   */
  @NonNull
  public static ItemProductDetailNutritionalEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailNutritionalEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params for the root. Attaching is done separately
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_detail_nutritional_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Label is looked up before value. If both are missing, the exception names tvNutritionalLabel,
   * because the first failed check ends the search.
   */
  @NonNull
  public static ItemProductDetailNutritionalEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvNutritionalLabel;
      TextView tvNutritionalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionalLabel == null) {
        break missingId;
      }

      id = R.id.tvNutritionalValue;
      TextView tvNutritionalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionalValue == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if the bound view is of
      // another type.
      return new ItemProductDetailNutritionalEntryBinding((LinearLayout) rootView,
          tvNutritionalLabel, tvNutritionalValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
