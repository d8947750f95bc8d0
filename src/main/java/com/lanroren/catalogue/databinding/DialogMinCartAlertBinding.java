/*
 * Gives typed access to the dialog_min_cart_alert layout, whose ConstraintLayout root holds a
 * dismiss button, an image button, an image and a label. inflate builds the tree and calls bind.
 * bind looks up the four children in declaration order and either returns a binding with all of
 * them set or throws, naming the first child it could not find.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class DialogMinCartAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDismiss;

  /**
   * Typed ImageButton rather than Button, so bind needs the child with this id to be an
   * ImageButton.
   */
  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private DialogMinCartAlertBinding(@NonNull ConstraintLayout rootView, @NonNull Button btDismiss,
      @NonNull ImageButton btnCancel, @NonNull ImageView imageView12, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btDismiss = btDismiss;
    this.btnCancel = btnCancel;
    this.imageView12 = imageView12;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMinCartAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMinCartAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false applies the parent's layout parameters without attaching; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_min_cart_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMinCartAlertBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    // The first absent child ends the search with its id kept. If imageView12 is missing,
    // btDismiss and btnCancel are found, id is R.ViewIds.imageView12, and tvLabel is never
    // searched.
    missingId: {
      id = R.ViewIds.btDismiss;
      Button btDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btDismiss == null) {
        break missingId;
      }

      id = R.ViewIds.btnCancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.ViewIds.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.ViewIds.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Only reached when all four views were found; the root cast fails if the root is not a
      // ConstraintLayout.
      return new DialogMinCartAlertBinding((ConstraintLayout) rootView, btDismiss, btnCancel,
          imageView12, tvLabel);
    }
    // Maps the id kept at the break to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
