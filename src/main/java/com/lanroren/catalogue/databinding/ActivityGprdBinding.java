/*
 * Gives typed access to the root CoordinatorLayout and six child views of the activity_gprd
 * layout: a container, four text views and a toolbar. inflate builds the tree and passes its root
 * to bind. bind finds each child by ID in field order and either returns a complete binding or
 * throws with the resource name of the first ID not found.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ActivityGprdBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * The four link TextViews are only found here; bind sets no text, listener or link handling on
   * them.
   */
  @NonNull
  public final TextView linkCGU;

  @NonNull
  public final TextView linkCGUfid;

  @NonNull
  public final TextView linkCGV;

  @NonNull
  public final TextView linkCharte;

  /**
   * Typed as the androidx.appcompat Toolbar, so the view under this ID must be that class or a
   * subclass; an android.widget.Toolbar there would make bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityGprdBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView linkCGU, @NonNull TextView linkCGUfid, @NonNull TextView linkCGV,
      @NonNull TextView linkCharte, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.linkCGU = linkCGU;
    this.linkCGUfid = linkCGUfid;
    this.linkCGV = linkCGV;
    this.linkCharte = linkCharte;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGprdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGprdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root, not parent, before bind searches
    // it.
    View root = inflater.inflate(R.layout.activity_gprd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGprdBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the throw with id left at the failing ID; the return inside the
    // block is reached only when all six views were found.
    missingId: {
      id = R.ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.ViewIds.linkCGU;
      TextView linkCGU = ViewBindings.findChildViewById(rootView, id);
      if (linkCGU == null) {
        break missingId;
      }

      id = R.ViewIds.linkCGUfid;
      TextView linkCGUfid = ViewBindings.findChildViewById(rootView, id);
      if (linkCGUfid == null) {
        break missingId;
      }

      id = R.ViewIds.linkCGV;
      TextView linkCGV = ViewBindings.findChildViewById(rootView, id);
      if (linkCGV == null) {
        break missingId;
      }

      id = R.ViewIds.linkCharte;
      TextView linkCharte = ViewBindings.findChildViewById(rootView, id);
      if (linkCharte == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityGprdBinding((CoordinatorLayout) rootView, container, linkCGU, linkCGUfid,
          linkCGV, linkCharte, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
