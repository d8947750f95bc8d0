/*
 * Binds a section built from the item_alcool_ethylotest_section layout: a LinearLayout root
 * holding two image views and two text views. inflate creates the tree and passes it to bind,
 * which finds the four children by id and keeps them in public final fields. If any view is
 * absent, bind throws a NullPointerException naming it, so a returned binding always has all four
 * views.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemAlcoolEthylotestSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEthylotest;

  @NonNull
  public final ImageView ivLegalAlcool;

  @NonNull
  public final TextView tvRgpd;

  @NonNull
  public final TextView tvRgpdTitle;

  /**
   * The constructor is private, so instances only come from bind, where each view has already been
   * found.
   */
  private ItemAlcoolEthylotestSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEthylotest, @NonNull ImageView ivLegalAlcool, @NonNull TextView tvRgpd,
      @NonNull TextView tvRgpdTitle) {
    this.rootView = rootView;
    this.ivEthylotest = ivEthylotest;
    this.ivLegalAlcool = ivLegalAlcool;
    this.tvRgpd = tvRgpd;
    this.tvRgpdTitle = tvRgpdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlcoolEthylotestSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlcoolEthylotestSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point a given parent only supplies layout parameters. Passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_alcool_ethylotest_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlcoolEthylotestSectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups go ivEthylotest, ivLegalAlcool, tvRgpd, tvRgpdTitle. If tvRgpd is the first one
    // missing, the two image views are found, id is left at tvRgpd's id, and tvRgpdTitle is never
    // searched.
    missingId: {
      id = R.ViewIds.ivEthylotest;
      ImageView ivEthylotest = ViewBindings.findChildViewById(rootView, id);
      if (ivEthylotest == null) {
        break missingId;
      }

      id = R.ViewIds.ivLegalAlcool;
      ImageView ivLegalAlcool = ViewBindings.findChildViewById(rootView, id);
      if (ivLegalAlcool == null) {
        break missingId;
      }

      id = R.ViewIds.tvRgpd;
      TextView tvRgpd = ViewBindings.findChildViewById(rootView, id);
      if (tvRgpd == null) {
        break missingId;
      }

      id = R.ViewIds.tvRgpdTitle;
      TextView tvRgpdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRgpdTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemAlcoolEthylotestSectionBinding((LinearLayout) rootView, ivEthylotest,
          ivLegalAlcool, tvRgpd, tvRgpdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
