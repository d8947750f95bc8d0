/*
 * Wraps the inflated include_catalogue_univers_placeholder layout, a LinearLayoutCompat root with
 * three child views exposed as view1, view2 and view3. The inflate overloads build the tree and
 * pass it to bind, which looks up the three ids in order and builds the instance only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class IncludeCatalogueUniversPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private IncludeCatalogueUniversPlaceholderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View view1, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCatalogueUniversPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCatalogueUniversPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView only after inflation, so bind receives the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.include_catalogue_univers_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCatalogueUniversPlaceholderBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the id that was not
    // found, for the error message.
    int id;
    missingId: {
      id = R.ViewIds.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.ViewIds.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.ViewIds.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The children are kept as plain View, so any view class passes the lookups; only the root
      // is cast, to LinearLayoutCompat.
      return new IncludeCatalogueUniversPlaceholderBinding((LinearLayoutCompat) rootView, view1,
          view2, view3);
    }
    // If view1 resolves but view2 does not, id holds view2's id here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
