/*
 * Wraps a mail-validation layout with a ConstraintLayout root, two buttons, a cancel image, a
 * loader and two text views. Both inflate overloads hand the inflated root to bind, which looks up
 * the six children by id in declaration order. bind returns a binding only when all six exist, and
 * otherwise throws a NullPointerException naming the first missing id. The result gives callers
 * direct, final references to every view in the layout.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

/**
 * Each instance reflects one view tree; the fields are final and point at the views found during
 * bind.
 */
public final class FragmentRegisterMailValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btHelp;

  @NonNull
  public final Button btItsOk;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final TextView tvMailToText;

  @NonNull
  public final TextView tvResendLink;

  /**
   * Private; reached only from bind once every lookup has returned non-null.
   */
  private FragmentRegisterMailValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btHelp, @NonNull Button btItsOk, @NonNull ImageView ivCancel,
      @NonNull LanrorenProgressBar loader, @NonNull TextView tvMailToText,
      @NonNull TextView tvResendLink) {
    this.rootView = rootView;
    this.btHelp = btHelp;
    this.btItsOk = btItsOk;
    this.ivCancel = ivCancel;
    this.loader = loader;
    this.tvMailToText = tvMailToText;
    this.tvResendLink = tvResendLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterMailValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterMailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if attachToParent is true, parent must be non-null for the addView call
    // that follows.
    View root = inflater.inflate(R.layout.fragment_register_mail_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterMailValidationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so on exit it names the view that was not found.
    missingId: {
      id = R.ViewIds.btHelp;
      Button btHelp = ViewBindings.findChildViewById(rootView, id);
      if (btHelp == null) {
        break missingId;
      }

      id = R.ViewIds.btItsOk;
      Button btItsOk = ViewBindings.findChildViewById(rootView, id);
      if (btItsOk == null) {
        break missingId;
      }

      id = R.ViewIds.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.tvMailToText;
      TextView tvMailToText = ViewBindings.findChildViewById(rootView, id);
      if (tvMailToText == null) {
        break missingId;
      }

      id = R.ViewIds.tvResendLink;
      TextView tvResendLink = ViewBindings.findChildViewById(rootView, id);
      if (tvResendLink == null) {
        break missingId;
      }

      // Every lookup succeeded; a root that is not a ConstraintLayout fails at this cast instead.
      return new FragmentRegisterMailValidationBinding((ConstraintLayout) rootView, btHelp, btItsOk,
          ivCancel, loader, tvMailToText, tvResendLink);
    }
    // For example, with btHelp and btItsOk found but ivCancel absent, the message carries
    // ivCancel's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
