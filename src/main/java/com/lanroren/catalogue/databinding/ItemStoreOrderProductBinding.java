/*
 * Gives typed access to an order product row rooted in a ConstraintLayout, with nineteen bound
 * views: eight TextViews, four plain Views, an ImageView, a FrameLayout, two nested
 * ConstraintLayouts, a LinearLayout, a Guideline and a Barrier. inflate builds
 * R.layout.item_store_order_product and passes its root to bind; bind can also be called on a root
 * inflated elsewhere. bind resolves each id in a fixed order and either constructs the binding
 * with all nineteen views or throws with the resource name of the first id it could not find.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemStoreOrderProductBinding implements ViewBinding {
  /**
   * Same object as the root passed to bind, typed as ConstraintLayout because bind casts it to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView basketItemProductRemplacementTextview;

  @NonNull
  public final TextView brandAndMeasure;

  /**
   * Guideline and Barrier are ConstraintLayout helper views, yet they are required like the rest,
   * so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView itemBasketAdvantageImageView;

  @NonNull
  public final FrameLayout itemBasketControl;

  @NonNull
  public final ConstraintLayout itemBasketPriceContainer;

  @NonNull
  public final TextView itemBasketReducedPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout productInfos;

  /**
   * Typed as plain View, like substituedLine, view2 and view6, so any view class under these ids
   * is accepted without a cast failure.
   */
  @NonNull
  public final View reducedLine;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final View substituedLine;

  @NonNull
  public final Barrier substituteBarrier;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvProductQuantity;

  @NonNull
  public final TextView tvQuantityBulk;

  @NonNull
  public final TextView unavailable;

  @NonNull
  public final View view2;

  @NonNull
  public final View view6;

  private ItemStoreOrderProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView basketItemProductRemplacementTextview,
      @NonNull TextView brandAndMeasure, @NonNull Guideline guideline4,
      @NonNull ImageView itemBasketAdvantageImageView, @NonNull FrameLayout itemBasketControl,
      @NonNull ConstraintLayout itemBasketPriceContainer,
      @NonNull TextView itemBasketReducedPrice, @NonNull TextView price,
      @NonNull LinearLayout productInfos, @NonNull View reducedLine,
      @NonNull ConstraintLayout rightContainer, @NonNull View substituedLine,
      @NonNull Barrier substituteBarrier, @NonNull TextView title,
      @NonNull TextView tvProductQuantity, @NonNull TextView tvQuantityBulk,
      @NonNull TextView unavailable, @NonNull View view2, @NonNull View view6) {
    this.rootView = rootView;
    this.basketItemProductRemplacementTextview = basketItemProductRemplacementTextview;
    this.brandAndMeasure = brandAndMeasure;
    this.guideline4 = guideline4;
    this.itemBasketAdvantageImageView = itemBasketAdvantageImageView;
    this.itemBasketControl = itemBasketControl;
    this.itemBasketPriceContainer = itemBasketPriceContainer;
    this.itemBasketReducedPrice = itemBasketReducedPrice;
    this.price = price;
    this.productInfos = productInfos;
    this.reducedLine = reducedLine;
    this.rightContainer = rightContainer;
    this.substituedLine = substituedLine;
    this.substituteBarrier = substituteBarrier;
    this.title = title;
    this.tvProductQuantity = tvProductQuantity;
    this.tvQuantityBulk = tvQuantityBulk;
    this.unavailable = unavailable;
    this.view2 = view2;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a parent at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it can supply the root's layout params, while
    // adding is left to the attachToParent check below.
    View root = inflater.inflate(R.layout.item_store_order_product, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreOrderProductBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // All nineteen lookups share this block; a break skips the constructor call and leaves id set
    // to the first id that was not found.
    missingId: {
      // The field is the camelCase form of each id whether the id uses underscores or not, as here
      // with basket_item_product_remplacement_textview.
      id = R.id.basket_item_product_remplacement_textview;
      // The result is cast to the declared type, so a view under this id with another class throws
      // ClassCastException rather than taking the null branch.
      TextView basketItemProductRemplacementTextview = ViewBindings.findChildViewById(rootView, id);
      if (basketItemProductRemplacementTextview == null) {
        break missingId;
      }

      id = R.id.brandAndMeasure;
      TextView brandAndMeasure = ViewBindings.findChildViewById(rootView, id);
      if (brandAndMeasure == null) {
        break missingId;
      }

      // A Guideline is looked up like any other view, so it must carry this id in the layout even
      // though it only positions other views.
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.item_basket_advantage_image_view;
      ImageView itemBasketAdvantageImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemBasketAdvantageImageView == null) {
        break missingId;
      }

      id = R.id.item_basket_control;
      FrameLayout itemBasketControl = ViewBindings.findChildViewById(rootView, id);
      if (itemBasketControl == null) {
        break missingId;
      }

      id = R.id.item_basket_price_container;
      ConstraintLayout itemBasketPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemBasketPriceContainer == null) {
        break missingId;
      }

      id = R.id.item_basket_reduced_price;
      TextView itemBasketReducedPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemBasketReducedPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.productInfos;
      LinearLayout productInfos = ViewBindings.findChildViewById(rootView, id);
      if (productInfos == null) {
        break missingId;
      }

      id = R.id.reduced_line;
      View reducedLine = ViewBindings.findChildViewById(rootView, id);
      if (reducedLine == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.substitued_line;
      View substituedLine = ViewBindings.findChildViewById(rootView, id);
      if (substituedLine == null) {
        break missingId;
      }

      id = R.id.substituteBarrier;
      // The Barrier is bound with its own type, so a view of another class under substituteBarrier
      // fails with ClassCastException here.
      Barrier substituteBarrier = ViewBindings.findChildViewById(rootView, id);
      if (substituteBarrier == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_product_quantity;
      TextView tvProductQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvProductQuantity == null) {
        break missingId;
      }

      id = R.id.tv_quantity_bulk;
      TextView tvQuantityBulk = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityBulk == null) {
        break missingId;
      }

      id = R.id.unavailable;
      TextView unavailable = ViewBindings.findChildViewById(rootView, id);
      if (unavailable == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The root is cast last, after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ItemStoreOrderProductBinding((ConstraintLayout) rootView,
          basketItemProductRemplacementTextview, brandAndMeasure, guideline4,
          itemBasketAdvantageImageView, itemBasketControl, itemBasketPriceContainer,
          itemBasketReducedPrice, price, productInfos, reducedLine, rightContainer,
          substituedLine, substituteBarrier, title, tvProductQuantity, tvQuantityBulk, unavailable,
          view2, view6);
    }
    // Example: if item_basket_control is missing, the four lookups before it succeed, the fifth
    // breaks with id set to R.id.item_basket_control, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, the same type the single-TextView
    // binding throws for a null root, so callers catching one type cover both cases.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
