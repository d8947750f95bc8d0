/*
 * Binds the reset-password dialog layout to a typed reference to its mail edit text. Both inflate
 * overloads expand R.layout.alert_reset_password_dialog and pass its root to bind. bind looks up
 * the one required child and builds the binding through the private constructor, so every instance
 * holds a non-null view.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class AlertResetPasswordDialogBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText alertResetPasswordMailEditText;

  /**
   * Private, so the only way to get an instance is through bind, which has already found the edit
   * text.
   */
  private AlertResetPasswordDialogBinding(@NonNull FrameLayout rootView,
                                          @NonNull AppCompatEditText alertResetPasswordMailEditText) {
    this.rootView = rootView;
    this.alertResetPasswordMailEditText = alertResetPasswordMailEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertResetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertResetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which is the
    // view bind expects; attaching is done afterwards by addView when asked.
    View root = inflater.inflate(R.layout.alert_reset_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertResetPasswordDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId:
    {
      id = R.id.alert_reset_password_mail_edit_text;
      AppCompatEditText alertResetPasswordMailEditText = ViewBindings.findChildViewById(rootView, id);
      if (alertResetPasswordMailEditText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here with
      // a ClassCastException.
      return new AlertResetPasswordDialogBinding((FrameLayout) rootView,
              alertResetPasswordMailEditText);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
