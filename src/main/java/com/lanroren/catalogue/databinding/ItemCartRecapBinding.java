/*
 * Wraps the views of the item_cart_recap layout, whose root is a LinearLayout. It holds a button,
 * an icon, two ConstraintLayout containers, a SwitchCompat, five TextViews and a nested
 * IncludeCartRecapBinding for an included section. Both inflate methods pass the new root to bind.
 * bind finds the eleven children by ID in alphabetical field order, and it binds the included
 * section right after locating its root view. Any lookup that fails ends bind with an exception
 * that names the resource, so a returned binding has every field set.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemCartRecapBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, so getRoot returns that type, not the ConstraintLayout the
   * other item bindings use.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btValidate;

  @NonNull
  public final ImageView discountIcon;

  @NonNull
  public final ConstraintLayout promoCodeContainer;

  /**
   * A nested binding for the included recap layout. Its own views are reached through it, not
   * through fields of this class.
   */
  @NonNull
  public final IncludeCartRecapBinding recapSection;

  @NonNull
  public final ConstraintLayout substitutionContainer;

  @NonNull
  public final SwitchCompat substitutionSwitch;

  @NonNull
  public final TextView tvClearCart;

  @NonNull
  public final TextView tvPromoAction;

  @NonNull
  public final TextView tvPromoCodeLabel;

  @NonNull
  public final TextView tvSubstitutionContent;

  @NonNull
  public final TextView tvSubstitutionLabel;

  /**
   * Private, and it receives the nested recap binding rather than the included view. bind calls it
   * only after every lookup has succeeded.
   */
  private ItemCartRecapBinding(@NonNull LinearLayout rootView, @NonNull Button btValidate,
      @NonNull ImageView discountIcon, @NonNull ConstraintLayout promoCodeContainer,
      @NonNull IncludeCartRecapBinding recapSection,
      @NonNull ConstraintLayout substitutionContainer, @NonNull SwitchCompat substitutionSwitch,
      @NonNull TextView tvClearCart, @NonNull TextView tvPromoAction,
      @NonNull TextView tvPromoCodeLabel, @NonNull TextView tvSubstitutionContent,
      @NonNull TextView tvSubstitutionLabel) {
    this.rootView = rootView;
    this.btValidate = btValidate;
    this.discountIcon = discountIcon;
    this.promoCodeContainer = promoCodeContainer;
    this.recapSection = recapSection;
    this.substitutionContainer = substitutionContainer;
    this.substitutionSwitch = substitutionSwitch;
    this.tvClearCart = tvClearCart;
    this.tvPromoAction = tvPromoAction;
    this.tvPromoCodeLabel = tvPromoCodeLabel;
    this.tvSubstitutionContent = tvSubstitutionContent;
    this.tvSubstitutionLabel = tvSubstitutionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartRecapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must size and add the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at inflation, and attaching happens below. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_cart_recap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartRecapBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block with id left on the failed lookup, which leads to
    // the throw after it.
    missingId: {
      id = R.ViewIds.btValidate;
      Button btValidate = ViewBindings.findChildViewById(rootView, id);
      if (btValidate == null) {
        break missingId;
      }

      id = R.ViewIds.discountIcon;
      ImageView discountIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountIcon == null) {
        break missingId;
      }

      id = R.ViewIds.promoCodeContainer;
      ConstraintLayout promoCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeContainer == null) {
        break missingId;
      }

      id = R.ViewIds.recapSection;
      // Found as a plain View because it is the root of an included layout. It is then wrapped by
      // IncludeCartRecapBinding.bind.
      View recapSection = ViewBindings.findChildViewById(rootView, id);
      if (recapSection == null) {
        break missingId;
      }
      // Binding the include here means any failure inside it surfaces before substitutionContainer
      // and the later views are looked up.
      IncludeCartRecapBinding binding_recapSection = IncludeCartRecapBinding.bind(recapSection);

      id = R.ViewIds.substitutionContainer;
      ConstraintLayout substitutionContainer = ViewBindings.findChildViewById(rootView, id);
      if (substitutionContainer == null) {
        break missingId;
      }

      id = R.ViewIds.substitutionSwitch;
      SwitchCompat substitutionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (substitutionSwitch == null) {
        break missingId;
      }

      id = R.ViewIds.tvClearCart;
      TextView tvClearCart = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCart == null) {
        break missingId;
      }

      id = R.ViewIds.tvPromoAction;
      TextView tvPromoAction = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoAction == null) {
        break missingId;
      }

      id = R.ViewIds.tvPromoCodeLabel;
      TextView tvPromoCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubstitutionContent;
      TextView tvSubstitutionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubstitutionContent == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubstitutionLabel;
      TextView tvSubstitutionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubstitutionLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemCartRecapBinding((LinearLayout) rootView, btValidate, discountIcon,
          promoCodeContainer, binding_recapSection, substitutionContainer, substitutionSwitch,
          tvClearCart, tvPromoAction, tvPromoCodeLabel, tvSubstitutionContent, tvSubstitutionLabel);
    }
    // id names the lookup that failed, and getResourceName turns it into package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
