/*
 * Wraps a store-map layout: a RecyclerView of stores, a store count label, a LinearLayout exposed
 * as btList, a loader and an error card with image, label and reload button. It also includes a
 * store filter layout. The inflate overloads delegate to bind, which resolves nine ids in order
 * and binds the included filter layout through ItemStoreFilterBinding. The first id that cannot be
 * found ends the lookups with a NullPointerException carrying its resource name. Otherwise the
 * private constructor receives every view, so a returned binding has no null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.google.android.material.card.MaterialCardView;

public final class FragmentReferenceStoreMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as a LinearLayout, so callers get that type rather than a Button.
   */
  @NonNull
  public final LinearLayout btList;

  @NonNull
  public final Button btReload;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final LanrorenProgressBar loader;

  /**
   * A MaterialCardView, separate from the ivError, tvErrorLabel and btReload fields that bind
   * looks up individually.
   */
  @NonNull
  public final MaterialCardView mapErrorView;

  @NonNull
  public final RecyclerView rvStores;

  /**
   * Nested binding built from the included filter layout's root, giving typed access to the views
   * inside it.
   */
  @NonNull
  public final ItemStoreFilterBinding storeFilter;

  @NonNull
  public final TextView tvErrorLabel;

  @NonNull
  public final TextView tvStoreNumber;

  /**
   * Ten arguments, in the same order the lookups run in bind; only bind constructs instances.
   */
  private FragmentReferenceStoreMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btList, @NonNull Button btReload, @NonNull ImageView ivError,
      @NonNull LanrorenProgressBar loader, @NonNull MaterialCardView mapErrorView,
      @NonNull RecyclerView rvStores, @NonNull ItemStoreFilterBinding storeFilter,
      @NonNull TextView tvErrorLabel, @NonNull TextView tvStoreNumber) {
    this.rootView = rootView;
    this.btList = btList;
    this.btReload = btReload;
    this.ivError = ivError;
    this.loader = loader;
    this.mapErrorView = mapErrorView;
    this.rvStores = rvStores;
    this.storeFilter = storeFilter;
    this.tvErrorLabel = tvErrorLabel;
    this.tvStoreNumber = tvStoreNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferenceStoreMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferenceStoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here; attachment is handled separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reference_store_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferenceStoreMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Nine lookups share this block; the first null one breaks out, so later ids are not checked
    // and not reported.
    missingId: {
      id = R.ViewIds.btList;
      LinearLayout btList = ViewBindings.findChildViewById(rootView, id);
      if (btList == null) {
        break missingId;
      }

      id = R.ViewIds.btReload;
      Button btReload = ViewBindings.findChildViewById(rootView, id);
      if (btReload == null) {
        break missingId;
      }

      id = R.ViewIds.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.mapErrorView;
      MaterialCardView mapErrorView = ViewBindings.findChildViewById(rootView, id);
      if (mapErrorView == null) {
        break missingId;
      }

      id = R.ViewIds.rvStores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      id = R.ViewIds.storeFilter;
      // Found as a plain View because only its root is needed here; its children are resolved by
      // ItemStoreFilterBinding.bind on the next line.
      View storeFilter = ViewBindings.findChildViewById(rootView, id);
      if (storeFilter == null) {
        break missingId;
      }
      // Failures inside the included layout are thrown by ItemStoreFilterBinding.bind, so they
      // never reach this method's error message.
      ItemStoreFilterBinding storeFilterBinding = ItemStoreFilterBinding.bind(storeFilter);

      id = R.ViewIds.tvErrorLabel;
      TextView tvErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvStoreNumber;
      TextView tvStoreNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreNumber == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast to ConstraintLayout sets the type that getRoot
      // returns.
      return new FragmentReferenceStoreMapBinding((ConstraintLayout) rootView, btList, btReload,
          ivError, loader, mapErrorView, rvStores, storeFilterBinding, tvErrorLabel, tvStoreNumber);
    }
    // If only tvStoreNumber is missing, all eight earlier lookups pass and id still holds
    // R.ViewIds.tvStoreNumber when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
