/*
 * Wraps the inflated include_favorites_empty layout, a LinearLayout root with one required Button,
 * btAction. The inflate overloads build the tree and call bind, which finds the button and builds
 * the instance, or throws a NullPointerException naming the id when the button is absent.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class IncludeFavoritesEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this class resolves; other views in the layout are reachable only through
   * getRoot.
   */
  @NonNull
  public final Button btAction;

  private IncludeFavoritesEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button btAction) {
    this.rootView = rootView;
    this.btAction = btAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFavoritesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFavoritesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so bind gets the layout root; addView attaches it
    // afterwards when requested.
    View root = inflater.inflate(R.layout.include_favorites_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFavoritesEmptyBinding bind(@NonNull View rootView) {
    // With one required child there is no labeled block; the id is read once and reported directly
    // if the lookup fails.
    int id = R.ViewIds.btAction;
    Button btAction = ViewBindings.findChildViewById(rootView, id);
    if (btAction == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root element to be a LinearLayout.
    return new IncludeFavoritesEmptyBinding((LinearLayout) rootView, btAction);
  }
}
