/*
 * Binds a RelativeLayout-rooted layout to typed fields for seven named children: three
 * LinearLayout containers, an ImageView and three TextViews. Inflation goes through bind, which
 * checks each child in declaration order and throws on the first one absent. As a result, a
 * returned instance never has a null field.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

/**
 * Created only via bind, and its fields are fixed at construction and never reassigned.
 */
public final class MediumWidgetBibiOrderProviderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cartContainer;

  @NonNull
  public final LinearLayout fidContainer;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final LinearLayout offersContainer;

  @NonNull
  public final TextView tvFidLabel;

  @NonNull
  public final TextView tvOffersLabel;

  @NonNull
  public final TextView tvOrderLabel;

  private MediumWidgetBibiOrderProviderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cartContainer, @NonNull LinearLayout fidContainer,
      @NonNull ImageView ivCart, @NonNull LinearLayout offersContainer,
      @NonNull TextView tvFidLabel, @NonNull TextView tvOffersLabel, @NonNull TextView tvOrderLabel) {
    this.rootView = rootView;
    this.cartContainer = cartContainer;
    this.fidContainer = fidContainer;
    this.ivCart = ivCart;
    this.offersContainer = offersContainer;
    this.tvFidLabel = tvFidLabel;
    this.tvOffersLabel = tvOffersLabel;
    this.tvOrderLabel = tvOrderLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was given to bind; it is typed as RelativeLayout because bind cast it
    // to that type.
    return rootView;
  }

  @NonNull
  public static MediumWidgetBibiOrderProviderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent together with attachToParent false, the one combination in which a null
    // parent never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediumWidgetBibiOrderProviderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout root itself; parent only
    // supplies layout params, and adding happens next when requested.
    View root = inflater.inflate(R.layout.medium_widget_bibi_order_provider_layout, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediumWidgetBibiOrderProviderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // The order of these assignments fixes which id is reported: if both ivCart and tvOrderLabel
      // are absent, ivCart is named because its lookup runs first.
      id = R.ViewIds.cartContainer;
      LinearLayout cartContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fidContainer;
      LinearLayout fidContainer = ViewBindings.findChildViewById(rootView, id);
      if (fidContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ivCart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.ViewIds.offersContainer;
      LinearLayout offersContainer = ViewBindings.findChildViewById(rootView, id);
      if (offersContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvFidLabel;
      TextView tvFidLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFidLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvOffersLabel;
      TextView tvOffersLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOffersLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvOrderLabel;
      TextView tvOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLabel == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views; the cast throws ClassCastException
      // when the bound root is not a RelativeLayout.
      return new MediumWidgetBibiOrderProviderLayoutBinding((RelativeLayout) rootView, cartContainer,
          fidContainer, ivCart, offersContainer, tvFidLabel, tvOffersLabel, tvOrderLabel);
    }
    // getResourceName turns the failing int id into its resource name for the message; an id
    // unknown to these resources would make that call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
