/*
 * Wraps the cart error layout: a LinearLayout root holding an action Button and a secondary-action
 * TextView. Both inflate methods end in bind. bind checks btAction, then tvSecondaryAction. It
 * throws a NullPointerException naming the first absent id and casts the root only after both are
 * found.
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

public final class ItemCartErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAction;

  @NonNull
  public final TextView tvSecondaryAction;

  private ItemCartErrorBinding(@NonNull LinearLayout rootView, @NonNull Button btAction,
      @NonNull TextView tvSecondaryAction) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.tvSecondaryAction = tvSecondaryAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done here and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cart_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.ViewIds.btAction;
      Button btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      // Reached only when btAction was found. Overwriting id here means a missing text view is
      // reported by its own name. If both views are missing, only btAction appears in the message.
      id = R.ViewIds.tvSecondaryAction;
      TextView tvSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryAction == null) {
        break missingId;
      }

      // The root cast is the last check. A root of another type throws a ClassCastException
      // instead of the missing-id error.
      return new ItemCartErrorBinding((LinearLayout) rootView, btAction, tvSecondaryAction);
    }
    // getResourceName turns the stored numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
