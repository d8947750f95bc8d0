/*
 * Binds the click-and-collect delivery layout, whose LinearLayout root contains an included store
 * view bound through ItemStoreSelectableBinding. bind finds that included view by id, hands it to
 * ItemStoreSelectableBinding.bind, and keeps the resulting nested binding in selectedStore.
 * Callers reach the store's views through two levels of fields.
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

public final class ItemDeliveryClickAndCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemStoreSelectableBinding selectedStore;

  private ItemDeliveryClickAndCollectBinding(@NonNull LinearLayout rootView,
      @NonNull ItemStoreSelectableBinding selectedStore) {
    this.rootView = rootView;
    this.selectedStore = selectedStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryClickAndCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryClickAndCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delivery_click_and_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryClickAndCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.selectedStore;
      // Found as a plain View because its children are resolved by the nested binding, not here.
      View selectedStore = ViewBindings.findChildViewById(rootView, id);
      if (selectedStore == null) {
        break missingId;
      }
      // Nothing here catches exceptions from this nested bind. Any it throws passes straight out
      // of this method instead of reaching the missing-view message below.
      ItemStoreSelectableBinding binding_selectedStore = ItemStoreSelectableBinding.bind(selectedStore);

      return new ItemDeliveryClickAndCollectBinding((LinearLayout) rootView, binding_selectedStore
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
