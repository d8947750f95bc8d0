/*
 * Gives typed access to the connection screen's views, built once from an inflated or existing
 * view tree. Both inflate overloads inflate R.layout.activity_connection and pass the root to
 * bind. bind looks up each required child by id in a fixed order, then either builds the binding
 * or throws, naming the first id it could not find. Instances come only from bind, so every public
 * field is non-null and fixed for the binding's lifetime. Callers read the fields directly and
 * take the root from getRoot.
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

public final class ActivityConnectionBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to ConstraintLayout only after every child lookup succeeds,
   * so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final LinearLayout connexionContainer;

  @NonNull
  public final TextInputEditText editTextMail;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputLayout inputLayoutMail;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout legalContainer;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvCgu;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvRgpd;

  private ActivityConnectionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConnect,
      @NonNull Button btnRegister, @NonNull LinearLayout connexionContainer,
      @NonNull TextInputEditText editTextMail, @NonNull TextInputEditText editTextPassword,
      @NonNull TextInputLayout inputLayoutMail, @NonNull TextInputLayout inputLayoutPassword,
      @NonNull ImageView ivBack, @NonNull LinearLayout legalContainer,
      @NonNull LinearLayout linearLayout5, @NonNull LanrorenProgressBar loader,
      @NonNull View separator, @NonNull TextView tvCgu, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvRgpd) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnRegister = btnRegister;
    this.connexionContainer = connexionContainer;
    this.editTextMail = editTextMail;
    this.editTextPassword = editTextPassword;
    this.inputLayoutMail = inputLayoutMail;
    this.inputLayoutPassword = inputLayoutPassword;
    this.ivBack = ivBack;
    this.legalContainer = legalContainer;
    this.linearLayout5 = linearLayout5;
    this.loader = loader;
    this.separator = separator;
    this.tvCgu = tvCgu;
    this.tvForgotPassword = tvForgotPassword;
    this.tvRgpd = tvRgpd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams and the
   * view is attached nowhere; the caller has to place getRoot itself.
   */
  @NonNull
  public static ActivityConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added afterwards when
   * attachToParent is true, so the returned binding wraps the layout's own root, never the parent.
   * parent must be non-null whenever attachToParent is true, or addView throws
   * NullPointerException. With a parent and attachToParent false, the parent only supplies
   * LayoutParams for the root.
   */
  @NonNull
  public static ActivityConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree holding these ids below rootView, not only one inflated by this class.
   * ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
   */
  @NonNull
  public static ActivityConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one id is ever reported, and which one depends on the lookup order below: if both
    // btnConnect and tvRgpd were absent, the message would name btnConnect because it is checked
    // first.
    missingId: {
      id = R.ViewIds.btnConnect;
      // The result goes into a typed local, so a view that has this id but another class throws
      // ClassCastException here rather than taking the missing-view path.
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.ViewIds.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.ViewIds.connexionContainer;
      LinearLayout connexionContainer = ViewBindings.findChildViewById(rootView, id);
      if (connexionContainer == null) {
        break missingId;
      }

      id = R.ViewIds.editTextMail;
      TextInputEditText editTextMail = ViewBindings.findChildViewById(rootView, id);
      if (editTextMail == null) {
        break missingId;
      }

      id = R.ViewIds.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutMail;
      TextInputLayout inputLayoutMail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMail == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutPassword;
      TextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.legalContainer;
      LinearLayout legalContainer = ViewBindings.findChildViewById(rootView, id);
      if (legalContainer == null) {
        break missingId;
      }

      id = R.ViewIds.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.ViewIds.tvCgu;
      TextView tvCgu = ViewBindings.findChildViewById(rootView, id);
      if (tvCgu == null) {
        break missingId;
      }

      id = R.ViewIds.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.ViewIds.tvRgpd;
      TextView tvRgpd = ViewBindings.findChildViewById(rootView, id);
      if (tvRgpd == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view.
      return new ActivityConnectionBinding((ConstraintLayout) rootView, btnConnect, btnRegister,
          connexionContainer, editTextMail, editTextPassword, inputLayoutMail, inputLayoutPassword,
          ivBack, legalContainer, linearLayout5, loader, separator, tvCgu, tvForgotPassword,
          tvRgpd);
    }
    // Runs only on the failure path; getResourceName turns the numeric id into its full
    // "package:id/entry" form so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
