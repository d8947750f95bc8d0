/*
 * Gives typed access to the fragment_order_help_entries layout. Its ConstraintLayout root holds a
 * RecyclerView of entries, a LanrorenProgressBar, a close icon, a label, and an error area built
 * from a LinearLayoutCompat with its own icon, title and description. inflate inflates the layout
 * and calls bind, which finds the eight children by ID in field order and throws on the first
 * missing one.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

public final class FragmentOrderHelpEntriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here the error area is a plain LinearLayoutCompat in this layout, not a nested binding; its
   * icon and texts are bound as separate fields below.
   */
  @NonNull
  public final LinearLayoutCompat errorView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final RecyclerView rvEntries;

  @NonNull
  public final TextView tvErrorDescription;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvLabel;

  private FragmentOrderHelpEntriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat errorView, @NonNull ImageView ivClose,
      @NonNull ImageView ivErrorIcon, @NonNull LanrorenProgressBar loader,
      @NonNull RecyclerView rvEntries, @NonNull TextView tvErrorDescription,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ivClose = ivClose;
    this.ivErrorIcon = ivErrorIcon;
    this.loader = loader;
    this.rvEntries = rvEntries;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorTitle = tvErrorTitle;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHelpEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHelpEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from that
    // container without adding it. The addView call below attaches only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_help_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHelpEntriesBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the ID sought, so on a break it names the view that was not
    // found. For example, if only tv_error_title is absent, the first six lookups pass and the
    // seventh breaks with id set to R.id.tv_error_title.
    missingId: {
      id = R.id.errorView;
      LinearLayoutCompat errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Layout IDs mix naming styles, such as ivClose beside iv_error_icon, while the fields are
      // all camelCase, so iv_error_icon maps to ivErrorIcon.
      id = R.id.iv_error_icon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvEntries;
      RecyclerView rvEntries = ViewBindings.findChildViewById(rootView, id);
      if (rvEntries == null) {
        break missingId;
      }

      id = R.id.tv_error_description;
      TextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views. The cast assumes the root is a
      // ConstraintLayout.
      return new FragmentOrderHelpEntriesBinding((ConstraintLayout) rootView, errorView, ivClose,
          ivErrorIcon, loader, rvEntries, tvErrorDescription, tvErrorTitle, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
