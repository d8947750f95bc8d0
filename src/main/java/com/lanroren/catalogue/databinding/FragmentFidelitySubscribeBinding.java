/*
 * Holds typed references to the ConstraintLayout root of the fragment_fidelity_subscribe layout,
 * fourteen child views and one nested binding. The views include buttons, a birthdate text field
 * with its TextInputLayout, a SwitchMaterial, and error and description texts. The card found
 * under include_bibi_card is exposed as an IncludeBibiPresentationCardBinding instead of a raw
 * view. inflate builds the view tree and delegates to bind, which resolves every child by ID in a
 * fixed order and throws on the first one absent, so every looked-up view in a returned instance
 * is non-null.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentFidelitySubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bibiRegisterContainer;

  @NonNull
  public final Button btSubscribeFid;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final TextInputEditText editTextBirthdate;

  /**
   * Unlike the other fields, this is a binding rather than a view; the card's own views are
   * reached through it.
   */
  @NonNull
  public final IncludeBibiPresentationCardBinding includeBibiCard;

  @NonNull
  public final TextInputLayout inputLayoutBirthdate;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final SwitchMaterial registerBibiSwitch;

  @NonNull
  public final LinearLayout subscribtionContainer;

  @NonNull
  public final ConstraintLayout switchContainer;

  @NonNull
  public final TextView tvBirthdayDesc;

  @NonNull
  public final TextView tvBirthdayError;

  @NonNull
  public final AppCompatTextView tvLater;

  @NonNull
  public final TextView tvSubscribeFidCondition;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentFidelitySubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bibiRegisterContainer, @NonNull Button btSubscribeFid,
      @NonNull Button btnConnect, @NonNull TextInputEditText editTextBirthdate,
      @NonNull IncludeBibiPresentationCardBinding includeBibiCard,
      @NonNull TextInputLayout inputLayoutBirthdate, @NonNull LanrorenProgressBar loader,
      @NonNull SwitchMaterial registerBibiSwitch, @NonNull LinearLayout subscribtionContainer,
      @NonNull ConstraintLayout switchContainer, @NonNull TextView tvBirthdayDesc,
      @NonNull TextView tvBirthdayError, @NonNull AppCompatTextView tvLater,
      @NonNull TextView tvSubscribeFidCondition, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bibiRegisterContainer = bibiRegisterContainer;
    this.btSubscribeFid = btSubscribeFid;
    this.btnConnect = btnConnect;
    this.editTextBirthdate = editTextBirthdate;
    this.includeBibiCard = includeBibiCard;
    this.inputLayoutBirthdate = inputLayoutBirthdate;
    this.loader = loader;
    this.registerBibiSwitch = registerBibiSwitch;
    this.subscribtionContainer = subscribtionContainer;
    this.switchContainer = switchContainer;
    this.tvBirthdayDesc = tvBirthdayDesc;
    this.tvBirthdayError = tvBirthdayError;
    this.tvLater = tvLater;
    this.tvSubscribeFidCondition = tvSubscribeFidCondition;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFidelitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is built without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFidelitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, when asked for, is done by addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_fidelity_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFidelitySubscribeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code after it. The
    // return at its end is reached only when all fifteen lookups succeed.
    missingId: {
      id = R.id.bibiRegisterContainer;
      LinearLayout bibiRegisterContainer = ViewBindings.findChildViewById(rootView, id);
      if (bibiRegisterContainer == null) {
        break missingId;
      }

      id = R.id.btSubscribeFid;
      Button btSubscribeFid = ViewBindings.findChildViewById(rootView, id);
      if (btSubscribeFid == null) {
        break missingId;
      }

      id = R.id.btnConnect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.editTextBirthdate;
      TextInputEditText editTextBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (editTextBirthdate == null) {
        break missingId;
      }

      // Only the included layout's root is needed here, so it is found as a plain View and then
      // handed to IncludeBibiPresentationCardBinding.bind. Anything that call throws propagates
      // before the later lookups run.
      View includeBibiCardView;
      id = R.id.include_bibi_card;
      includeBibiCardView = ViewBindings.findChildViewById(rootView, id);
      if (includeBibiCardView == null) {
        break missingId;
      }
      IncludeBibiPresentationCardBinding includeBibiCard = IncludeBibiPresentationCardBinding.bind(includeBibiCardView);

      id = R.id.inputLayoutBirthdate;
      TextInputLayout inputLayoutBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBirthdate == null) {
        break missingId;
      }

      id = R.id.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.registerBibiSwitch;
      SwitchMaterial registerBibiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (registerBibiSwitch == null) {
        break missingId;
      }

      id = R.id.subscribtionContainer;
      LinearLayout subscribtionContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribtionContainer == null) {
        break missingId;
      }

      id = R.id.switchContainer;
      ConstraintLayout switchContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchContainer == null) {
        break missingId;
      }

      id = R.id.tvBirthdayDesc;
      TextView tvBirthdayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayDesc == null) {
        break missingId;
      }

      id = R.id.tvBirthdayError;
      TextView tvBirthdayError = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayError == null) {
        break missingId;
      }

      id = R.id.tvLater;
      AppCompatTextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tvSubscribeFidCondition;
      TextView tvSubscribeFidCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeFidCondition == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Any other root type fails
      // with ClassCastException rather than the missing-view message.
      return new FragmentFidelitySubscribeBinding((ConstraintLayout) rootView,
          bibiRegisterContainer, btSubscribeFid, btnConnect, editTextBirthdate, includeBibiCard,
          inputLayoutBirthdate, loader, registerBibiSwitch, subscribtionContainer, switchContainer,
          tvBirthdayDesc, tvBirthdayError, tvLater, tvSubscribeFidCondition, tvTitle);
    }
    // id still holds the ID of the failed lookup, and checks stop at the first miss: if both
    // btnConnect and tvTitle were absent, only btnConnect would be named. getResourceName renders
    // the ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
