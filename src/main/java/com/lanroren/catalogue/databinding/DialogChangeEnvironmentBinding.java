/*
 * Gives typed access to the dialog_change_environment layout, whose ConstraintLayout root holds
 * three buttons, a close image and a title. inflate builds the tree and passes its root to bind.
 * bind looks up the five children in declaration order and either returns a binding with all of
 * them or throws, naming the first one not found.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class DialogChangeEnvironmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled only by bind after a non-null lookup, so it and the sibling fields are never null.
   */
  @NonNull
  public final Button btnMock;

  @NonNull
  public final Button btnProd;

  @NonNull
  public final Button btnValid;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind.
   */
  private DialogChangeEnvironmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMock,
      @NonNull Button btnProd, @NonNull Button btnValid, @NonNull ImageView ivClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMock = btnMock;
    this.btnProd = btnProd;
    this.btnValid = btnValid;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false applies the parent's layout parameters without attaching, and the addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_change_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeEnvironmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    // Each lookup sets id before searching, so a break carries the id of the view that failed. If
    // btnValid is missing, btnMock and btnProd are found, id is R.ViewIds.btnValid, and ivClose
    // and tvTitle are skipped.
    missingId: {
      id = R.ViewIds.btnMock;
      // The result is cast to Button on assignment, so a child with this id of another class
      // throws ClassCastException.
      Button btnMock = ViewBindings.findChildViewById(rootView, id);
      if (btnMock == null) {
        break missingId;
      }

      id = R.ViewIds.btnProd;
      Button btnProd = ViewBindings.findChildViewById(rootView, id);
      if (btnProd == null) {
        break missingId;
      }

      id = R.ViewIds.btnValid;
      Button btnValid = ViewBindings.findChildViewById(rootView, id);
      if (btnValid == null) {
        break missingId;
      }

      id = R.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all five views were found.
      return new DialogChangeEnvironmentBinding((ConstraintLayout) rootView, btnMock, btnProd,
          btnValid, ivClose, tvTitle);
    }
    // Resolves the kept id to a resource name so the message identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
