/*
 * Holds the item_search_shelve layout's LinearLayout root, two MaterialCardView containers and two
 * text views. The inflate methods build the tree and pass it to bind, which can also be used on a
 * tree inflated elsewhere. bind resolves all four children by id and only then builds the
 * instance, so every public field is non-null. Callers reach the children through the public final
 * fields and the root through getRoot, which returns the same view passed to bind.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemSearchShelveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView shelveContainer;

  @NonNull
  public final TextView shelveTitleSelected;

  @NonNull
  public final MaterialCardView tvShelveSelectedContainer;

  @NonNull
  public final TextView tvShelveTitle;

  /**
   * Private, so instances come only from bind once every child is found.
   */
  private ItemSearchShelveBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView shelveContainer, @NonNull TextView shelveTitleSelected,
      @NonNull MaterialCardView tvShelveSelectedContainer, @NonNull TextView tvShelveTitle) {
    this.rootView = rootView;
    this.shelveContainer = shelveContainer;
    this.shelveTitleSelected = shelveTitleSelected;
    this.tvShelveSelectedContainer = tvShelveSelectedContainer;
    this.tvShelveTitle = tvShelveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchShelveBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchShelveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout params to the root. The addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_shelve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchShelveBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and id tracks the current one. If tvShelveSelectedContainer
      // and tvShelveTitle are both missing, the first of them is named in the exception.
      id = R.ViewIds.shelveContainer;
      MaterialCardView shelveContainer = ViewBindings.findChildViewById(rootView, id);
      if (shelveContainer == null) {
        break missingId;
      }

      id = R.ViewIds.shelveTitleSelected;
      TextView shelveTitleSelected = ViewBindings.findChildViewById(rootView, id);
      if (shelveTitleSelected == null) {
        break missingId;
      }

      id = R.ViewIds.tvShelveSelectedContainer;
      MaterialCardView tvShelveSelectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvShelveSelectedContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvShelveTitle;
      TextView tvShelveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShelveTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemSearchShelveBinding((LinearLayout) rootView, shelveContainer, shelveTitleSelected,
          tvShelveSelectedContainer, tvShelveTitle);
    }
    // getResourceName maps the numeric id that failed to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
