/*
 * Wraps a store-list layout: a list RecyclerView with a loader, an error block made of an image, a
 * label and a reload button, and a LinearLayout exposed as btMap. Inflation always goes through
 * bind, which resolves the seven ids in a fixed order and casts the root to ConstraintLayout. A
 * binding is returned only when every lookup found its view, and otherwise a NullPointerException
 * names the first missing id. The fields are final and public, so callers read the views directly.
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

public final class FragmentReferenceStoreListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, not Button, because that is the type bind asks the lookup for.
   */
  @NonNull
  public final LinearLayout btMap;

  @NonNull
  public final Button btReload;

  @NonNull
  public final ImageView ivError;

  /**
   * The error block's container, separate from ivError, tvErrorLabel and btReload, which are
   * looked up as their own fields.
   */
  @NonNull
  public final LinearLayout listErrorview;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvErrorLabel;

  /**
   * Only bind calls this, after checking each argument against null.
   */
  private FragmentReferenceStoreListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btMap, @NonNull Button btReload, @NonNull ImageView ivError,
      @NonNull LinearLayout listErrorview, @NonNull LanrorenProgressBar loader,
      @NonNull RecyclerView rv, @NonNull TextView tvErrorLabel) {
    this.rootView = rootView;
    this.btMap = btMap;
    this.btReload = btReload;
    this.ivError = ivError;
    this.listErrorview = listErrorview;
    this.loader = loader;
    this.rv = rv;
    this.tvErrorLabel = tvErrorLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferenceStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferenceStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView below, so the root is never added twice.
    View root = inflater.inflate(R.layout.fragment_reference_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferenceStoreListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Exiting this block is the only way to reach the throw; a return inside it skips the error
    // path.
    missingId: {
      id = R.ViewIds.btMap;
      LinearLayout btMap = ViewBindings.findChildViewById(rootView, id);
      if (btMap == null) {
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

      id = R.ViewIds.listErrorview;
      LinearLayout listErrorview = ViewBindings.findChildViewById(rootView, id);
      if (listErrorview == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Reached only after the six earlier lookups have passed; a missing rv is reported only if
      // they all succeeded.
      id = R.ViewIds.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.ViewIds.tvErrorLabel;
      TextView tvErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLabel == null) {
        break missingId;
      }

      // Arguments follow constructor order; the root cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentReferenceStoreListBinding((ConstraintLayout) rootView, btMap, btReload,
          ivError, listErrorview, loader, rv, tvErrorLabel);
    }
    // id holds whichever lookup failed last, for example tvErrorLabel's id when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
