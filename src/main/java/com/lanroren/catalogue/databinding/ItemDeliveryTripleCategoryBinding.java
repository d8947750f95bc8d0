/*
 * Gives typed access to the item_delivery_triple_category layout: a LinearLayout root with three
 * included children. Each child is exposed as its own ItemDeliveryCategoryBinding. bind handles
 * the children one after another. It finds each child's view by ID, then passes that view to
 * ItemDeliveryCategoryBinding.bind before moving to the next. So a failure in the first child
 * stops the work before the second is looked up.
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

public final class ItemDeliveryTripleCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemDeliveryCategoryBinding firstItem;

  @NonNull
  public final ItemDeliveryCategoryBinding secondItem;

  @NonNull
  public final ItemDeliveryCategoryBinding thirdItem;

  /**
   * Private; only bind creates instances, after all three nested bindings have been built.
   */
  private ItemDeliveryTripleCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ItemDeliveryCategoryBinding firstItem,
      @NonNull ItemDeliveryCategoryBinding secondItem,
      @NonNull ItemDeliveryCategoryBinding thirdItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryTripleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryTripleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to the parent manually. With attachToParent true a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.item_delivery_triple_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryTripleCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Order matters here. An exception from the first nested bind escapes uncaught before
    // secondItem is searched for. A missing secondItem is reported by this block only after
    // firstItem was found and bound.
    missingId: {
      id = R.ViewIds.firstItem;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      // The nested bind gets the included view itself, not the root, so it searches inside that
      // child alone.
      ItemDeliveryCategoryBinding binding_firstItem = ItemDeliveryCategoryBinding.bind(firstItem);

      id = R.ViewIds.secondItem;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      ItemDeliveryCategoryBinding binding_secondItem = ItemDeliveryCategoryBinding.bind(secondItem);

      id = R.ViewIds.thirdItem;
      View thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }
      ItemDeliveryCategoryBinding binding_thirdItem = ItemDeliveryCategoryBinding.bind(thirdItem);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemDeliveryTripleCategoryBinding((LinearLayout) rootView, binding_firstItem,
          binding_secondItem, binding_thirdItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
