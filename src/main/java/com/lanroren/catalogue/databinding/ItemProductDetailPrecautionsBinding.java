/*
 * Gives typed access to the views of the item_product_detail_precautions layout: several
 * containers, an expand icon, a hazard image and text views, all under a LinearLayout root. The
 * inflate methods create the tree and hand it to bind. bind looks up each required child in a
 * fixed order, stops at the first id it cannot find, and throws with that view's resource name.
 * Fields are final and set once by the private constructor, so a binding stays tied to the tree it
 * was created from.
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

public final class ItemProductDetailPrecautionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alcoolContainer;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final LinearLayout hazardContainer;

  @NonNull
  public final ImageView ivExpandIcon;

  @NonNull
  public final ImageView ivHazard;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvHazardLabel;

  @NonNull
  public final TextView tvMinimumAge;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarnings;

  /**
   * Private so that every instance comes from bind, which passes only views whose lookup returned
   * non-null.
   */
  private ItemProductDetailPrecautionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alcoolContainer, @NonNull LinearLayout dataContainer,
      @NonNull LinearLayout hazardContainer, @NonNull ImageView ivExpandIcon,
      @NonNull ImageView ivHazard, @NonNull LinearLayout titleContainer,
      @NonNull TextView tvHazardLabel, @NonNull TextView tvMinimumAge, @NonNull TextView tvTitle,
      @NonNull TextView tvWarnings) {
    this.rootView = rootView;
    this.alcoolContainer = alcoolContainer;
    this.dataContainer = dataContainer;
    this.hazardContainer = hazardContainer;
    this.ivExpandIcon = ivExpandIcon;
    this.ivHazard = ivHazard;
    this.titleContainer = titleContainer;
    this.tvHazardLabel = tvHazardLabel;
    this.tvMinimumAge = tvMinimumAge;
    this.tvTitle = tvTitle;
    this.tvWarnings = tvWarnings;
  }

  /**
   * Returns the LinearLayout root that bind received, typed as LinearLayout, so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets layout params only when it is
   * later added to a container.
   */
  @NonNull
  public static ItemProductDetailPrecautionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailPrecautionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Attaching is done with
    // addView below, so root stays the inflated view that bind needs; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_detail_precautions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order follows the fields, starting with alcoolContainer. That order decides which id is
   * reported when more than one view is missing.
   */
  @NonNull
  public static ItemProductDetailPrecautionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.alcoolContainer;
      // If a view with this id exists but is not a LinearLayout, the assignment throws
      // ClassCastException instead of reaching the null check.
      LinearLayout alcoolContainer = ViewBindings.findChildViewById(rootView, id);
      if (alcoolContainer == null) {
        break missingId;
      }

      id = R.id.dataContainer;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.hazardContainer;
      LinearLayout hazardContainer = ViewBindings.findChildViewById(rootView, id);
      if (hazardContainer == null) {
        break missingId;
      }

      id = R.id.ivExpandIcon;
      ImageView ivExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandIcon == null) {
        break missingId;
      }

      id = R.id.ivHazard;
      ImageView ivHazard = ViewBindings.findChildViewById(rootView, id);
      if (ivHazard == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tvHazardLabel;
      TextView tvHazardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHazardLabel == null) {
        break missingId;
      }

      id = R.id.tvMinimumAge;
      TextView tvMinimumAge = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimumAge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWarnings;
      TextView tvWarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnings == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemProductDetailPrecautionsBinding((LinearLayout) rootView, alcoolContainer,
          dataContainer, hazardContainer, ivExpandIcon, ivHazard, titleContainer, tvHazardLabel,
          tvMinimumAge, tvTitle, tvWarnings);
    }
    // Example: if only ivHazard is absent, the first four lookups succeed and the fifth breaks
    // with id equal to R.id.ivHazard. getResourceName gives its full package:id/ivHazard name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
