/*
 * Binds the address autocomplete layout, whose root is a TextInputLayout, to its autocomplete text
 * field. inflate expands R.layout.autocomplete_address_layout and passes the root to bind. bind
 * looks up only the text field by id; the second field is taken from the root itself, not looked
 * up.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.textfield.TextInputLayout;

public final class AutocompleteAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView editTextAddress;

  /**
   * Holds the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final TextInputLayout inputLayoutNewPassword;

  private AutocompleteAddressLayoutBinding(@NonNull TextInputLayout rootView,
      @NonNull AppCompatAutoCompleteTextView editTextAddress,
      @NonNull TextInputLayout inputLayoutNewPassword) {
    this.rootView = rootView;
    this.editTextAddress = editTextAddress;
    this.inputLayoutNewPassword = inputLayoutNewPassword;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the TextInputLayout root itself, which bind casts; the parent is
    // attached separately only when requested.
    View root = inflater.inflate(R.layout.autocomplete_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteAddressLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // This is the only child that can be missing, so any error raised by this method names this
      // id.
      id = R.id.editTextAddress;
      AppCompatAutoCompleteTextView editTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress == null) {
        break missingId;
      }

      // The root layout itself is the text input layout.
      TextInputLayout inputLayoutNewPassword = (TextInputLayout) rootView;

      // Both casts fail with a ClassCastException if the layout root is not a TextInputLayout,
      // before any binding is built.
      return new AutocompleteAddressLayoutBinding((TextInputLayout) rootView, editTextAddress,
          inputLayoutNewPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
