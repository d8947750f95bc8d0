/*
 * Binds the views of the item_product_list layout to typed, final fields, so callers reach each
 * child without their own lookups. Both inflate overloads inflate the layout without attaching it
 * and then hand the inflated root to bind, which is the only place instances are built. bind looks
 * up every child in a fixed order, stops at the first one absent, and reports that view's resource
 * name in a NullPointerException. The cross-sell child is wrapped by
 * ItemProductsCrossSellBinding.bind, so this binding succeeds only when that nested layout is
 * complete as well.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.BulkQuantityControllerView;
import com.lanroren.catalogue.screens.components.MandarineProgressBar;
import com.lanroren.catalogue.screens.components.QuantityControllerView;

public final class ItemProductListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the passed view to LinearLayoutCompat, so
   * the layout's top element must be of that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A ConstraintLayout Group: a visibility set on it applies to the views it references rather
   * than to a view of its own.
   */
  @NonNull
  public final Group availableProductContainer;

  /**
   * A ConstraintLayout Barrier draws nothing; it only gives sibling constraints a position taken
   * from the views it references.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final BulkQuantityControllerView bulkQuantityControler;

  @NonNull
  public final AppCompatCheckBox cbLikeButton;

  /**
   * Not a view but the nested binding for the cross-sell child; that child's own view is reached
   * through crossSellItem.getRoot().
   */
  @NonNull
  public final ItemProductsCrossSellBinding crossSellItem;

  @NonNull
  public final MandarineProgressBar favoriteLoader;

  @NonNull
  public final LinearLayout informationsContainer;

  @NonNull
  public final ImageView ivAlcoholPicto;

  @NonNull
  public final ImageView ivCloseIncentiveContainer;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPicto1;

  @NonNull
  public final ImageView ivPictoTemperature;

  @NonNull
  public final ImageView ivPromoIcon;

  @NonNull
  public final ImageView originFrance;

  @NonNull
  public final ConstraintLayout pricesContainer;

  @NonNull
  public final LinearLayout productInformationsContainer;

  @NonNull
  public final ConstraintLayout productListIemClRoot;

  @NonNull
  public final ConstraintLayout purchaseIncentiveContainer;

  @NonNull
  public final QuantityControllerView quantityControler;

  @NonNull
  public final LinearLayoutCompat quantityControlerContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvOldUnitPrice;

  @NonNull
  public final AppCompatTextView tvOriginLabel;

  @NonNull
  public final AppCompatTextView tvPackageInfo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final AppCompatTextView tvProductName;

  @NonNull
  public final TextView tvPromoIncentiveLabel;

  @NonNull
  public final AppCompatTextView tvPromotion;

  @NonNull
  public final TextView tvReplace;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView unavailableTxt;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout visualContainer;

  /**
   * Private, so bind is the only way to get an instance. The argument order must match the call at
   * the end of bind, and many parameters share the types ImageView or TextView, so swapped
   * arguments would still compile but would bind the wrong views to fields.
   */
  private ItemProductListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Group availableProductContainer, @NonNull Barrier barrier,
      @NonNull BulkQuantityControllerView bulkQuantityControler,
      @NonNull AppCompatCheckBox cbLikeButton,
      @NonNull ItemProductsCrossSellBinding crossSellItem,
      @NonNull MandarineProgressBar favoriteLoader,
      @NonNull LinearLayout informationsContainer, @NonNull ImageView ivAlcoholPicto,
      @NonNull ImageView ivCloseIncentiveContainer, @NonNull ImageView ivImage,
      @NonNull ImageView ivPicto1, @NonNull ImageView ivPictoTemperature,
      @NonNull ImageView ivPromoIcon, @NonNull ImageView originFrance,
      @NonNull ConstraintLayout pricesContainer,
      @NonNull LinearLayout productInformationsContainer,
      @NonNull ConstraintLayout productListIemClRoot,
      @NonNull ConstraintLayout purchaseIncentiveContainer,
      @NonNull QuantityControllerView quantityControler,
      @NonNull LinearLayoutCompat quantityControlerContainer, @NonNull View separator,
      @NonNull TextView tvOldPrice, @NonNull TextView tvOldUnitPrice,
      @NonNull AppCompatTextView tvOriginLabel, @NonNull AppCompatTextView tvPackageInfo,
      @NonNull TextView tvPrice, @NonNull AppCompatTextView tvProductName,
      @NonNull TextView tvPromoIncentiveLabel, @NonNull AppCompatTextView tvPromotion,
      @NonNull TextView tvReplace, @NonNull TextView tvUnitPrice,
      @NonNull TextView unavailableTxt, @NonNull View view,
      @NonNull ConstraintLayout visualContainer) {
    this.rootView = rootView;
    this.availableProductContainer = availableProductContainer;
    this.barrier = barrier;
    this.bulkQuantityControler = bulkQuantityControler;
    this.cbLikeButton = cbLikeButton;
    this.crossSellItem = crossSellItem;
    this.favoriteLoader = favoriteLoader;
    this.informationsContainer = informationsContainer;
    this.ivAlcoholPicto = ivAlcoholPicto;
    this.ivCloseIncentiveContainer = ivCloseIncentiveContainer;
    this.ivImage = ivImage;
    this.ivPicto1 = ivPicto1;
    this.ivPictoTemperature = ivPictoTemperature;
    this.ivPromoIcon = ivPromoIcon;
    this.originFrance = originFrance;
    this.pricesContainer = pricesContainer;
    this.productInformationsContainer = productInformationsContainer;
    this.productListIemClRoot = productListIemClRoot;
    this.purchaseIncentiveContainer = purchaseIncentiveContainer;
    this.quantityControler = quantityControler;
    this.quantityControlerContainer = quantityControlerContainer;
    this.separator = separator;
    this.tvOldPrice = tvOldPrice;
    this.tvOldUnitPrice = tvOldUnitPrice;
    this.tvOriginLabel = tvOriginLabel;
    this.tvPackageInfo = tvPackageInfo;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvPromoIncentiveLabel = tvPromoIncentiveLabel;
    this.tvPromotion = tvPromotion;
    this.tvReplace = tvReplace;
    this.tvUnitPrice = tvUnitPrice;
    this.unavailableTxt = unavailableTxt;
    this.view = view;
    this.visualContainer = visualContainer;
  }

  /**
   * Returns the view passed to bind, which is the layout's top element when the binding was built
   * through inflate.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout attributes on the top element that need a parent's LayoutParams
   * are not applied; the three-argument overload is the one to use when a parent is known.
   */
  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here: when asked to attach, LayoutInflater returns the parent
    // instead of the inflated view, and bind needs the inflated view itself. Passing parent still
    // lets the inflater build LayoutParams for the top element.
    View root = inflater.inflate(R.layout.item_product_list, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the new item as the parent's last child.
      parent.addView(root);
    }
    // Any NullPointerException or ClassCastException from bind propagates out of inflate; when
    // attachToParent was true, the view has already been added to parent by then.
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout and returns its binding. It throws
   * NullPointerException naming the first child not found, possibly one inside the cross-sell
   * item, or ClassCastException if a found view or the root has an unexpected type.
   */
  @NonNull
  public static ItemProductListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labelled block sends any failed lookup straight to the error path after it; only a
    // complete set of views reaches the return inside it.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this sequence is named; once that view is restored, the next missing one is reported on
      // the following call.
      id = R.ViewIds.availableProductContainer;
      Group availableProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (availableProductContainer == null) {
        break missingId;
      }

      id = R.ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.ViewIds.bulkQuantityControler;
      BulkQuantityControllerView bulkQuantityControler = ViewBindings.findChildViewById(rootView, id);
      if (bulkQuantityControler == null) {
        break missingId;
      }

      id = R.ViewIds.cbLikeButton;
      AppCompatCheckBox cbLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (cbLikeButton == null) {
        break missingId;
      }

      id = R.ViewIds.crossSellItem;
      // Looked up as a plain View, because the nested binding's bind, not this class, checks its
      // type.
      View crossSellItem = ViewBindings.findChildViewById(rootView, id);
      if (crossSellItem == null) {
        break missingId;
      }
      // The nested layout is bound at this point, so a view missing inside the cross-sell item
      // throws from ItemProductsCrossSellBinding.bind with that inner name, and the lookups after
      // this point never run.
      ItemProductsCrossSellBinding binding_crossSellItem = ItemProductsCrossSellBinding.bind(crossSellItem);

      id = R.ViewIds.favoriteLoader;
      MandarineProgressBar favoriteLoader = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLoader == null) {
        break missingId;
      }

      id = R.ViewIds.informationsContainer;
      LinearLayout informationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (informationsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ivAlcoholPicto;
      ImageView ivAlcoholPicto = ViewBindings.findChildViewById(rootView, id);
      if (ivAlcoholPicto == null) {
        break missingId;
      }

      id = R.ViewIds.ivCloseIncentiveContainer;
      ImageView ivCloseIncentiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIncentiveContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.ViewIds.ivPicto1;
      ImageView ivPicto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPicto1 == null) {
        break missingId;
      }

      id = R.ViewIds.ivPictoTemperature;
      ImageView ivPictoTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivPictoTemperature == null) {
        break missingId;
      }

      id = R.ViewIds.ivPromoIcon;
      ImageView ivPromoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoIcon == null) {
        break missingId;
      }

      id = R.ViewIds.originFrance;
      ImageView originFrance = ViewBindings.findChildViewById(rootView, id);
      if (originFrance == null) {
        break missingId;
      }

      id = R.ViewIds.pricesContainer;
      ConstraintLayout pricesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricesContainer == null) {
        break missingId;
      }

      id = R.ViewIds.productInformationsContainer;
      LinearLayout productInformationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productInformationsContainer == null) {
        break missingId;
      }

      // The id keeps its underscores; only the field name turns them into camel case
      // (productListIem_cl_root becomes productListIemClRoot).
      id = R.ViewIds.productListIem_cl_root;
      ConstraintLayout productListIemClRoot = ViewBindings.findChildViewById(rootView, id);
      if (productListIemClRoot == null) {
        break missingId;
      }

      id = R.ViewIds.purchaseIncentiveContainer;
      ConstraintLayout purchaseIncentiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseIncentiveContainer == null) {
        break missingId;
      }

      // ItemProductsCrossSellBinding.bind also looks up ids with this name and with
      // bulkQuantityControler and quantityControlerContainer, but it searches under the cross-sell
      // root rather than this one.
      id = R.ViewIds.quantityControler;
      QuantityControllerView quantityControler = ViewBindings.findChildViewById(rootView, id);
      if (quantityControler == null) {
        break missingId;
      }

      id = R.ViewIds.quantityControlerContainer;
      LinearLayoutCompat quantityControlerContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityControlerContainer == null) {
        break missingId;
      }

      id = R.ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.ViewIds.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tvOldUnitPrice;
      TextView tvOldUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldUnitPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tvOriginLabel;
      AppCompatTextView tvOriginLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvPackageInfo;
      AppCompatTextView tvPackageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageInfo == null) {
        break missingId;
      }

      id = R.ViewIds.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tvProductName;
      AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.ViewIds.tvPromoIncentiveLabel;
      TextView tvPromoIncentiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoIncentiveLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvPromotion;
      AppCompatTextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.ViewIds.tvReplace;
      TextView tvReplace = ViewBindings.findChildViewById(rootView, id);
      if (tvReplace == null) {
        break missingId;
      }

      id = R.ViewIds.tvUnitPrice;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.ViewIds.unavailableTxt;
      TextView unavailableTxt = ViewBindings.findChildViewById(rootView, id);
      if (unavailableTxt == null) {
        break missingId;
      }

      id = R.ViewIds.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.ViewIds.visualContainer;
      ConstraintLayout visualContainer = ViewBindings.findChildViewById(rootView, id);
      if (visualContainer == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of the wrong type that
      // still has all children fails here with ClassCastException, not with the missing-view
      // message.
      return new ItemProductListBinding((LinearLayoutCompat) rootView, availableProductContainer,
          barrier, bulkQuantityControler, cbLikeButton, binding_crossSellItem, favoriteLoader,
          informationsContainer, ivAlcoholPicto, ivCloseIncentiveContainer, ivImage, ivPicto1,
          ivPictoTemperature, ivPromoIcon, originFrance, pricesContainer, productInformationsContainer,
          productListIemClRoot, purchaseIncentiveContainer, quantityControler,
          quantityControlerContainer, separator, tvOldPrice, tvOldUnitPrice, tvOriginLabel,
          tvPackageInfo, tvPrice, tvProductName, tvPromoIncentiveLabel, tvPromotion, tvReplace,
          tvUnitPrice, unavailableTxt, view, visualContainer);
    }
    // Reached only through a break, so the identifier assigned last is the one whose lookup
    // returned null; getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is used for every missing view in this layout and, through the
    // nested bind, in the cross-sell layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
