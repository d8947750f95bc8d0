/*
 * Gives typed access to the views of the item_product_detail_main layout, so callers can reach
 * each view without looking it up by id again. Both inflate methods create the view tree and then
 * pass it to bind, and bind also accepts a tree that was inflated elsewhere. bind looks up every
 * required child by id in a fixed order and passes them to the private constructor. Every field is
 * final, so one binding belongs to one view tree for its whole life. A missing view makes bind
 * throw rather than return a binding with some views absent.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemProductDetailMainBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is private and reachable only through getRoot, which returns
   * it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Barrier does not draw anything; it places itself at the edge of the views
   * it references. It is kept here as a typed reference like the other children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivAlcoholPicto;

  @NonNull
  public final ImageView ivNutriscore;

  @NonNull
  public final ImageView ivOriginFrance;

  @NonNull
  public final ImageView ivPicto1;

  @NonNull
  public final ImageView ivPictoTemperature;

  @NonNull
  public final ImageView ivPlanetScore;

  @NonNull
  public final ImageView ivPromoInfo;

  @NonNull
  public final LinearLayoutCompat originContainer;

  @NonNull
  public final ConstraintLayout pricesContainer;

  @NonNull
  public final RecyclerView rvProductImages;

  @NonNull
  public final LinearLayout scoreContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvAlcoholDegree;

  @NonNull
  public final TextView tvBrandAndMeasure;

  @NonNull
  public final TextView tvCaliber;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDescription;

  /**
   * Typed as AppCompatTextView rather than TextView, as are tvOrigin and tvPromotion, so callers
   * can use the AppCompat subclass's methods without a cast.
   */
  @NonNull
  public final AppCompatTextView tvDynamicPromotion;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvOldUnitPrice;

  @NonNull
  public final AppCompatTextView tvOrigin;

  @NonNull
  public final TextView tvOutOfStock;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPromotion;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Private so that instances come only from bind, which passes a view only after its lookup
   * returned non-null. The constructor just stores the references and checks nothing itself.
   */
  private ItemProductDetailMainBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView ivAlcoholPicto, @NonNull ImageView ivNutriscore,
      @NonNull ImageView ivOriginFrance, @NonNull ImageView ivPicto1,
      @NonNull ImageView ivPictoTemperature, @NonNull ImageView ivPlanetScore,
      @NonNull ImageView ivPromoInfo, @NonNull LinearLayoutCompat originContainer,
      @NonNull ConstraintLayout pricesContainer, @NonNull RecyclerView rvProductImages,
      @NonNull LinearLayout scoreContainer, @NonNull View separator,
      @NonNull TextView tvAlcoholDegree, @NonNull TextView tvBrandAndMeasure,
      @NonNull TextView tvCaliber, @NonNull TextView tvCategory, @NonNull TextView tvDescription,
      @NonNull AppCompatTextView tvDynamicPromotion, @NonNull TextView tvName,
      @NonNull TextView tvOldPrice, @NonNull TextView tvOldUnitPrice,
      @NonNull AppCompatTextView tvOrigin, @NonNull TextView tvOutOfStock, @NonNull TextView tvPrice,
      @NonNull AppCompatTextView tvPromotion, @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivAlcoholPicto = ivAlcoholPicto;
    this.ivNutriscore = ivNutriscore;
    this.ivOriginFrance = ivOriginFrance;
    this.ivPicto1 = ivPicto1;
    this.ivPictoTemperature = ivPictoTemperature;
    this.ivPlanetScore = ivPlanetScore;
    this.ivPromoInfo = ivPromoInfo;
    this.originContainer = originContainer;
    this.pricesContainer = pricesContainer;
    this.rvProductImages = rvProductImages;
    this.scoreContainer = scoreContainer;
    this.separator = separator;
    this.tvAlcoholDegree = tvAlcoholDegree;
    this.tvBrandAndMeasure = tvBrandAndMeasure;
    this.tvCaliber = tvCaliber;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
    this.tvDynamicPromotion = tvDynamicPromotion;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvOldUnitPrice = tvOldUnitPrice;
    this.tvOrigin = tvOrigin;
    this.tvOutOfStock = tvOutOfStock;
    this.tvPrice = tvPrice;
    this.tvPromotion = tvPromotion;
    this.tvUnitPrice = tvUnitPrice;
  }

  /**
   * Returns the same view that bind received. The LinearLayout return type narrows the View
   * declared by ViewBinding, so callers can use LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because there is no parent, the root's layout_*
   * attributes are not turned into layout params; the view gets params only when someone later
   * adds it to a container.
   */
  @NonNull
  public static ItemProductDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets it build layout params for the root from that parent.
   * Whether to attach is decided here instead of by the inflater. When attachToParent is true,
   * parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemProductDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_detail_main, parent, false);
    // Attaching here, rather than through the inflater's own attach flag, keeps root as the
    // inflated layout root. With that flag set, inflate would return parent instead, and bind
    // would search the wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, such as a RecyclerView item view, as well as on
   * the result of inflate. It returns only when every lookup succeeds; otherwise it throws.
   */
  @NonNull
  public static ItemProductDetailMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // break missingId jumps to just after this block's closing brace, which skips the return. The
    // code after the block therefore runs only on failure, and id still holds the id that failed.
    missingId: {
      id = R.id.barrier;
      // The generic return type is inferred from the variable. If the view found under this id has
      // a different class, the assignment throws ClassCastException instead of returning null.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ivAlcoholPicto;
      ImageView ivAlcoholPicto = ViewBindings.findChildViewById(rootView, id);
      if (ivAlcoholPicto == null) {
        break missingId;
      }

      id = R.id.ivNutriscore;
      ImageView ivNutriscore = ViewBindings.findChildViewById(rootView, id);
      if (ivNutriscore == null) {
        break missingId;
      }

      id = R.id.ivOriginFrance;
      ImageView ivOriginFrance = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginFrance == null) {
        break missingId;
      }

      id = R.id.ivPicto1;
      ImageView ivPicto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPicto1 == null) {
        break missingId;
      }

      id = R.id.ivPictoTemperature;
      ImageView ivPictoTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivPictoTemperature == null) {
        break missingId;
      }

      id = R.id.ivPlanetScore;
      ImageView ivPlanetScore = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanetScore == null) {
        break missingId;
      }

      id = R.id.ivPromoInfo;
      ImageView ivPromoInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoInfo == null) {
        break missingId;
      }

      id = R.id.originContainer;
      LinearLayoutCompat originContainer = ViewBindings.findChildViewById(rootView, id);
      if (originContainer == null) {
        break missingId;
      }

      id = R.id.pricesContainer;
      ConstraintLayout pricesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricesContainer == null) {
        break missingId;
      }

      id = R.id.rvProductImages;
      RecyclerView rvProductImages = ViewBindings.findChildViewById(rootView, id);
      if (rvProductImages == null) {
        break missingId;
      }

      id = R.id.scoreContainer;
      LinearLayout scoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvAlcoholDegree;
      TextView tvAlcoholDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvAlcoholDegree == null) {
        break missingId;
      }

      id = R.id.tvBrandAndMeasure;
      TextView tvBrandAndMeasure = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandAndMeasure == null) {
        break missingId;
      }

      id = R.id.tvCaliber;
      TextView tvCaliber = ViewBindings.findChildViewById(rootView, id);
      if (tvCaliber == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDynamicPromotion;
      AppCompatTextView tvDynamicPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicPromotion == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvOldUnitPrice;
      TextView tvOldUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldUnitPrice == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      AppCompatTextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvOutOfStock;
      TextView tvOutOfStock = ViewBindings.findChildViewById(rootView, id);
      if (tvOutOfStock == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPromotion;
      AppCompatTextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tvUnitPrice;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout. A root of any other type
      // throws ClassCastException here, even after every child lookup has succeeded.
      return new ItemProductDetailMainBinding((LinearLayout) rootView, barrier, ivAlcoholPicto,
          ivNutriscore, ivOriginFrance, ivPicto1, ivPictoTemperature, ivPlanetScore, ivPromoInfo,
          originContainer, pricesContainer, rvProductImages, scoreContainer, separator,
          tvAlcoholDegree, tvBrandAndMeasure, tvCaliber, tvCategory, tvDescription,
          tvDynamicPromotion, tvName, tvOldPrice, tvOldUnitPrice, tvOrigin, tvOutOfStock, tvPrice,
          tvPromotion, tvUnitPrice);
    }
    // Example: if tvCaliber is the first lookup to return null, id equals R.id.tvCaliber when the
    // break happens. getResourceName then returns its full package:id/tvCaliber form, so the
    // message names only that view, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
