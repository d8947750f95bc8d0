/*
 * Wraps the button layout: a LinearLayoutCompat root holding one AppCompatButton. inflate inflates
 * the layout and hands the view to bind. bind finds the button by id and throws a
 * NullPointerException naming that id if it is absent. ItemButtonOrderTrackingBinding also calls
 * bind directly on an included copy of this layout.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LinearLayoutCompat buttonContainer;

  private ItemButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton button, @NonNull LinearLayoutCompat buttonContainer) {
    this.rootView = rootView;
    this.button = button;
    this.buttonContainer = buttonContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the search, so after a break the code following the block reports this
      // id.
      id = R.ViewIds.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup is done. A root of another type throws a
      // ClassCastException here, even when the button was found.
      LinearLayoutCompat buttonContainer = (LinearLayoutCompat) rootView;

      return new ItemButtonBinding((LinearLayoutCompat) rootView, button, buttonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
