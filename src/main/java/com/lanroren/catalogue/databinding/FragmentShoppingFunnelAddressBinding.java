/*
 * Inflates or wraps a view hierarchy whose root is a ConstraintLayout and gives callers typed
 * final references to thirty-four of its descendants, plus one nested binding object built over an
 * included sub-layout. Both inflate overloads inflate the layout and then call bind, the only path
 * that reaches the private constructor. bind looks up every child in a fixed order, stops at the
 * first lookup that returns null and throws NullPointerException naming that ID. Only when all are
 * found does it build the instance. Each call creates a new binding, and instances share nothing
 * but the views they point to.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentShoppingFunnelAddressBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind supplies it by casting its argument, so it is
   * the very view bind was called with.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object, not a view: bind finds the included view by ID and hands it to that
   * type's own bind, so its children are reached through this field's members.
   */
  @NonNull
  public final ItemAlcoolEthylotestSectionBinding alcoholContainer;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final MaterialCheckBox cbPostalAddress;

  @NonNull
  public final TextView codeEditLabel;

  @NonNull
  public final TextView detailsEditLabel;

  @NonNull
  public final TextInputEditText editTextAddressLabel;

  @NonNull
  public final TextInputEditText editTextCode;

  @NonNull
  public final TextInputEditText editTextComplement;

  @NonNull
  public final TextInputEditText editTextFloor;

  @NonNull
  public final TextInputEditText editTextPhone;

  @NonNull
  public final TextView floorEditLabel;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * Typed as plain View, so no specific widget class is required under this ID; any view found
   * satisfies the lookup.
   */
  @NonNull
  public final View headerSeparator;

  @NonNull
  public final TextInputLayout inputLayoutAddressLabel;

  @NonNull
  public final TextInputLayout inputLayoutCode;

  @NonNull
  public final TextInputLayout inputLayoutComplement;

  @NonNull
  public final TextInputLayout inputLayoutFloor;

  @NonNull
  public final TextInputLayout inputLayoutPhone;

  @NonNull
  public final ImageView ivArrowBack;

  /**
   * Declared with the app's own progress bar type, so the view under this ID must be an instance
   * of it or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final TextView multipleEditLabel;

  @NonNull
  public final TextView multipleModificationsLabel;

  @NonNull
  public final TextView phoneEditLabel;

  @NonNull
  public final ConstraintLayout registerContainer;

  @NonNull
  public final SwitchCompat registerSwitch;

  @NonNull
  public final MaterialCardView registeringAddressContainer;

  @NonNull
  public final MaterialCardView selectedDeliveryContainer;

  @NonNull
  public final TextView tvAddressSelected;

  @NonNull
  public final TextView tvEditAddress;

  @NonNull
  public final TextView tvRegisterLabel;

  @NonNull
  public final TextView tvSlotSelected;

  @NonNull
  public final TextView tvStep1Title;

  @NonNull
  public final TextView tvStep2Title;

  @NonNull
  public final TextView tvStep3Title;

  /**
   * Private, so the only way to get an instance is bind, which passes arguments in the same order
   * as these parameters. Swapping two parameters of the same type here would compile and silently
   * cross the fields.
   */
  private FragmentShoppingFunnelAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAlcoolEthylotestSectionBinding alcoholContainer, @NonNull Button btConfirm,
      @NonNull MaterialCheckBox cbPostalAddress, @NonNull TextView codeEditLabel,
      @NonNull TextView detailsEditLabel, @NonNull TextInputEditText editTextAddressLabel,
      @NonNull TextInputEditText editTextCode, @NonNull TextInputEditText editTextComplement,
      @NonNull TextInputEditText editTextFloor, @NonNull TextInputEditText editTextPhone,
      @NonNull TextView floorEditLabel, @NonNull LinearLayout header,
      @NonNull ConstraintLayout headerContainer, @NonNull View headerSeparator,
      @NonNull TextInputLayout inputLayoutAddressLabel, @NonNull TextInputLayout inputLayoutCode,
      @NonNull TextInputLayout inputLayoutComplement, @NonNull TextInputLayout inputLayoutFloor,
      @NonNull TextInputLayout inputLayoutPhone, @NonNull ImageView ivArrowBack,
      @NonNull LanrorenProgressBar loader, @NonNull TextView multipleEditLabel,
      @NonNull TextView multipleModificationsLabel, @NonNull TextView phoneEditLabel,
      @NonNull ConstraintLayout registerContainer, @NonNull SwitchCompat registerSwitch,
      @NonNull MaterialCardView registeringAddressContainer,
      @NonNull MaterialCardView selectedDeliveryContainer, @NonNull TextView tvAddressSelected,
      @NonNull TextView tvEditAddress, @NonNull TextView tvRegisterLabel,
      @NonNull TextView tvSlotSelected, @NonNull TextView tvStep1Title,
      @NonNull TextView tvStep2Title, @NonNull TextView tvStep3Title) {
    this.rootView = rootView;
    this.alcoholContainer = alcoholContainer;
    this.btConfirm = btConfirm;
    this.cbPostalAddress = cbPostalAddress;
    this.codeEditLabel = codeEditLabel;
    this.detailsEditLabel = detailsEditLabel;
    this.editTextAddressLabel = editTextAddressLabel;
    this.editTextCode = editTextCode;
    this.editTextComplement = editTextComplement;
    this.editTextFloor = editTextFloor;
    this.editTextPhone = editTextPhone;
    this.floorEditLabel = floorEditLabel;
    this.header = header;
    this.headerContainer = headerContainer;
    this.headerSeparator = headerSeparator;
    this.inputLayoutAddressLabel = inputLayoutAddressLabel;
    this.inputLayoutCode = inputLayoutCode;
    this.inputLayoutComplement = inputLayoutComplement;
    this.inputLayoutFloor = inputLayoutFloor;
    this.inputLayoutPhone = inputLayoutPhone;
    this.ivArrowBack = ivArrowBack;
    this.loader = loader;
    this.multipleEditLabel = multipleEditLabel;
    this.multipleModificationsLabel = multipleModificationsLabel;
    this.phoneEditLabel = phoneEditLabel;
    this.registerContainer = registerContainer;
    this.registerSwitch = registerSwitch;
    this.registeringAddressContainer = registeringAddressContainer;
    this.selectedDeliveryContainer = selectedDeliveryContainer;
    this.tvAddressSelected = tvAddressSelected;
    this.tvEditAddress = tvEditAddress;
    this.tvRegisterLabel = tvRegisterLabel;
    this.tvSlotSelected = tvSlotSelected;
    this.tvStep1Title = tvStep1Title;
    this.tvStep2Title = tvStep2Title;
    this.tvStep3Title = tvStep3Title;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type, narrowing the View return type
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingFunnelAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container; callers must add it to a hierarchy themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingFunnelAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent only
    // supplies layout parameters during inflation, and the add happens in one explicit place
    // below.
    View root = inflater.inflate(R.layout.fragment_shopping_funnel_address, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or addView throws NullPointerException
      // before any binding is made; with false, parent may be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingFunnelAddressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this block and skips the return, so control reaches the
    // throw below only with id set to the ID that was not found.
    missingId: {
      // id is assigned before each lookup, and this ordering is what makes the error name correct;
      // a lookup added without first updating id would report the previous view's ID.
      id = R.ViewIds.alcoholContainer;
      // Kept as a plain View here because the typed wrapper is created on the next step only after
      // the null check passes.
      View alcoholContainer = ViewBindings.findChildViewById(rootView, id);
      if (alcoholContainer == null) {
        break missingId;
      }
      // Anything this call throws propagates straight out of bind, and none of the later lookups
      // run. The nested binding is built before the remaining views are checked, so it is
      // discarded if one of them turns out to be missing.
      ItemAlcoolEthylotestSectionBinding binding_alcoholContainer = ItemAlcoolEthylotestSectionBinding.bind(alcoholContainer);

      id = R.ViewIds.btConfirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.ViewIds.cbPostalAddress;
      // As with every typed lookup, a view of a different class under this ID fails with
      // ClassCastException at the assignment rather than being reported as missing.
      MaterialCheckBox cbPostalAddress = ViewBindings.findChildViewById(rootView, id);
      if (cbPostalAddress == null) {
        break missingId;
      }

      id = R.ViewIds.codeEditLabel;
      TextView codeEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeEditLabel == null) {
        break missingId;
      }

      id = R.ViewIds.detailsEditLabel;
      TextView detailsEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsEditLabel == null) {
        break missingId;
      }

      id = R.ViewIds.editTextAddressLabel;
      TextInputEditText editTextAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddressLabel == null) {
        break missingId;
      }

      id = R.ViewIds.editTextCode;
      TextInputEditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.ViewIds.editTextComplement;
      TextInputEditText editTextComplement = ViewBindings.findChildViewById(rootView, id);
      if (editTextComplement == null) {
        break missingId;
      }

      id = R.ViewIds.editTextFloor;
      TextInputEditText editTextFloor = ViewBindings.findChildViewById(rootView, id);
      if (editTextFloor == null) {
        break missingId;
      }

      id = R.ViewIds.editTextPhone;
      TextInputEditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.ViewIds.floorEditLabel;
      TextView floorEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorEditLabel == null) {
        break missingId;
      }

      id = R.ViewIds.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.ViewIds.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.ViewIds.headerSeparator;
      // No cast beyond View happens, so this lookup fails only when nothing with the ID exists
      // under the root.
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutAddressLabel;
      TextInputLayout inputLayoutAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddressLabel == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutCode;
      TextInputLayout inputLayoutCode = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutCode == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutComplement;
      TextInputLayout inputLayoutComplement = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutComplement == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutFloor;
      TextInputLayout inputLayoutFloor = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFloor == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutPhone;
      TextInputLayout inputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhone == null) {
        break missingId;
      }

      id = R.ViewIds.ivArrowBack;
      ImageView ivArrowBack = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBack == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.multipleEditLabel;
      TextView multipleEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (multipleEditLabel == null) {
        break missingId;
      }

      id = R.ViewIds.multipleModificationsLabel;
      TextView multipleModificationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (multipleModificationsLabel == null) {
        break missingId;
      }

      id = R.ViewIds.phoneEditLabel;
      TextView phoneEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditLabel == null) {
        break missingId;
      }

      id = R.ViewIds.registerContainer;
      ConstraintLayout registerContainer = ViewBindings.findChildViewById(rootView, id);
      if (registerContainer == null) {
        break missingId;
      }

      id = R.ViewIds.registerSwitch;
      // Declared as the AppCompat switch, so a framework Switch under this ID would not satisfy
      // the cast, since neither class extends the other.
      SwitchCompat registerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (registerSwitch == null) {
        break missingId;
      }

      id = R.ViewIds.registeringAddressContainer;
      MaterialCardView registeringAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (registeringAddressContainer == null) {
        break missingId;
      }

      id = R.ViewIds.selectedDeliveryContainer;
      MaterialCardView selectedDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedDeliveryContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvAddressSelected;
      TextView tvAddressSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSelected == null) {
        break missingId;
      }

      id = R.ViewIds.tvEditAddress;
      TextView tvEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAddress == null) {
        break missingId;
      }

      id = R.ViewIds.tvRegisterLabel;
      TextView tvRegisterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvSlotSelected;
      TextView tvSlotSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotSelected == null) {
        break missingId;
      }

      id = R.ViewIds.tvStep1Title;
      TextView tvStep1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Title == null) {
        break missingId;
      }

      id = R.ViewIds.tvStep2Title;
      TextView tvStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Title == null) {
        break missingId;
      }

      id = R.ViewIds.tvStep3Title;
      TextView tvStep3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Title == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout. This cast runs only after all thirty-five lookups succeed, so a wrong
      // root with complete children still fails here.
      return new FragmentShoppingFunnelAddressBinding((ConstraintLayout) rootView,
          binding_alcoholContainer, btConfirm, cbPostalAddress, codeEditLabel, detailsEditLabel,
          editTextAddressLabel, editTextCode, editTextComplement, editTextFloor, editTextPhone,
          floorEditLabel, header, headerContainer, headerSeparator, inputLayoutAddressLabel,
          inputLayoutCode, inputLayoutComplement, inputLayoutFloor, inputLayoutPhone, ivArrowBack,
          loader, multipleEditLabel, multipleModificationsLabel, phoneEditLabel, registerContainer,
          registerSwitch, registeringAddressContainer, selectedDeliveryContainer,
          tvAddressSelected, tvEditAddress, tvRegisterLabel, tvSlotSelected, tvStep1Title,
          tvStep2Title, tvStep3Title);
    }
    // Example: if the lookups up to headerContainer succeed and headerSeparator's returns null, id
    // still holds R.ViewIds.headerSeparator. getResourceName turns that into a name of the form
    // package:type/entry for the message, and the remaining lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name; getResourceName itself
    // throws Resources.NotFoundException if the ID has no name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
