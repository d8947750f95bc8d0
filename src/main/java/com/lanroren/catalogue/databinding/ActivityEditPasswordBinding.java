/*
 * Gives typed access to the views of the activity_edit_password layout: two password edit texts
 * with their input layouts, requirement and error texts, a validate button, a back image, a header
 * and a progress bar. inflate builds the tree and passes its root to bind, which finds fourteen
 * child views by id in a fixed order. bind constructs the binding only if all of them are present;
 * otherwise it throws, naming the resource of the first missing id. The binding only holds views
 * and sets no listeners or validation logic.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityEditPasswordBinding implements ViewBinding {
  /**
   * The object that was passed to bind, narrowed to ConstraintLayout and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is set once by the constructor, and bind only reaches that constructor
   * when all lookups have succeeded, so none is null.
   */
  @NonNull
  public final Button btnValidate;

  @NonNull
  public final TextInputEditText editTextNewPassword;

  @NonNull
  public final TextInputEditText editTextOldPassword;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextInputLayout inputLayoutNewPassword;

  @NonNull
  public final TextInputLayout inputLayoutOldPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout passwordRequirementsContainer;

  @NonNull
  public final LanrorenProgressBar progressBar;

  @NonNull
  public final TextView tvLengthRequirement;

  @NonNull
  public final TextView tvNumberRequirement;

  @NonNull
  public final TextView tvPasswordError;

  @NonNull
  public final TextView tvPasswordTextCaseRequirement;

  @NonNull
  public final TextView tvSpecialCharRequirement;

  /**
   * Only bind calls this. The two TextInputEditText parameters and the two TextInputLayout
   * parameters are same-typed pairs, so swapping old and new in either pair would compile and
   * silently bind the wrong view.
   */
  private ActivityEditPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnValidate,
      @NonNull TextInputEditText editTextNewPassword,
      @NonNull TextInputEditText editTextOldPassword, @NonNull LinearLayout header,
      @NonNull TextInputLayout inputLayoutNewPassword,
      @NonNull TextInputLayout inputLayoutOldPassword, @NonNull ImageView ivBack,
      @NonNull LinearLayout passwordRequirementsContainer, @NonNull LanrorenProgressBar progressBar,
      @NonNull TextView tvLengthRequirement, @NonNull TextView tvNumberRequirement,
      @NonNull TextView tvPasswordError, @NonNull TextView tvPasswordTextCaseRequirement,
      @NonNull TextView tvSpecialCharRequirement) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.editTextNewPassword = editTextNewPassword;
    this.editTextOldPassword = editTextOldPassword;
    this.header = header;
    this.inputLayoutNewPassword = inputLayoutNewPassword;
    this.inputLayoutOldPassword = inputLayoutOldPassword;
    this.ivBack = ivBack;
    this.passwordRequirementsContainer = passwordRequirementsContainer;
    this.progressBar = progressBar;
    this.tvLengthRequirement = tvLengthRequirement;
    this.tvNumberRequirement = tvNumberRequirement;
    this.tvPasswordError = tvPasswordError;
    this.tvPasswordTextCaseRequirement = tvPasswordTextCaseRequirement;
    this.tvSpecialCharRequirement = tvSpecialCharRequirement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left detached and without container layout params; the
   * caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens through addView,
    // so a null parent is acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // A failed lookup breaks out of this block with id still set. For example, if btnValidate is
    // found but header is missing, control leaves with id equal to R.ViewIds.header and the
    // remaining lookups never run.
    missingId: {
      id = R.ViewIds.btnValidate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.ViewIds.editTextNewPassword;
      TextInputEditText editTextNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextNewPassword == null) {
        break missingId;
      }

      id = R.ViewIds.editTextOldPassword;
      TextInputEditText editTextOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextOldPassword == null) {
        break missingId;
      }

      id = R.ViewIds.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutNewPassword;
      TextInputLayout inputLayoutNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNewPassword == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutOldPassword;
      TextInputLayout inputLayoutOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutOldPassword == null) {
        break missingId;
      }

      // The id constant is iv_back while the field is ivBack, so a search for the field name will
      // not find this id.
      id = R.ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.passwordRequirementsContainer;
      LinearLayout passwordRequirementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.progressBar;
      // The variable's type drives the generic lookup, so a view with this id but of another class
      // raises ClassCastException here rather than yielding null.
      LanrorenProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.tvLengthRequirement;
      TextView tvLengthRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthRequirement == null) {
        break missingId;
      }

      id = R.ViewIds.tvNumberRequirement;
      TextView tvNumberRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberRequirement == null) {
        break missingId;
      }

      id = R.ViewIds.tvPasswordError;
      TextView tvPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordError == null) {
        break missingId;
      }

      id = R.ViewIds.tvPasswordTextCaseRequirement;
      TextView tvPasswordTextCaseRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTextCaseRequirement == null) {
        break missingId;
      }

      id = R.ViewIds.tvSpecialCharRequirement;
      TextView tvSpecialCharRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialCharRequirement == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast requires the layout's root
      // element to be a ConstraintLayout.
      return new ActivityEditPasswordBinding((ConstraintLayout) rootView, btnValidate,
          editTextNewPassword, editTextOldPassword, header, inputLayoutNewPassword,
          inputLayoutOldPassword, ivBack, passwordRequirementsContainer, progressBar,
          tvLengthRequirement, tvNumberRequirement, tvPasswordError, tvPasswordTextCaseRequirement,
          tvSpecialCharRequirement);
    }
    // Reached only through a break; getResourceName converts the recorded numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull contract, so callers either get a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
