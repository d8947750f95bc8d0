/*
 * Gives typed access to the item_delivery_slot layout: a LinearLayout root with four Buttons, two
 * label TextViews and a MaterialCardView container. Both inflate overloads finish in bind. bind
 * resolves all seven children by ID in a fixed order and either builds the binding with every
 * field set or throws naming the first one absent. Fields are final and point at the live views in
 * the inflated tree.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemDeliverySlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btExpress;

  @NonNull
  public final Button btNextTomorrow;

  @NonNull
  public final Button btToday;

  @NonNull
  public final Button btTomorrow;

  @NonNull
  public final TextView slotLabel;

  @NonNull
  public final MaterialCardView slotSelectorContainer;

  @NonNull
  public final TextView tvDeliveryLabel;

  /**
   * Private; the only caller is bind, which passes it seven views already checked for null.
   */
  private ItemDeliverySlotBinding(@NonNull LinearLayout rootView, @NonNull Button btExpress,
      @NonNull Button btNextTomorrow, @NonNull Button btToday, @NonNull Button btTomorrow,
      @NonNull TextView slotLabel, @NonNull MaterialCardView slotSelectorContainer,
      @NonNull TextView tvDeliveryLabel) {
    this.rootView = rootView;
    this.btExpress = btExpress;
    this.btNextTomorrow = btNextTomorrow;
    this.btToday = btToday;
    this.btTomorrow = btTomorrow;
    this.slotLabel = slotLabel;
    this.slotSelectorContainer = slotSelectorContainer;
    this.tvDeliveryLabel = tvDeliveryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliverySlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliverySlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachment follows as a separate addView. attachToParent
    // true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_delivery_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliverySlotBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Seven lookups run in the order below, and id is overwritten before each one. For example, if
    // btToday is missing, btExpress and btNextTomorrow are found and then dropped. id still holds
    // R.ViewIds.btToday when the block is left, so the message names btToday and the last four
    // views are never searched.
    missingId: {
      id = R.ViewIds.btExpress;
      Button btExpress = ViewBindings.findChildViewById(rootView, id);
      if (btExpress == null) {
        break missingId;
      }

      id = R.ViewIds.btNextTomorrow;
      Button btNextTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (btNextTomorrow == null) {
        break missingId;
      }

      id = R.ViewIds.btToday;
      Button btToday = ViewBindings.findChildViewById(rootView, id);
      if (btToday == null) {
        break missingId;
      }

      id = R.ViewIds.btTomorrow;
      Button btTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (btTomorrow == null) {
        break missingId;
      }

      id = R.ViewIds.slotLabel;
      TextView slotLabel = ViewBindings.findChildViewById(rootView, id);
      if (slotLabel == null) {
        break missingId;
      }

      // Looked up as a MaterialCardView; the find call infers that type from the variable, so a
      // view of another type under this ID fails with a ClassCastException.
      id = R.ViewIds.slotSelectorContainer;
      MaterialCardView slotSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (slotSelectorContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvDeliveryLabel;
      TextView tvDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemDeliverySlotBinding((LinearLayout) rootView, btExpress, btNextTomorrow, btToday,
          btTomorrow, slotLabel, slotSelectorContainer, tvDeliveryLabel);
    }
    // Only reached by a break, so id holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
