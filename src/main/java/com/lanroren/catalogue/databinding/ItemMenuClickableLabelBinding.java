/*
 * Wraps the item_menu_clickable_label layout, whose only view is a TextView acting as the root.
 * With no children to look up, bind just rejects null and casts, and both inflate overloads reach
 * it after inflating.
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

public final class ItemMenuClickableLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemMenuClickableLabelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuClickableLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuClickableLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, attaching is done here with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_clickable_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuClickableLabelBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView" instead of failing later in the cast or
    // the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any root that is not a TextView.
    return new ItemMenuClickableLabelBinding((TextView) rootView);
  }
}
