/*
 * Gives typed access to the dialog_merged_cart layout: a ConstraintLayout root with two buttons, a
 * close image and a LinearLayout container. inflate builds the tree and passes the root to bind.
 * bind finds the four children in declaration order and either returns a fully filled binding or
 * throws, naming the first child it could not find.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class DialogMergedCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned once by bind from a successful lookup, so neither it nor the sibling fields are null.
   */
  @NonNull
  public final Button btAccept;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final LinearLayout container;

  /**
   * Private; bind is the only caller.
   */
  private DialogMergedCartBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAccept,
      @NonNull Button btCancel, @NonNull ImageView btClose, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btCancel = btCancel;
    this.btClose = btClose;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMergedCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMergedCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument uses parent only for layout parameters; attachToParent true relies on a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_merged_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMergedCartBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    // Each step records its id before searching, so a break leaves the failing id. If btClose is
    // missing, both buttons are found, id holds R.ViewIds.btClose, and container is not searched.
    missingId: {
      id = R.ViewIds.btAccept;
      Button btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.ViewIds.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.ViewIds.btClose;
      // Cast to ImageView on assignment, so the child with this id must be an ImageView or a
      // subclass of it.
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new DialogMergedCartBinding((ConstraintLayout) rootView, btAccept, btCancel, btClose,
          container);
    }
    // Resolves the kept id to a resource name so the message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
