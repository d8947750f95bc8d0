/*
 * Gives typed access to the root and eighteen child views of the activity_edit_profile layout, so
 * callers reach them as fields instead of finding them by ID. The inflate overloads build the view
 * tree from that layout and pass its root to bind. bind looks up each child in a fixed order and
 * either returns a binding with every field set or throws naming the first ID it could not find.
 * getRoot hands back the same root that bind received.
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

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind found every public field below among its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boxInfosUserSalarie;

  @NonNull
  public final Button btValidate;

  @NonNull
  public final Button deleteAccountBtn;

  /**
   * The five edit text fields and the five TextInputLayout fields further down are found by
   * separate lookups; bind does not check that each edit text sits inside the input layout of the
   * same name.
   */
  @NonNull
  public final TextInputEditText editTextBirthdate;

  @NonNull
  public final TextInputEditText editTextFirstname;

  @NonNull
  public final TextInputEditText editTextLastname;

  @NonNull
  public final TextInputEditText editTextMail;

  @NonNull
  public final TextInputEditText editTextPhone;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextInputLayout inputLayoutBirthdate;

  @NonNull
  public final TextInputLayout inputLayoutFirstname;

  @NonNull
  public final TextInputLayout inputLayoutLastname;

  @NonNull
  public final TextInputLayout inputLayoutMail;

  @NonNull
  public final TextInputLayout inputLayoutPhone;

  /**
   * Found under the ID iv_back, so the field name and the resource name differ; renaming either
   * one means changing the lookup in bind as well.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LanrorenProgressBar progressBar;

  @NonNull
  public final TextView tvBirthdayError;

  @NonNull
  public final TextView tvEditPassword;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boxInfosUserSalarie, @NonNull Button btValidate,
      @NonNull Button deleteAccountBtn, @NonNull TextInputEditText editTextBirthdate,
      @NonNull TextInputEditText editTextFirstname, @NonNull TextInputEditText editTextLastname,
      @NonNull TextInputEditText editTextMail, @NonNull TextInputEditText editTextPhone,
      @NonNull LinearLayout header, @NonNull TextInputLayout inputLayoutBirthdate,
      @NonNull TextInputLayout inputLayoutFirstname, @NonNull TextInputLayout inputLayoutLastname,
      @NonNull TextInputLayout inputLayoutMail, @NonNull TextInputLayout inputLayoutPhone,
      @NonNull ImageView ivBack, @NonNull LanrorenProgressBar progressBar,
      @NonNull TextView tvBirthdayError, @NonNull TextView tvEditPassword) {
    this.rootView = rootView;
    this.boxInfosUserSalarie = boxInfosUserSalarie;
    this.btValidate = btValidate;
    this.deleteAccountBtn = deleteAccountBtn;
    this.editTextBirthdate = editTextBirthdate;
    this.editTextFirstname = editTextFirstname;
    this.editTextLastname = editTextLastname;
    this.editTextMail = editTextMail;
    this.editTextPhone = editTextPhone;
    this.header = header;
    this.inputLayoutBirthdate = inputLayoutBirthdate;
    this.inputLayoutFirstname = inputLayoutFirstname;
    this.inputLayoutLastname = inputLayoutLastname;
    this.inputLayoutMail = inputLayoutMail;
    this.inputLayoutPhone = inputLayoutPhone;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.tvBirthdayError = tvBirthdayError;
    this.tvEditPassword = tvEditPassword;
  }

  /**
   * Returns the very root bind received, so this is the view to attach or show; the fields are its
   * descendants and already part of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes produce
   * no layout params and the tree is not attached anywhere.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so parent only supplies layout params for the root; if the
    // inflater attached it, inflate would return parent instead of the layout's root, and bind
    // would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw with id still holding the ID that was just tried. Checks run in field order, so only
    // the first missing view is reported: if btValidate and header are both absent, id is
    // R.ViewIds.btValidate at the break and the message names that one.
    missingId: {
      id = R.ViewIds.boxInfosUserSalarie;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the ID; the result is cast to TextView at this assignment, so a view of another class
      // throws ClassCastException rather than taking the break.
      TextView boxInfosUserSalarie = ViewBindings.findChildViewById(rootView, id);
      if (boxInfosUserSalarie == null) {
        break missingId;
      }

      id = R.ViewIds.btValidate;
      Button btValidate = ViewBindings.findChildViewById(rootView, id);
      if (btValidate == null) {
        break missingId;
      }

      id = R.ViewIds.deleteAccountBtn;
      Button deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBtn == null) {
        break missingId;
      }

      id = R.ViewIds.editTextBirthdate;
      TextInputEditText editTextBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (editTextBirthdate == null) {
        break missingId;
      }

      id = R.ViewIds.editTextFirstname;
      TextInputEditText editTextFirstname = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstname == null) {
        break missingId;
      }

      id = R.ViewIds.editTextLastname;
      TextInputEditText editTextLastname = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastname == null) {
        break missingId;
      }

      id = R.ViewIds.editTextMail;
      TextInputEditText editTextMail = ViewBindings.findChildViewById(rootView, id);
      if (editTextMail == null) {
        break missingId;
      }

      id = R.ViewIds.editTextPhone;
      TextInputEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.ViewIds.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutBirthdate;
      TextInputLayout inputLayoutBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBirthdate == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutFirstname;
      TextInputLayout inputLayoutFirstname = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFirstname == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutLastname;
      TextInputLayout inputLayoutLastname = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLastname == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutMail;
      TextInputLayout inputLayoutMail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMail == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutPhone;
      TextInputLayout inputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhone == null) {
        break missingId;
      }

      id = R.ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.progressBar;
      // The view under this ID must be a LanrorenProgressBar or a subclass of it, or the
      // assignment throws ClassCastException.
      LanrorenProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.tvBirthdayError;
      TextView tvBirthdayError = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayError == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditPassword;
      TextView tvEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPassword == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires the layout's top view
      // to be a ConstraintLayout.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, boxInfosUserSalarie,
          btValidate, deleteAccountBtn, editTextBirthdate, editTextFirstname, editTextLastname,
          editTextMail, editTextPhone, header, inputLayoutBirthdate, inputLayoutFirstname,
          inputLayoutLastname, inputLayoutMail, inputLayoutPhone, ivBack, progressBar,
          tvBirthdayError, tvEditPassword);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message names
    // the view readably; it runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
