/*
 * Wraps a profile-edition dialog layout, a LinearLayout root holding an EditText and a
 * TextInputLayout, so callers get both views as final fields. inflate loads the layout and hands
 * its root to bind, which looks up the two children and throws if either is missing. The private
 * constructor runs only after both are found.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogProfileEditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText profileEditionEdittext;

  @NonNull
  public final TextInputLayout profileEditionInputLayout;

  private DialogProfileEditionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText profileEditionEdittext,
      @NonNull TextInputLayout profileEditionInputLayout) {
    this.rootView = rootView;
    this.profileEditionEdittext = profileEditionEdittext;
    this.profileEditionInputLayout = profileEditionInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileEditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileEditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added to parent by hand only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_profile_edition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileEditionBinding bind(@NonNull View rootView) {
    int id;
    // The EditText is looked up first, so if both children are absent the exception names
    // profile_edition_edittext.
    missingId: {
      id = R.ViewIds.profile_edition_edittext;
      EditText profileEditionEdittext = ViewBindings.findChildViewById(rootView, id);
      if (profileEditionEdittext == null) {
        break missingId;
      }

      id = R.ViewIds.profile_edition_input_layout;
      TextInputLayout profileEditionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileEditionInputLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; any other root type
      // throws ClassCastException here.
      return new DialogProfileEditionBinding((LinearLayout) rootView, profileEditionEdittext,
          profileEditionInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
