/*
 * Binds one address card built from the item_address layout: a CardView root holding a delete
 * button, a container layout and four text views. inflate builds the tree and hands it to bind.
 * bind finds the six child views by id in a fixed order and stores them in public final fields for
 * direct access. If any lookup fails, bind throws a NullPointerException naming the first missing
 * id, so no binding is built with a view absent.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageButton ibDelete;

  @NonNull
  public final LinearLayout mainAddressContainer;

  @NonNull
  public final AppCompatTextView tvADdress;

  @NonNull
  public final AppCompatTextView tvComplementaryInformations;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPostal;

  /**
   * Only bind calls this constructor, after checking every argument for null.
   */
  private ItemAddressBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageButton ibDelete, @NonNull LinearLayout mainAddressContainer,
      @NonNull AppCompatTextView tvADdress, @NonNull AppCompatTextView tvComplementaryInformations,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPostal) {
    this.rootView = rootView;
    this.ibDelete = ibDelete;
    this.mainAddressContainer = mainAddressContainer;
    this.tvADdress = tvADdress;
    this.tvComplementaryInformations = tvComplementaryInformations;
    this.tvName = tvName;
    this.tvPostal = tvPostal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout parameters for the CardView root. The false flag
    // defers attaching to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run ibDelete, mainAddressContainer, tvADdress, tvComplementaryInformations, tvName,
    // tvPostal, and the first null breaks out with id set to that view's id. For instance, if only
    // tvName is missing, four lookups succeed, id ends at tvName's id, and tvPostal is not
    // searched.
    missingId: {
      id = R.ViewIds.ibDelete;
      AppCompatImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.ViewIds.mainAddressContainer;
      LinearLayout mainAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainAddressContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvADdress;
      AppCompatTextView tvADdress = ViewBindings.findChildViewById(rootView, id);
      if (tvADdress == null) {
        break missingId;
      }

      id = R.ViewIds.tvComplementaryInformations;
      AppCompatTextView tvComplementaryInformations = ViewBindings.findChildViewById(rootView, id);
      if (tvComplementaryInformations == null) {
        break missingId;
      }

      id = R.ViewIds.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.ViewIds.tvPostal;
      AppCompatTextView tvPostal = ViewBindings.findChildViewById(rootView, id);
      if (tvPostal == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ItemAddressBinding((CardView) rootView, ibDelete, mainAddressContainer, tvADdress,
          tvComplementaryInformations, tvName, tvPostal);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
