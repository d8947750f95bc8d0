/*
 * Binds the delivery header layout, exposing the address selector, the store change button, the
 * image area with its background, the search bar and its container, and the title, fees and store
 * information text. bind looks up the nine children in field order and builds the binding only
 * when all are present. A missing child stops the search and throws a NullPointerException naming
 * the first absent id. Inflation always ends in the same bind call, so both entry points apply
 * identical checks.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.address.DeliveryAddressControllerView;
import com.google.android.material.card.MaterialCardView;

public final class FragmentDeliveryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeliveryAddressControllerView addressSelector;

  @NonNull
  public final Button btChangeStore;

  /**
   * A nested ConstraintLayout found by id below the root, so it is a different view from rootView
   * despite sharing the type.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ImageView ivHeaderBackground;

  /**
   * searchBar and searchContainer share id names with FragmentDeliveryBinding, but here the
   * lookups only search below this header's root.
   */
  @NonNull
  public final MaterialCardView searchBar;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvStoreFees;

  /**
   * Typed as AppCompatTextView, so the layout must place that class or a subclass under
   * tvStoreInfos; otherwise the cast on the lookup result in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvStoreInfos;

  private FragmentDeliveryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeliveryAddressControllerView addressSelector, @NonNull Button btChangeStore,
      @NonNull ConstraintLayout imageContainer, @NonNull ImageView ivHeaderBackground,
      @NonNull MaterialCardView searchBar, @NonNull LinearLayout searchContainer,
      @NonNull TextView tvHeaderTitle, @NonNull TextView tvStoreFees,
      @NonNull AppCompatTextView tvStoreInfos) {
    this.rootView = rootView;
    this.addressSelector = addressSelector;
    this.btChangeStore = btChangeStore;
    this.imageContainer = imageContainer;
    this.ivHeaderBackground = ivHeaderBackground;
    this.searchBar = searchBar;
    this.searchContainer = searchContainer;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvStoreFees = tvStoreFees;
    this.tvStoreInfos = tvStoreInfos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root that bind needs and lets the parent
    // supply layout parameters. addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_delivery_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup records its id first, so the break leaves id on the failing child. With nine
      // children, up to nine lookups run before the binding is built.
      id = R.ViewIds.addressSelector;
      DeliveryAddressControllerView addressSelector = ViewBindings.findChildViewById(rootView, id);
      if (addressSelector == null) {
        break missingId;
      }

      id = R.ViewIds.btChangeStore;
      Button btChangeStore = ViewBindings.findChildViewById(rootView, id);
      if (btChangeStore == null) {
        break missingId;
      }

      id = R.ViewIds.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ivHeaderBackground;
      ImageView ivHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBackground == null) {
        break missingId;
      }

      id = R.ViewIds.searchBar;
      MaterialCardView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.ViewIds.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvStoreFees;
      TextView tvStoreFees = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreFees == null) {
        break missingId;
      }

      id = R.ViewIds.tvStoreInfos;
      AppCompatTextView tvStoreInfos = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreInfos == null) {
        break missingId;
      }

      // All nine views were found; the cast requires the root to be a ConstraintLayout.
      return new FragmentDeliveryHeaderBinding((ConstraintLayout) rootView, addressSelector,
          btChangeStore, imageContainer, ivHeaderBackground, searchBar, searchContainer,
          tvHeaderTitle, tvStoreFees, tvStoreInfos);
    }
    // If, for example, only tvStoreInfos is missing, eight lookups succeed, id holds its value,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
