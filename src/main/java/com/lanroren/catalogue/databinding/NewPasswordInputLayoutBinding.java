/*
 * Binds a password entry layout, rooted in a LinearLayout, to typed fields: a Material text input
 * with its edit text, a requirements container, four requirement TextViews and an error TextView.
 * inflate creates the tree from the layout resource and passes it to bind. bind resolves all eight
 * children in a fixed order and returns an instance only when every one exists; otherwise it
 * throws with the name of the first id it could not find.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds no state beyond these view references, and since it is only built by bind, none of them is
 * null.
 */
public final class NewPasswordInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up independently of inputLayoutPassword, so bind only requires both ids to be present
   * under the root, not that one sits inside the other.
   */
  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final LinearLayout passwordRequirementsContainer;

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

  private NewPasswordInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editTextPassword, @NonNull TextInputLayout inputLayoutPassword,
      @NonNull LinearLayout passwordRequirementsContainer,
      @NonNull TextView tvLengthRequirement, @NonNull TextView tvNumberRequirement,
      @NonNull TextView tvPasswordError, @NonNull TextView tvPasswordTextCaseRequirement,
      @NonNull TextView tvSpecialCharRequirement) {
    this.rootView = rootView;
    this.editTextPassword = editTextPassword;
    this.inputLayoutPassword = inputLayoutPassword;
    this.passwordRequirementsContainer = passwordRequirementsContainer;
    this.tvLengthRequirement = tvLengthRequirement;
    this.tvNumberRequirement = tvNumberRequirement;
    this.tvPasswordError = tvPasswordError;
    this.tvPasswordTextCaseRequirement = tvPasswordTextCaseRequirement;
    this.tvSpecialCharRequirement = tvSpecialCharRequirement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static NewPasswordInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPasswordInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the view handed to bind is
    // always the layout root; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.new_password_input_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, otherwise addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPasswordInputLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // Each step writes id before its lookup; for example, if only tvPasswordError is absent, the
      // first five lookups succeed, id holds tvPasswordError's id when the block is left, and the
      // last two are never searched.
      id = R.ViewIds.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutPassword;
      TextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.ViewIds.passwordRequirementsContainer;
      LinearLayout passwordRequirementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsContainer == null) {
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

      // Reached only when all eight lookups returned views; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new NewPasswordInputLayoutBinding((LinearLayout) rootView, editTextPassword,
          inputLayoutPassword, passwordRequirementsContainer, tvLengthRequirement,
          tvNumberRequirement, tvPasswordError, tvPasswordTextCaseRequirement,
          tvSpecialCharRequirement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException carrying the resource name, never as a
    // null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
