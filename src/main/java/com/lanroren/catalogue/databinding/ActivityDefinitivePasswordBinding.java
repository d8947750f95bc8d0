/*
 * Gives typed access to the views of the activity_definitive_password layout. inflate builds the
 * view tree from that layout and hands it to bind, which looks up each required child by id in a
 * fixed order and passes all of them to the private constructor. The constructor is private and
 * bind throws before calling it if any lookup fails, so every public field of a returned instance
 * refers to a view found under the root. The root itself is cast to ConstraintLayout and exposed
 * through getRoot, so the layout's top element must be that type or bind fails with a
 * ClassCastException.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.lanroren.catalogue.screens.components.NewPasswordInputView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("all")
public final class ActivityDefinitivePasswordBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. It is the same object that was passed to bind, and it is
   * reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCallSupport;

  @NonNull
  public final Button btHelp;

  @NonNull
  public final Button btValidate;

  @NonNull
  public final TextInputEditText editTextOldPassword;

  @NonNull
  public final CardView helpDialog;

  @NonNull
  public final ImageButton ibCloseDialog;

  @NonNull
  public final TextInputLayout inputLayoutOldPassword;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final NewPasswordInputView newPasswordInput;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final AppCompatTextView tvHelpDialogTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references and checks nothing, so the non-null guarantee on every field
   * depends on bind being its only caller.
   */
  private ActivityDefinitivePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCallSupport, @NonNull Button btHelp, @NonNull Button btValidate,
      @NonNull TextInputEditText editTextOldPassword, @NonNull CardView helpDialog,
      @NonNull ImageButton ibCloseDialog, @NonNull TextInputLayout inputLayoutOldPassword,
      @NonNull ImageView ivClose, @NonNull LanrorenProgressBar loader,
      @NonNull NewPasswordInputView newPasswordInput, @NonNull TextView tvDialogContent,
      @NonNull TextView tvForgotPassword, @NonNull AppCompatTextView tvHelpDialogTitle,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCallSupport = btCallSupport;
    this.btHelp = btHelp;
    this.btValidate = btValidate;
    this.editTextOldPassword = editTextOldPassword;
    this.helpDialog = helpDialog;
    this.ibCloseDialog = ibCloseDialog;
    this.inputLayoutOldPassword = inputLayoutOldPassword;
    this.ivClose = ivClose;
    this.loader = loader;
    this.newPasswordInput = newPasswordInput;
    this.tvDialogContent = tvDialogContent;
    this.tvForgotPassword = tvForgotPassword;
    this.tvHelpDialogTitle = tvHelpDialogTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the exact view that bind received, not a child of it, so whatever holds this view
   * holds the whole bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout parameters from a container and is left
   * detached.
   */
  @NonNull
  public static ActivityDefinitivePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefinitivePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. The parent is still passed so that the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.activity_definitive_password, parent, false);
    // Attachment is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws even though the root may already
    // sit inside parent.
    return bind(root);
  }

  /**
   * Works on any tree that carries these ids, not only one built by inflate. The lookups search
   * the root's descendants and never match the root itself.
   */
  @NonNull
  public static ActivityDefinitivePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block is the single failure exit. The first null lookup breaks out with id
    // still holding that view's id and skips every later lookup, so each call reports only one
    // missing view, even if several are absent.
    missingId: {
      id = R.ViewIds.btCallSupport;
      Button btCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (btCallSupport == null) {
        break missingId;
      }

      // If btCallSupport is found but btHelp is not, the break below leaves id on btHelp, and the
      // thrown message names btHelp's entry rather than btCallSupport's.
      id = R.ViewIds.btHelp;
      Button btHelp = ViewBindings.findChildViewById(rootView, id);
      if (btHelp == null) {
        break missingId;
      }

      id = R.ViewIds.btValidate;
      Button btValidate = ViewBindings.findChildViewById(rootView, id);
      if (btValidate == null) {
        break missingId;
      }

      id = R.ViewIds.editTextOldPassword;
      TextInputEditText editTextOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextOldPassword == null) {
        break missingId;
      }

      id = R.ViewIds.helpDialog;
      CardView helpDialog = ViewBindings.findChildViewById(rootView, id);
      if (helpDialog == null) {
        break missingId;
      }

      id = R.ViewIds.ibCloseDialog;
      ImageButton ibCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ibCloseDialog == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutOldPassword;
      TextInputLayout inputLayoutOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutOldPassword == null) {
        break missingId;
      }

      id = R.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.newPasswordInput;
      NewPasswordInputView newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.ViewIds.tvDialogContent;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.ViewIds.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.ViewIds.tvHelpDialogTitle;
      AppCompatTextView tvHelpDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDialogTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded. The cast assumes the layout's root
      // is a ConstraintLayout.
      return new ActivityDefinitivePasswordBinding((ConstraintLayout) rootView, btCallSupport,
          btHelp, btValidate, editTextOldPassword, helpDialog, ibCloseDialog, inputLayoutOldPassword,
          ivClose, loader, newPasswordInput, tvDialogContent, tvForgotPassword, tvHelpDialogTitle,
          tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. It throws
    // Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind surfaces as a NullPointerException carrying the view's name, so no instance
    // with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
