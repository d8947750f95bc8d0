/*
 * Gives typed access to the views of the item_order_help_cartitem layout: a LinearLayoutCompat
 * root with eleven required children, among them a CheckBox, a Button, an ImageButton, an
 * ImageView, four TextViews, two nested LinearLayoutCompat containers and a RecyclerView. inflate
 * builds that layout and passes the root to bind, which resolves each child by id in a fixed order
 * and throws on the first one absent. A binding therefore exists only when all eleven are present,
 * and callers use the public fields with no further lookups.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemOrderHelpCartitemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btAddPhoto;

  @NonNull
  public final CheckBox cbSelected;

  /**
   * Both containers are required lookups like the leaf widgets, so removing either id from the
   * layout makes bind throw.
   */
  @NonNull
  public final LinearLayoutCompat complementContainer;

  @NonNull
  public final ImageButton ibDeletePicture;

  @NonNull
  public final ImageView ivProductPicture;

  @NonNull
  public final LinearLayoutCompat productContainer;

  /**
   * The binding holds the RecyclerView only; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvCheckables;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Parameters follow the field order, which is also the lookup order in bind apart from the root;
   * bind supplies every argument non-null.
   */
  private ItemOrderHelpCartitemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btAddPhoto, @NonNull CheckBox cbSelected,
      @NonNull LinearLayoutCompat complementContainer, @NonNull ImageButton ibDeletePicture,
      @NonNull ImageView ivProductPicture, @NonNull LinearLayoutCompat productContainer,
      @NonNull RecyclerView rvCheckables, @NonNull TextView tvBrand, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.btAddPhoto = btAddPhoto;
    this.cbSelected = cbSelected;
    this.complementContainer = complementContainer;
    this.ibDeletePicture = ibDeletePicture;
    this.ivProductPicture = ivProductPicture;
    this.productContainer = productContainer;
    this.rvCheckables = rvCheckables;
    this.tvBrand = tvBrand;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHelpCartitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the layout's root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHelpCartitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, then added explicitly below; a true
    // attachToParent requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_order_help_cartitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHelpCartitemBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups run from btAddPhoto through tvQuantity and stop at the first absent id, so with
      // both cbSelected and tvPrice missing the message names cbSelected and tvPrice is never
      // checked.
      id = R.ViewIds.btAddPhoto;
      Button btAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btAddPhoto == null) {
        break missingId;
      }

      id = R.ViewIds.cbSelected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.ViewIds.complementContainer;
      LinearLayoutCompat complementContainer = ViewBindings.findChildViewById(rootView, id);
      if (complementContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ibDeletePicture;
      ImageButton ibDeletePicture = ViewBindings.findChildViewById(rootView, id);
      if (ibDeletePicture == null) {
        break missingId;
      }

      id = R.ViewIds.ivProductPicture;
      ImageView ivProductPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivProductPicture == null) {
        break missingId;
      }

      id = R.ViewIds.productContainer;
      LinearLayoutCompat productContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContainer == null) {
        break missingId;
      }

      id = R.ViewIds.rvCheckables;
      RecyclerView rvCheckables = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckables == null) {
        break missingId;
      }

      id = R.ViewIds.tvBrand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.ViewIds.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.ViewIds.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // The cast happens only after all eleven lookups succeed, so a root of another type that
      // still has every child fails here with ClassCastException.
      return new ItemOrderHelpCartitemBinding((LinearLayoutCompat) rootView, btAddPhoto, cbSelected,
          complementContainer, ibDeletePicture, ivProductPicture, productContainer, rvCheckables,
          tvBrand, tvName, tvPrice, tvQuantity);
    }
    // id is assigned before every break, which Java's definite-assignment rule requires for this
    // read; getResourceName turns it into the package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
