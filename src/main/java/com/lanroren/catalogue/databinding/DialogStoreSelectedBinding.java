/*
 * Binds a selected-store dialog whose root is a MaterialCardView holding three ImageViews, a
 * nested MaterialCardView and two TextViews. inflate loads the layout and passes it to bind. bind
 * finds each child in turn and either builds the binding through the private constructor or
 * throws, naming the first missing id. The root is kept private and returned by getRoot typed as
 * MaterialCardView.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogStoreSelectedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStore;

  /**
   * A second MaterialCardView inside the root, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final MaterialCardView ivStoreContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvStoreName;

  private DialogStoreSelectedBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageView14, @NonNull ImageView ivClose, @NonNull ImageView ivStore,
      @NonNull MaterialCardView ivStoreContainer, @NonNull TextView tvAddress,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.imageView14 = imageView14;
    this.ivClose = ivClose;
    this.ivStore = ivStore;
    this.ivStoreContainer = ivStoreContainer;
    this.tvAddress = tvAddress;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, and the view is attached by hand only
    // when requested. A null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.dialog_store_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreSelectedBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is imageView14, ivClose, ivStore, ivStoreContainer, tvAddress, tvStoreName. If
    // ivStore and tvAddress are both missing, the message names ivStore, since id is overwritten
    // only by lookups that are reached.
    missingId: {
      id = R.ViewIds.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.ivStore;
      ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.ViewIds.ivStoreContainer;
      MaterialCardView ivStoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.ViewIds.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      return new DialogStoreSelectedBinding((MaterialCardView) rootView, imageView14, ivClose,
          ivStore, ivStoreContainer, tvAddress, tvStoreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
