/*
 * Wraps the views of the activity_reset_password layout in one object whose fields hold each child
 * view, so callers reach them without repeated lookups. An instance comes either from inflate,
 * which builds the view tree and passes it to bind, or from bind on a tree that already exists.
 * The private constructor is reached only through bind. bind resolves all seventeen child ids
 * before constructing, so an instance exists only when every view was found; otherwise it throws.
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
import com.lanroren.catalogue.utils.components.LanrorenTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Every field is final and assigned once, so a binding stays tied to the one view tree passed to
 * bind, and a fresh inflate needs a new binding.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * The root ConstraintLayout for this binding
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Reset password button
   */
  @NonNull
  public final Button btValidate;

  /**
   * The Confirmation password input
   */
  @NonNull
  public final TextInputEditText editTextConfirmationPassword;

  /**
   * The Enter password input
   */
  @NonNull
  public final TextInputEditText editTextPassword;

  /**
   * The Confirmation password input layout
   */
  @NonNull
  public final LanrorenTextInputLayout inputLayoutConfirmationPassword;

  /**
   * The Enter password input layout
   */
  @NonNull
  public final LanrorenTextInputLayout inputLayoutPassword;

  /**
   * The Logo Lanroren
   */
  @NonNull
  public final ImageView ivLogoLanroren;

  /**
   * The Password input container
   */
  @NonNull
  public final LinearLayout passwordContainer;

  /**
   * Like each field without a description below, this one is non-null whenever a binding exists,
   * because bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final LinearLayout passwordRequirementsContainer;

  /**
   * The Progress bar loader
   */
  @NonNull
  public final LanrorenProgressBar progressBar;

  /**
   * Description text of the screen
   */
  @NonNull
  public final TextView tvDescription;

  /**
   * The Reset password error
   */
  @NonNull
  public final TextView tvError;

  /**
   * This class only holds these requirement and error TextViews; it never sets their text or
   * visibility.
   */
  @NonNull
  public final TextView tvLengthRequirement;

  @NonNull
  public final TextView tvNumberRequirement;

  @NonNull
  public final TextView tvPasswordError;

  @NonNull
  public final TextView tvPasswordTextCaseRequirement;

  /**
   * The Reset password message
   */
  @NonNull
  public final TextView tvResetPassword;

  @NonNull
  public final TextView tvSpecialCharRequirement;

  /**
   * Arguments are positional, and eight of them are TextViews, so swapping two TextView arguments
   * still compiles but binds a field to the wrong view. The order must match the call in bind
   * exactly.
   */
  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btValidate,
      @NonNull TextInputEditText editTextConfirmationPassword,
      @NonNull TextInputEditText editTextPassword,
      @NonNull LanrorenTextInputLayout inputLayoutConfirmationPassword,
      @NonNull LanrorenTextInputLayout inputLayoutPassword, @NonNull ImageView ivLogoLanroren,
      @NonNull LinearLayout passwordContainer,
      @NonNull LinearLayout passwordRequirementsContainer,
      @NonNull LanrorenProgressBar progressBar, @NonNull TextView tvDescription,
      @NonNull TextView tvError, @NonNull TextView tvLengthRequirement,
      @NonNull TextView tvNumberRequirement, @NonNull TextView tvPasswordError,
      @NonNull TextView tvPasswordTextCaseRequirement, @NonNull TextView tvResetPassword,
      @NonNull TextView tvSpecialCharRequirement) {
    this.rootView = rootView;
    this.btValidate = btValidate;
    this.editTextConfirmationPassword = editTextConfirmationPassword;
    this.editTextPassword = editTextPassword;
    this.inputLayoutConfirmationPassword = inputLayoutConfirmationPassword;
    this.inputLayoutPassword = inputLayoutPassword;
    this.ivLogoLanroren = ivLogoLanroren;
    this.passwordContainer = passwordContainer;
    this.passwordRequirementsContainer = passwordRequirementsContainer;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.tvError = tvError;
    this.tvLengthRequirement = tvLengthRequirement;
    this.tvNumberRequirement = tvNumberRequirement;
    this.tvPasswordError = tvPasswordError;
    this.tvPasswordTextCaseRequirement = tvPasswordTextCaseRequirement;
    this.tvResetPassword = tvResetPassword;
    this.tvSpecialCharRequirement = tvSpecialCharRequirement;
  }

  /**
   * The narrower return type is valid because bind casts the root to ConstraintLayout before
   * constructing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the returned View is the layout root itself rather than
    // parent. parent still supplies the root's LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    // When attachToParent is true, parent must be non-null despite @Nullable, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while the root is already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding exactly the failing
    // one. Example: if tvError is absent, the ten lookups from btValidate to tvDescription
    // succeed, and the eleventh sets id to R.ViewIds.tvError and breaks.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
      // an id placed on the root would not be found.
      id = R.ViewIds.btValidate;
      Button btValidate = ViewBindings.findChildViewById(rootView, id);
      if (btValidate == null) {
        break missingId;
      }

      id = R.ViewIds.editTextConfirmationPassword;
      TextInputEditText editTextConfirmationPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmationPassword == null) {
        break missingId;
      }

      id = R.ViewIds.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutConfirmationPassword;
      LanrorenTextInputLayout inputLayoutConfirmationPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutConfirmationPassword == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutPassword;
      LanrorenTextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.ViewIds.ivLogoLanroren;
      ImageView ivLogoLanroren = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoLanroren == null) {
        break missingId;
      }

      id = R.ViewIds.passwordContainer;
      LinearLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.ViewIds.passwordRequirementsContainer;
      LinearLayout passwordRequirementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.progressBar;
      LanrorenProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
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

      id = R.ViewIds.tvResetPassword;
      TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword == null) {
        break missingId;
      }

      id = R.ViewIds.tvSpecialCharRequirement;
      TextView tvSpecialCharRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialCharRequirement == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, btValidate,
          editTextConfirmationPassword, editTextPassword, inputLayoutConfirmationPassword,
          inputLayoutPassword, ivLogoLanroren, passwordContainer, passwordRequirementsContainer,
          progressBar, tvDescription, tvError, tvLengthRequirement, tvNumberRequirement,
          tvPasswordError, tvPasswordTextCaseRequirement, tvResetPassword,
          tvSpecialCharRequirement);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message, and throws Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this, so it propagates out of bind and both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
