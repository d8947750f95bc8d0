/*
 * Binds a LinearLayout-rooted list item whose only referenced child is tvClickablePart; both
 * inflate overloads end in bind, which finds that child or throws.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemStoreListCguBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClickablePart;

  private ItemStoreListCguBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClickablePart) {
    this.rootView = rootView;
    this.tvClickablePart = tvClickablePart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreListCguBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreListCguBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this item rather than parent; the manual addView then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_store_list_cgu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreListCguBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing id is reported below.
    int id;
    // The block has one exit through break, leaving id at R.ViewIds.tvClickablePart, the only id
    // the error can name.
    missingId: {
      id = R.ViewIds.tvClickablePart;
      TextView tvClickablePart = ViewBindings.findChildViewById(rootView, id);
      if (tvClickablePart == null) {
        break missingId;
      }

      // Any root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemStoreListCguBinding((LinearLayout) rootView, tvClickablePart);
    }
    // getResourceName turns that id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
