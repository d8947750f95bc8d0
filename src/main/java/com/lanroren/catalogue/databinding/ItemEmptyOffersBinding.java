/*
 * Wraps a layout whose only view is a TextView root, so no child lookups are needed; inflate
 * creates the view and bind casts it into the binding.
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

public final class ItemEmptyOffersBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemEmptyOffersBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout parameters;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_empty_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyOffersBinding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null and build a binding around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEmptyOffersBinding((TextView) rootView);
  }
}
