/*
 * Wraps the order-tracking button area: a LinearLayout root with a help card, a help TextView and
 * an included button layout. bind checks the ids in the order btHelp, itemButton, tvHelp and stops
 * at the first missing one. The included view is wrapped by ItemButtonBinding.bind, so its inner
 * button must also be present. buttonContainer is the root itself.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemButtonOrderTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btHelp;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ItemButtonBinding itemButton;

  @NonNull
  public final TextView tvHelp;

  private ItemButtonOrderTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btHelp, @NonNull LinearLayout buttonContainer,
      @NonNull ItemButtonBinding itemButton, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.btHelp = btHelp;
    this.buttonContainer = buttonContainer;
    this.itemButton = itemButton;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonOrderTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonOrderTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true requires a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.item_button_order_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonOrderTrackingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.btHelp;
      MaterialCardView btHelp = ViewBindings.findChildViewById(rootView, id);
      if (btHelp == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up. A root that is not a
      // LinearLayout throws a ClassCastException.
      LinearLayout buttonContainer = (LinearLayout) rootView;

      id = R.ViewIds.itemButton;
      // The included layout is fetched as a plain View, because its contents are bound separately
      // on the next step.
      View itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }
      // This nested bind can throw its own missing-id error for the inner button before tvHelp is
      // ever checked. The included root must also be a LinearLayoutCompat, or that bind's cast
      // fails.
      ItemButtonBinding binding_itemButton = ItemButtonBinding.bind(itemButton);

      id = R.ViewIds.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      return new ItemButtonOrderTrackingBinding((LinearLayout) rootView, btHelp, buttonContainer,
          binding_itemButton, tvHelp);
    }
    // getResourceName turns whichever id was last stored into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
