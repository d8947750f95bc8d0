/*
 * Binds a ConstraintLayout-rooted item view to three typed children: a badge TextView, an image
 * and a label TextView. inflate builds the tree and passes it to bind, which looks up the three
 * ids in order and throws, naming the first one absent.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class NavigationBarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nbiBadge;

  @NonNull
  public final AppCompatImageView nbiImage;

  @NonNull
  public final TextView nbiLabel;

  private NavigationBarItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nbiBadge,
      @NonNull AppCompatImageView nbiImage, @NonNull TextView nbiLabel) {
    this.rootView = rootView;
    this.nbiBadge = nbiBadge;
    this.nbiImage = nbiImage;
    this.nbiLabel = nbiLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout because bind casts the root to that type before constructing.
    return rootView;
  }

  @NonNull
  public static NavigationBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned view is the item's own root; the parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.navigation_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationBarItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // The layout ids use underscores (nbi_badge) while the fields use camel case; the lookup
      // order of badge, image, label decides which id a failure reports.
      id = R.ViewIds.nbi_badge;
      TextView nbiBadge = ViewBindings.findChildViewById(rootView, id);
      if (nbiBadge == null) {
        break missingId;
      }

      id = R.ViewIds.nbi_image;
      AppCompatImageView nbiImage = ViewBindings.findChildViewById(rootView, id);
      if (nbiImage == null) {
        break missingId;
      }

      id = R.ViewIds.nbi_label;
      TextView nbiLabel = ViewBindings.findChildViewById(rootView, id);
      if (nbiLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all three
      // children were found.
      return new NavigationBarItemBinding((ConstraintLayout) rootView, nbiBadge, nbiImage, nbiLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
