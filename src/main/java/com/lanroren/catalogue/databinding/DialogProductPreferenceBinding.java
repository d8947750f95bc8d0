/*
 * Holds the views of a product-preference dialog layout: a LinearLayout root and three
 * AppCompatButton children, exposed as final fields so callers reach them without repeated
 * lookups. Both inflate overloads load the layout and pass its root to bind. bind is the only path
 * to the private constructor, so every instance carries all four views non-null, and it can also
 * wrap a view that was inflated elsewhere.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class DialogProductPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton productPreferenceCancelButton;

  @NonNull
  public final AppCompatButton productPreferenceLittleRipeButton;

  @NonNull
  public final AppCompatButton productPreferenceRipeButton;

  /**
   * Private, so an instance exists only once bind has found every child.
   */
  private DialogProductPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton productPreferenceCancelButton,
      @NonNull AppCompatButton productPreferenceLittleRipeButton,
      @NonNull AppCompatButton productPreferenceRipeButton) {
    this.rootView = rootView;
    this.productPreferenceCancelButton = productPreferenceCancelButton;
    this.productPreferenceLittleRipeButton = productPreferenceLittleRipeButton;
    this.productPreferenceRipeButton = productPreferenceRipeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own root, not the parent. Attaching is
    // done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_product_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // button in the order cancel, little ripe, ripe.
    missingId: {
      id = R.ViewIds.product_preference_cancel_button;
      AppCompatButton productPreferenceCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (productPreferenceCancelButton == null) {
        break missingId;
      }

      id = R.ViewIds.product_preference_little_ripe_button;
      AppCompatButton productPreferenceLittleRipeButton = ViewBindings.findChildViewById(rootView, id);
      if (productPreferenceLittleRipeButton == null) {
        break missingId;
      }

      id = R.ViewIds.product_preference_ripe_button;
      AppCompatButton productPreferenceRipeButton = ViewBindings.findChildViewById(rootView, id);
      if (productPreferenceRipeButton == null) {
        break missingId;
      }

      return new DialogProductPreferenceBinding((LinearLayout) rootView,
          productPreferenceCancelButton, productPreferenceLittleRipeButton, productPreferenceRipeButton);
    }
    // Reached only by a break. If just the ripe button is absent, id still holds
    // R.ViewIds.product_preference_ripe_button and the message ends with its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
