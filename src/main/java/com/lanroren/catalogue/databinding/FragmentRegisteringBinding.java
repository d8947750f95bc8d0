/*
 * Builds typed references to the views of the registering screen's layout by looking each child up
 * by id under one root view. The two inflate methods create the view tree from
 * R.layout.fragment_registering and pass its root to bind. bind looks up the ids one after another
 * in a fixed order, then either calls the private constructor with all the found views or throws,
 * naming the first id it could not find. All fields are final and set once in the constructor, so
 * a binding always describes exactly the tree it was bound to; callers read the public fields and
 * getRoot() and never reassign them.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.lanroren.catalogue.utils.components.LanrorenTextInputLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Gives direct, typed access to 48 child views plus the root. A complete instance can only be
 * obtained through bind, and the inflate methods pass through bind too.
 */
public final class FragmentRegisteringBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot(). Its type comes from the cast in bind, so the
   * layout's root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are read by callers as plain references. None of them is null once a binding
   * exists, because bind refuses to construct one while any lookup has failed.
   */
  @NonNull
  public final Button btnValidate;

  @NonNull
  public final CheckBox checkboxAdvertising;

  @NonNull
  public final TextInputEditText editTextBirthdate;

  @NonNull
  public final TextInputEditText editTextConfirmationPassword;

  @NonNull
  public final TextInputEditText editTextFidelity;

  @NonNull
  public final TextInputEditText editTextFirstname;

  @NonNull
  public final TextInputEditText editTextMail;

  @NonNull
  public final TextInputEditText editTextMentorCode;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextInputEditText editTextPhone;

  @NonNull
  public final LinearLayout fidelityContainer;

  @NonNull
  public final LinearLayout fragmentRegisteringLlOptin;

  @NonNull
  public final RadioButton fragmentRegisteringRadioButtonMailNo;

  @NonNull
  public final RadioButton fragmentRegisteringRadioButtonMailYes;

  @NonNull
  public final RadioButton fragmentRegisteringRadioButtonSmsNo;

  @NonNull
  public final RadioButton fragmentRegisteringRadioButtonSmsYes;

  @NonNull
  public final RadioGroup fragmentRegisteringRadioGroupMail;

  @NonNull
  public final RadioGroup fragmentRegisteringRadioGroupSms;

  /**
   * Each input layout is looked up by its own id, independently of the edit text with the matching
   * name. Removing either one from the layout therefore breaks bind, even if the other is still
   * present.
   */
  @NonNull
  public final LanrorenTextInputLayout inputLayoutBirthdate;

  @NonNull
  public final LanrorenTextInputLayout inputLayoutConfirmationPassword;

  @NonNull
  public final LanrorenTextInputLayout inputLayoutFidelity;

  @NonNull
  public final LanrorenTextInputLayout inputLayoutFirstname;

  @NonNull
  public final LanrorenTextInputLayout inputLayoutMail;

  @NonNull
  public final LanrorenTextInputLayout inputLayoutMentorCode;

  @NonNull
  public final LanrorenTextInputLayout inputLayoutName;

  @NonNull
  public final LanrorenTextInputLayout inputLayoutPassword;

  @NonNull
  public final LanrorenTextInputLayout inputLayoutPhone;

  @NonNull
  public final LinearLayout inputsContainer;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final LinearLayout mentoringContainer;

  @NonNull
  public final LinearLayout passwordRequirementsContainer;

  @NonNull
  public final LinearProgressIndicator registeringProgress;

  @NonNull
  public final RecyclerView rvAdvantagesExemples;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat switchFidelity;

  @NonNull
  public final SwitchCompat switchMentoring;

  /**
   * Looked up and required like every other field, so deleting this view or renaming its id in the
   * layout makes bind fail at its lookup.
   */
  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvFidelityInfo;

  @NonNull
  public final TextView tvLengthRequirement;

  @NonNull
  public final TextView tvMentorCodeSuccess;

  @NonNull
  public final TextView tvNumberRequirement;

  /**
   * The only field typed AppCompatTextView rather than TextView. The view with this id in the
   * inflated tree must be an instance of that class, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvOptinError;

  @NonNull
  public final TextView tvPasswordError;

  @NonNull
  public final TextView tvPasswordTextCaseRequirement;

  @NonNull
  public final TextView tvRgpd;

  @NonNull
  public final TextView tvSpecialCharRequirement;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Private, so bind is its only caller. Many neighbouring parameters share a type (nine
   * TextInputEditText, nine LanrorenTextInputLayout, several TextView). If the argument order in
   * bind is swapped, it still compiles but silently stores the wrong view in a field, so keep both
   * lists in the same order.
   */
  private FragmentRegisteringBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnValidate,
      @NonNull CheckBox checkboxAdvertising, @NonNull TextInputEditText editTextBirthdate,
      @NonNull TextInputEditText editTextConfirmationPassword,
      @NonNull TextInputEditText editTextFidelity, @NonNull TextInputEditText editTextFirstname,
      @NonNull TextInputEditText editTextMail, @NonNull TextInputEditText editTextMentorCode,
      @NonNull TextInputEditText editTextName, @NonNull TextInputEditText editTextPassword,
      @NonNull TextInputEditText editTextPhone, @NonNull LinearLayout fidelityContainer,
      @NonNull LinearLayout fragmentRegisteringLlOptin,
      @NonNull RadioButton fragmentRegisteringRadioButtonMailNo,
      @NonNull RadioButton fragmentRegisteringRadioButtonMailYes,
      @NonNull RadioButton fragmentRegisteringRadioButtonSmsNo,
      @NonNull RadioButton fragmentRegisteringRadioButtonSmsYes,
      @NonNull RadioGroup fragmentRegisteringRadioGroupMail,
      @NonNull RadioGroup fragmentRegisteringRadioGroupSms,
      @NonNull LanrorenTextInputLayout inputLayoutBirthdate,
      @NonNull LanrorenTextInputLayout inputLayoutConfirmationPassword,
      @NonNull LanrorenTextInputLayout inputLayoutFidelity,
      @NonNull LanrorenTextInputLayout inputLayoutFirstname,
      @NonNull LanrorenTextInputLayout inputLayoutMail,
      @NonNull LanrorenTextInputLayout inputLayoutMentorCode,
      @NonNull LanrorenTextInputLayout inputLayoutName,
      @NonNull LanrorenTextInputLayout inputLayoutPassword,
      @NonNull LanrorenTextInputLayout inputLayoutPhone, @NonNull LinearLayout inputsContainer,
      @NonNull LanrorenProgressBar loader, @NonNull LinearLayout mentoringContainer,
      @NonNull LinearLayout passwordRequirementsContainer,
      @NonNull LinearProgressIndicator registeringProgress, @NonNull RecyclerView rvAdvantagesExemples,
      @NonNull ScrollView scrollView, @NonNull SwitchCompat switchFidelity,
      @NonNull SwitchCompat switchMentoring, @NonNull TextView textView6,
      @NonNull TextView tvFidelityInfo, @NonNull TextView tvLengthRequirement,
      @NonNull TextView tvMentorCodeSuccess, @NonNull TextView tvNumberRequirement,
      @NonNull AppCompatTextView tvOptinError, @NonNull TextView tvPasswordError,
      @NonNull TextView tvPasswordTextCaseRequirement, @NonNull TextView tvRgpd,
      @NonNull TextView tvSpecialCharRequirement, @NonNull TextView tvSubTitle) {
    // Plain assignments with no checks of their own. The non-null guarantee on these fields comes
    // entirely from the null checks in bind before this constructor runs.
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.checkboxAdvertising = checkboxAdvertising;
    this.editTextBirthdate = editTextBirthdate;
    this.editTextConfirmationPassword = editTextConfirmationPassword;
    this.editTextFidelity = editTextFidelity;
    this.editTextFirstname = editTextFirstname;
    this.editTextMail = editTextMail;
    this.editTextMentorCode = editTextMentorCode;
    this.editTextName = editTextName;
    this.editTextPassword = editTextPassword;
    this.editTextPhone = editTextPhone;
    this.fidelityContainer = fidelityContainer;
    this.fragmentRegisteringLlOptin = fragmentRegisteringLlOptin;
    this.fragmentRegisteringRadioButtonMailNo = fragmentRegisteringRadioButtonMailNo;
    this.fragmentRegisteringRadioButtonMailYes = fragmentRegisteringRadioButtonMailYes;
    this.fragmentRegisteringRadioButtonSmsNo = fragmentRegisteringRadioButtonSmsNo;
    this.fragmentRegisteringRadioButtonSmsYes = fragmentRegisteringRadioButtonSmsYes;
    this.fragmentRegisteringRadioGroupMail = fragmentRegisteringRadioGroupMail;
    this.fragmentRegisteringRadioGroupSms = fragmentRegisteringRadioGroupSms;
    this.inputLayoutBirthdate = inputLayoutBirthdate;
    this.inputLayoutConfirmationPassword = inputLayoutConfirmationPassword;
    this.inputLayoutFidelity = inputLayoutFidelity;
    this.inputLayoutFirstname = inputLayoutFirstname;
    this.inputLayoutMail = inputLayoutMail;
    this.inputLayoutMentorCode = inputLayoutMentorCode;
    this.inputLayoutName = inputLayoutName;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutPhone = inputLayoutPhone;
    this.inputsContainer = inputsContainer;
    this.loader = loader;
    this.mentoringContainer = mentoringContainer;
    this.passwordRequirementsContainer = passwordRequirementsContainer;
    this.registeringProgress = registeringProgress;
    this.rvAdvantagesExemples = rvAdvantagesExemples;
    this.scrollView = scrollView;
    this.switchFidelity = switchFidelity;
    this.switchMentoring = switchMentoring;
    this.textView6 = textView6;
    this.tvFidelityInfo = tvFidelityInfo;
    this.tvLengthRequirement = tvLengthRequirement;
    this.tvMentorCodeSuccess = tvMentorCodeSuccess;
    this.tvNumberRequirement = tvNumberRequirement;
    this.tvOptinError = tvOptinError;
    this.tvPasswordError = tvPasswordError;
    this.tvPasswordTextCaseRequirement = tvPasswordTextCaseRequirement;
    this.tvRgpd = tvRgpd;
    this.tvSpecialCharRequirement = tvSpecialCharRequirement;
    this.tvSubTitle = tvSubTitle;
  }

  /**
   * Satisfies ViewBinding. It returns the same ConstraintLayout that bind received, so callers
   * that need a plain View can hand this to a fragment or a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that passes a null parent and false. The inflated tree is left unattached,
   * and no parent is available to generate layout params for the root element.
   */
  @NonNull
  public static FragmentRegisteringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the parent is dereferenced directly
   * when the root is attached.
   */
  @NonNull
  public static FragmentRegisteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. With true,
    // LayoutInflater returns the parent instead of the new root, and bind would then search the
    // wrong view and cast it to ConstraintLayout. Passing parent still lets the inflater build
    // layout params from it.
    View root = inflater.inflate(R.layout.fragment_registering, parent, false);
    // Attaching by hand keeps root pointing at the inflated layout's root. The view is added
    // before bind runs, so a failed lookup throws while the new tree is already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each inflate path ends in bind, so a layout missing any required id throws here rather than
    // returning a partial binding.
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere, as long as it has the expected root
   * type and all 48 ids. It never returns null: it either returns a full binding or throws.
   */
  @NonNull
  public static FragmentRegisteringBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // Labeled block used as a forward jump. Every failed lookup breaks out of it to the error path
    // below, and the return at the end of the block is the only normal exit. Because id is
    // reassigned before each lookup, id holds the failing id at the moment of the break.
    missingId: {
      // Lookups run in this fixed order, and the first null stops the rest. For example, if both
      // btnValidate and tvSubTitle are absent, only btnValidate is reported, and the later lookups
      // are never tried.
      id = R.ViewIds.btnValidate;
      // findChildViewById is generic, so the result is cast to the declared local type here. A
      // view that exists under this id but has another class raises a ClassCastException at this
      // line instead of being reported as missing.
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.ViewIds.checkboxAdvertising;
      CheckBox checkboxAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAdvertising == null) {
        break missingId;
      }

      id = R.ViewIds.editTextBirthdate;
      TextInputEditText editTextBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (editTextBirthdate == null) {
        break missingId;
      }

      id = R.ViewIds.editTextConfirmationPassword;
      TextInputEditText editTextConfirmationPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmationPassword == null) {
        break missingId;
      }

      id = R.ViewIds.editTextFidelity;
      TextInputEditText editTextFidelity = ViewBindings.findChildViewById(rootView, id);
      if (editTextFidelity == null) {
        break missingId;
      }

      id = R.ViewIds.editTextFirstname;
      TextInputEditText editTextFirstname = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstname == null) {
        break missingId;
      }

      id = R.ViewIds.editTextMail;
      TextInputEditText editTextMail = ViewBindings.findChildViewById(rootView, id);
      if (editTextMail == null) {
        break missingId;
      }

      id = R.ViewIds.editTextMentorCode;
      TextInputEditText editTextMentorCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextMentorCode == null) {
        break missingId;
      }

      id = R.ViewIds.editTextName;
      TextInputEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.ViewIds.editTextPassword;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.ViewIds.editTextPhone;
      TextInputEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.ViewIds.fidelityContainer;
      LinearLayout fidelityContainer = ViewBindings.findChildViewById(rootView, id);
      if (fidelityContainer == null) {
        break missingId;
      }

      // Ids containing underscores, such as fragmentRegistering_ll_optin, keep their layout
      // spelling here, while the Java local and field use a camel-case form. Renaming the id in
      // the layout means updating this reference, not the field name.
      id = R.ViewIds.fragmentRegistering_ll_optin;
      LinearLayout fragmentRegisteringLlOptin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisteringLlOptin == null) {
        break missingId;
      }

      // The four radio buttons and the two radio groups below are looked up separately by id.
      // Their grouping in the layout is not checked here; only their presence and class are.
      id = R.ViewIds.fragmentRegistering_radioButtonMail_no;
      RadioButton fragmentRegisteringRadioButtonMailNo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisteringRadioButtonMailNo == null) {
        break missingId;
      }

      id = R.ViewIds.fragmentRegistering_radioButtonMail_yes;
      RadioButton fragmentRegisteringRadioButtonMailYes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisteringRadioButtonMailYes == null) {
        break missingId;
      }

      id = R.ViewIds.fragmentRegistering_radioButtonSms_no;
      RadioButton fragmentRegisteringRadioButtonSmsNo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisteringRadioButtonSmsNo == null) {
        break missingId;
      }

      id = R.ViewIds.fragmentRegistering_radioButtonSms_yes;
      RadioButton fragmentRegisteringRadioButtonSmsYes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisteringRadioButtonSmsYes == null) {
        break missingId;
      }

      id = R.ViewIds.fragmentRegistering_radioGroup_mail;
      RadioGroup fragmentRegisteringRadioGroupMail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisteringRadioGroupMail == null) {
        break missingId;
      }

      id = R.ViewIds.fragmentRegistering_radioGroup_sms;
      RadioGroup fragmentRegisteringRadioGroupSms = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegisteringRadioGroupSms == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutBirthdate;
      LanrorenTextInputLayout inputLayoutBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBirthdate == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutConfirmationPassword;
      LanrorenTextInputLayout inputLayoutConfirmationPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutConfirmationPassword == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutFidelity;
      LanrorenTextInputLayout inputLayoutFidelity = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFidelity == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutFirstname;
      LanrorenTextInputLayout inputLayoutFirstname = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFirstname == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutMail;
      LanrorenTextInputLayout inputLayoutMail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMail == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutMentorCode;
      LanrorenTextInputLayout inputLayoutMentorCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMentorCode == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutName;
      LanrorenTextInputLayout inputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutName == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutPassword;
      LanrorenTextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutPhone;
      LanrorenTextInputLayout inputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhone == null) {
        break missingId;
      }

      id = R.ViewIds.inputsContainer;
      LinearLayout inputsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputsContainer == null) {
        break missingId;
      }

      // Resolved the same way as the framework views. The view in the layout under this id must be
      // a LanrorenProgressBar or one of its subclasses, or the cast fails.
      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.mentoringContainer;
      LinearLayout mentoringContainer = ViewBindings.findChildViewById(rootView, id);
      if (mentoringContainer == null) {
        break missingId;
      }

      id = R.ViewIds.passwordRequirementsContainer;
      LinearLayout passwordRequirementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.registeringProgress;
      LinearProgressIndicator registeringProgress = ViewBindings.findChildViewById(rootView, id);
      if (registeringProgress == null) {
        break missingId;
      }

      id = R.ViewIds.rvAdvantagesExemples;
      RecyclerView rvAdvantagesExemples = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvantagesExemples == null) {
        break missingId;
      }

      // The scroll view is fetched as a descendant like the others, so the root is still the
      // ConstraintLayout even though scrolling content sits inside this child.
      id = R.ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.switchFidelity;
      SwitchCompat switchFidelity = ViewBindings.findChildViewById(rootView, id);
      if (switchFidelity == null) {
        break missingId;
      }

      id = R.ViewIds.switchMentoring;
      SwitchCompat switchMentoring = ViewBindings.findChildViewById(rootView, id);
      if (switchMentoring == null) {
        break missingId;
      }

      id = R.ViewIds.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.ViewIds.tvFidelityInfo;
      TextView tvFidelityInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFidelityInfo == null) {
        break missingId;
      }

      id = R.ViewIds.tvLengthRequirement;
      TextView tvLengthRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthRequirement == null) {
        break missingId;
      }

      id = R.ViewIds.tvMentorCodeSuccess;
      TextView tvMentorCodeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvMentorCodeSuccess == null) {
        break missingId;
      }

      id = R.ViewIds.tvNumberRequirement;
      TextView tvNumberRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberRequirement == null) {
        break missingId;
      }

      id = R.ViewIds.tvOptinError;
      AppCompatTextView tvOptinError = ViewBindings.findChildViewById(rootView, id);
      if (tvOptinError == null) {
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

      id = R.ViewIds.tvRgpd;
      TextView tvRgpd = ViewBindings.findChildViewById(rootView, id);
      if (tvRgpd == null) {
        break missingId;
      }

      id = R.ViewIds.tvSpecialCharRequirement;
      TextView tvSpecialCharRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialCharRequirement == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means all 48 ids resolved to views of the declared
      // types.
      id = R.ViewIds.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A tree whose root is not a
      // ConstraintLayout therefore passes all the id checks and then fails here with a
      // ClassCastException rather than the missing-view message.
      return new FragmentRegisteringBinding((ConstraintLayout) rootView, btnValidate,
          checkboxAdvertising, editTextBirthdate, editTextConfirmationPassword, editTextFidelity,
          editTextFirstname, editTextMail, editTextMentorCode, editTextName, editTextPassword,
          editTextPhone, fidelityContainer, fragmentRegisteringLlOptin,
          fragmentRegisteringRadioButtonMailNo, fragmentRegisteringRadioButtonMailYes,
          fragmentRegisteringRadioButtonSmsNo, fragmentRegisteringRadioButtonSmsYes,
          fragmentRegisteringRadioGroupMail, fragmentRegisteringRadioGroupSms,
          inputLayoutBirthdate, inputLayoutConfirmationPassword, inputLayoutFidelity,
          inputLayoutFirstname, inputLayoutMail, inputLayoutMentorCode, inputLayoutName,
          inputLayoutPassword, inputLayoutPhone, inputsContainer, loader, mentoringContainer,
          passwordRequirementsContainer, registeringProgress, rvAdvantagesExemples, scrollView,
          switchFidelity, switchMentoring, textView6, tvFidelityInfo, tvLengthRequirement,
          tvMentorCodeSuccess, tvNumberRequirement, tvOptinError, tvPasswordError,
          tvPasswordTextCaseRequirement, tvRgpd, tvSpecialCharRequirement, tvSubTitle);
    }
    // Reached only through a break, with id holding the lookup that returned null. getResourceName
    // turns the int into the full resource name, with package, type and entry name, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a broken layout fails at bind
    // time, inside inflate or bind, rather than later at the first use of a field. The message
    // ends with the resolved name, for example the entry btnValidate when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
