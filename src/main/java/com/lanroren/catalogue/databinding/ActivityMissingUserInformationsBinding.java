/*
 * Gives typed access to the seven views of the activity_missing_user_informations layout: a
 * validate button, a close image, two TextInputLayouts, two TextInputEditTexts and a
 * LanrorenProgressBar, plus the root. Either inflate overload creates the tree and calls bind.
 * bind resolves each view by id in turn and builds the binding only when all are found; otherwise
 * it throws with the resource name of the first missing id. The private constructor is the only
 * path to an instance, so every field is set exactly once.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityMissingUserInformationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextInputLayout inputLayoutPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextInputEditText mailInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final LanrorenProgressBar progressBar;

  /**
   * Called only by bind after all seven lookups succeed, so each argument is non-null. The order
   * of parameters must follow the order bind passes them.
   */
  private ActivityMissingUserInformationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnValidate, @NonNull TextInputLayout inputLayoutPassword,
      @NonNull TextInputLayout inputLayoutPhone, @NonNull ImageView ivClose,
      @NonNull TextInputEditText mailInput, @NonNull TextInputEditText phoneInput,
      @NonNull LanrorenProgressBar progressBar) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutPhone = inputLayoutPhone;
    this.ivClose = ivClose;
    this.mailInput = mailInput;
    this.phoneInput = phoneInput;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissingUserInformationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach. The caller must add the
    // returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissingUserInformationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout's own root rather than parent.
    // Attaching, if requested, is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_missing_user_informations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissingUserInformationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.ViewIds.btnValidate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      // The TextInputLayout lookups use a separate id from the TextInputEditText fields found
      // later, so each pair is resolved as two views.
      id = R.ViewIds.inputLayoutPassword;
      TextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutPhone;
      TextInputLayout inputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhone == null) {
        break missingId;
      }

      id = R.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.mailInput;
      TextInputEditText mailInput = ViewBindings.findChildViewById(rootView, id);
      if (mailInput == null) {
        break missingId;
      }

      id = R.ViewIds.phoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // The same R.ViewIds.progress_bar constant is used by other layouts as well. This causes no
      // clash, because the search is confined to the tree under this rootView.
      id = R.ViewIds.progress_bar;
      LanrorenProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityMissingUserInformationsBinding((ConstraintLayout) rootView, btnValidate,
          inputLayoutPassword, inputLayoutPhone, ivClose, mailInput, phoneInput, progressBar);
    }
    // For example, if mailInput is absent, id is R.ViewIds.mailInput at this point, and the
    // message reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
