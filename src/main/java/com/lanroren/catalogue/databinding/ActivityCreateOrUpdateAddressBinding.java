/*
 * Exposes the views of the address create-or-update layout as typed final fields. The inflate
 * overloads inflate R.layout.activity_create_or_update_address and hand the root to bind. bind
 * looks up twenty-one children in a fixed order, each into a local of its declared type, and
 * constructs the binding only when every lookup returns a view. Otherwise it throws a
 * NullPointerException naming the first missing id. The fields mix several widget types, Material
 * text fields alongside AppCompat views, a switch and a scroll container, so the layout's view
 * classes must match these declarations.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityCreateOrUpdateAddressBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind casts it to ConstraintLayout as the last step, so a layout
   * whose root is another class fails with ClassCastException even when every child exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatTextView, not Button, so the view with this id in the layout must be that
   * class or a subclass for the typed lookup in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView btDelete;

  @NonNull
  public final Button btValidate;

  @NonNull
  public final LinearLayout containerMainAddress;

  /**
   * Unlike the other edit fields, which are TextInputEditText, this one is an
   * AppCompatAutoCompleteTextView; code written against the other fields' type does not apply to
   * it.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView editTextAddress;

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
  public final LinearLayout header;

  @NonNull
  public final TextInputLayout inputLayoutAddress;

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

  /**
   * Filled from the resource id iv_back, not ivBack, so a missing back view is reported under the
   * name iv_back.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat switchPostal;

  @NonNull
  public final TextView tvTitle;

  private ActivityCreateOrUpdateAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btDelete, @NonNull Button btValidate,
      @NonNull LinearLayout containerMainAddress,
      @NonNull AppCompatAutoCompleteTextView editTextAddress,
      @NonNull TextInputEditText editTextAddressLabel, @NonNull TextInputEditText editTextCode,
      @NonNull TextInputEditText editTextComplement, @NonNull TextInputEditText editTextFloor,
      @NonNull TextInputEditText editTextPhone, @NonNull LinearLayout header,
      @NonNull TextInputLayout inputLayoutAddress,
      @NonNull TextInputLayout inputLayoutAddressLabel,
      @NonNull TextInputLayout inputLayoutCode, @NonNull TextInputLayout inputLayoutComplement,
      @NonNull TextInputLayout inputLayoutFloor, @NonNull TextInputLayout inputLayoutPhone,
      @NonNull ImageView ivBack, @NonNull LanrorenProgressBar loader,
      @NonNull ScrollView scrollView, @NonNull SwitchCompat switchPostal,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.btValidate = btValidate;
    this.containerMainAddress = containerMainAddress;
    this.editTextAddress = editTextAddress;
    this.editTextAddressLabel = editTextAddressLabel;
    this.editTextCode = editTextCode;
    this.editTextComplement = editTextComplement;
    this.editTextFloor = editTextFloor;
    this.editTextPhone = editTextPhone;
    this.header = header;
    this.inputLayoutAddress = inputLayoutAddress;
    this.inputLayoutAddressLabel = inputLayoutAddressLabel;
    this.inputLayoutCode = inputLayoutCode;
    this.inputLayoutComplement = inputLayoutComplement;
    this.inputLayoutFloor = inputLayoutFloor;
    this.inputLayoutPhone = inputLayoutPhone;
    this.ivBack = ivBack;
    this.loader = loader;
    this.scrollView = scrollView;
    this.switchPostal = switchPostal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no LayoutParams from a parent and nothing is attached;
   * the caller decides where getRoot goes.
   */
  @NonNull
  public static ActivityCreateOrUpdateAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by hand after inflating with attachToRoot false, so the binding always
   * wraps the layout root rather than parent. Passing attachToParent true with a null parent makes
   * addView throw NullPointerException. With a non-null parent and false, the parent is used only
   * to build the root's LayoutParams.
   */
  @NonNull
  public static ActivityCreateOrUpdateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_or_update_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that has these ids among the descendants of rootView, so it also binds a
   * layout inflated elsewhere. The search covers rootView's children, not rootView itself.
   */
  @NonNull
  public static ActivityCreateOrUpdateAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order and stop at the first failure. For example, if both header
    // and tvTitle were absent, id would hold header's id when the block is left, and tvTitle would
    // never be searched.
    missingId: {
      id = R.ViewIds.btDelete;
      AppCompatTextView btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.ViewIds.btValidate;
      Button btValidate = ViewBindings.findChildViewById(rootView, id);
      if (btValidate == null) {
        break missingId;
      }

      id = R.ViewIds.containerMainAddress;
      LinearLayout containerMainAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerMainAddress == null) {
        break missingId;
      }

      id = R.ViewIds.editTextAddress;
      // The lookup is generic, and assigning to this typed local casts the result. A view with
      // this id but of an unrelated class throws ClassCastException here instead of breaking out
      // as missing.
      AppCompatAutoCompleteTextView editTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress == null) {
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

      id = R.ViewIds.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutAddress;
      TextInputLayout inputLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddress == null) {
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

      // This id's resource name differs from the field it fills (ivBack), unlike every other
      // lookup in this method, so matching layout ids to fields by name does not hold here.
      id = R.ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.switchPostal;
      SwitchCompat switchPostal = ViewBindings.findChildViewById(rootView, id);
      if (switchPostal == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null. The order of arguments must
      // match the private constructor's parameter order, since several neighbouring parameters
      // share a type and a swap would still compile.
      return new ActivityCreateOrUpdateAddressBinding((ConstraintLayout) rootView, btDelete,
          btValidate, containerMainAddress, editTextAddress, editTextAddressLabel, editTextCode,
          editTextComplement, editTextFloor, editTextPhone, header, inputLayoutAddress,
          inputLayoutAddressLabel, inputLayoutCode, inputLayoutComplement, inputLayoutFloor,
          inputLayoutPhone, ivBack, loader, scrollView, switchPostal, tvTitle);
    }
    // getResourceName converts the numeric id kept from the failed lookup into its
    // "package:id/entry" name; it runs only on this failure path, never on a successful bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
