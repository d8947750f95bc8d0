/*
 * Binds the product detail layout. bind resolves five direct views and one included
 * quantity-button layout, wrapped in its own ItemProductDetailQuantityButtonBinding, under a
 * ConstraintLayout root. inflate creates the tree and defers to bind, which returns a complete
 * instance or throws NullPointerException naming the first id not found. favoriteLoader and loader
 * use two different progress bar classes.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.lanroren.catalogue.screens.components.MandarineProgressBar;

public final class ActivityProductDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a View; callers reach the quantity button's children through its fields.
   */
  @NonNull
  public final ItemProductDetailQuantityButtonBinding btQuantityButton;

  /**
   * The view under cbLikeButton must be an AppCompatCheckBox or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox cbLikeButton;

  @NonNull
  public final MandarineProgressBar favoriteLoader;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final RecyclerView rv;

  private ActivityProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemProductDetailQuantityButtonBinding btQuantityButton,
      @NonNull AppCompatCheckBox cbLikeButton, @NonNull MandarineProgressBar favoriteLoader,
      @NonNull ImageView ivClose, @NonNull LanrorenProgressBar loader,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.btQuantityButton = btQuantityButton;
    this.cbLikeButton = cbLikeButton;
    this.favoriteLoader = favoriteLoader;
    this.ivClose = ivClose;
    this.loader = loader;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so this layout's root is returned; the parent, if any, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: any null lookup breaks out to the throw below and skips the remaining ids,
    // so the return inside is reached only when all six ids resolved.
    missingId: {
      id = R.id.btQuantityButton;
      View btQuantityButton = ViewBindings.findChildViewById(rootView, id);
      if (btQuantityButton == null) {
        break missingId;
      }
      // Reached only after btQuantityButton is non-null. An exception from the nested bind
      // propagates directly and is not reported through the missingId message below.
      ItemProductDetailQuantityButtonBinding binding_btQuantityButton = ItemProductDetailQuantityButtonBinding.bind(btQuantityButton);

      id = R.id.cbLikeButton;
      AppCompatCheckBox cbLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (cbLikeButton == null) {
        break missingId;
      }

      id = R.id.favoriteLoader;
      // Two progress bar classes are in play: favoriteLoader must be a MandarineProgressBar and
      // loader a LanrorenProgressBar. Swapping them in the layout throws ClassCastException on
      // assignment.
      MandarineProgressBar favoriteLoader = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLoader == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, after every lookup, so a wrong root class fails
      // with ClassCastException rather than the missing-view error.
      return new ActivityProductDetailBinding((ConstraintLayout) rootView,
          binding_btQuantityButton, cbLikeButton, favoriteLoader, ivClose, loader, rv);
    }
    // id holds the id of the failed lookup, resolved to its qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
