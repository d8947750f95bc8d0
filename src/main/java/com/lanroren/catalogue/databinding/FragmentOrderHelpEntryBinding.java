/*
 * Binds the fragment_order_help_entry layout, whose root is a LinearLayoutCompat. It exposes a
 * back icon, a loader, a RecyclerView of items, a shopping button, and two further
 * LinearLayoutCompat containers named content and successView. inflate produces the tree and
 * passes it to bind, which resolves the six children in order and aborts on the first absent one.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class FragmentOrderHelpEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btGoToShopping;

  /**
   * Same class as the root, but a separate child found by R.id.content.
   */
  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final LinearLayoutCompat successView;

  private FragmentOrderHelpEntryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btGoToShopping, @NonNull LinearLayoutCompat content,
      @NonNull ImageView ivBack, @NonNull LanrorenProgressBar loader,
      @NonNull RecyclerView rvItems, @NonNull LinearLayoutCompat successView) {
    this.rootView = rootView;
    this.btGoToShopping = btGoToShopping;
    this.content = content;
    this.ivBack = ivBack;
    this.loader = loader;
    this.rvItems = rvItems;
    this.successView = successView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHelpEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHelpEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_help_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHelpEntryBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btGoToShopping, content, ivBack, loader, rvItems, successView. If
    // rvItems and successView are both missing, the break after rvItems leaves id there, so only
    // rvItems is reported.
    missingId: {
      id = R.id.btGoToShopping;
      Button btGoToShopping = ViewBindings.findChildViewById(rootView, id);
      if (btGoToShopping == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.successView;
      LinearLayoutCompat successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      // The root cast targets LinearLayoutCompat, matching getRoot's return type. A layout whose
      // root is another ViewGroup fails here with ClassCastException.
      return new FragmentOrderHelpEntryBinding((LinearLayoutCompat) rootView, btGoToShopping,
          content, ivBack, loader, rvItems, successView);
    }
    // getResourceName converts the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
