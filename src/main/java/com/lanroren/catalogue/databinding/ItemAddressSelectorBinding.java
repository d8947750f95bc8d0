/*
 * Binds the item_address_selector layout: a LinearLayout root that contains one
 * AutoCompleteAddressView found by id. inflate creates the tree, attaches it to a parent only on
 * request, and passes it to bind. bind returns the binding or throws a NullPointerException naming
 * the missing view's resource.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.address.AutoCompleteAddressView;

public final class ItemAddressSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteAddressView addressAutoComplete;

  private ItemAddressSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteAddressView addressAutoComplete) {
    this.rootView = rootView;
    this.addressAutoComplete = addressAutoComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the optional addView below does it. That
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_address_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressSelectorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, the only name the error path can report is that of
    // addressAutoComplete.
    missingId: {
      id = R.ViewIds.addressAutoComplete;
      AutoCompleteAddressView addressAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (addressAutoComplete == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemAddressSelectorBinding((LinearLayout) rootView, addressAutoComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
