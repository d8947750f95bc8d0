/*
 * Holds typed references to the views of the bottom_sheet_select_product_bulk layout, so callers
 * can reach them without their own lookups. Either inflate overload inflates that layout and hands
 * the root to bind. bind looks up every required child by id, in the order the fields are
 * declared, and passes them all to the private constructor. A binding therefore exists only when
 * all 27 child views were found, so every public field is non-null. The first missing view instead
 * aborts with a NullPointerException naming its id. The fields are final and set once, so a
 * binding stays tied to the single view tree it was built from.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanroren.catalogue.R;

public final class BottomSheetSelectProductBulkBinding implements ViewBinding {
  /**
   * The root of the inflated tree, typed as ConstraintLayout because bind casts the view it
   * receives to that class; it is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ten Button fields btVal0 through btVal9 each have their own id, and bind checks them
   * before any other view, so a missing one is reported ahead of the rest.
   */
  @NonNull
  public final Button btVal0;

  @NonNull
  public final Button btVal1;

  @NonNull
  public final Button btVal2;

  @NonNull
  public final Button btVal3;

  @NonNull
  public final Button btVal4;

  @NonNull
  public final Button btVal5;

  @NonNull
  public final Button btVal6;

  @NonNull
  public final Button btVal7;

  @NonNull
  public final Button btVal8;

  @NonNull
  public final Button btVal9;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageButton ibErase;

  @NonNull
  public final LinearLayout inputContainer;

  /**
   * inputUnderline and tiret are typed as plain View, so any view class carrying those ids
   * satisfies bind.
   */
  @NonNull
  public final View inputUnderline;

  @NonNull
  public final ConstraintLayout keyboardContainer;

  @NonNull
  public final LottieAnimationView lottieGrammageAnim;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View tiret;

  @NonNull
  public final TextView tvAddToCart;

  @NonNull
  public final TextView tvMaxQuantity;

  @NonNull
  public final TextView tvMinQuantity;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUnavalaibleText;

  @NonNull
  public final TextView tvValueInput;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found; the
   * constructor stores the references without further checks.
   */
  private BottomSheetSelectProductBulkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btVal0, @NonNull Button btVal1, @NonNull Button btVal2, @NonNull Button btVal3,
      @NonNull Button btVal4, @NonNull Button btVal5, @NonNull Button btVal6, @NonNull Button btVal7,
      @NonNull Button btVal8, @NonNull Button btVal9, @NonNull ConstraintLayout buttonContainer,
      @NonNull ConstraintLayout clContainer, @NonNull ImageButton ibErase,
      @NonNull LinearLayout inputContainer, @NonNull View inputUnderline,
      @NonNull ConstraintLayout keyboardContainer, @NonNull LottieAnimationView lottieGrammageAnim,
      @NonNull TextView textView, @NonNull TextView textView13, @NonNull TextView textView2,
      @NonNull View tiret, @NonNull TextView tvAddToCart, @NonNull TextView tvMaxQuantity,
      @NonNull TextView tvMinQuantity, @NonNull TextView tvPrice, @NonNull TextView tvUnavalaibleText,
      @NonNull TextView tvValueInput) {
    this.rootView = rootView;
    this.btVal0 = btVal0;
    this.btVal1 = btVal1;
    this.btVal2 = btVal2;
    this.btVal3 = btVal3;
    this.btVal4 = btVal4;
    this.btVal5 = btVal5;
    this.btVal6 = btVal6;
    this.btVal7 = btVal7;
    this.btVal8 = btVal8;
    this.btVal9 = btVal9;
    this.buttonContainer = buttonContainer;
    this.clContainer = clContainer;
    this.ibErase = ibErase;
    this.inputContainer = inputContainer;
    this.inputUnderline = inputUnderline;
    this.keyboardContainer = keyboardContainer;
    this.lottieGrammageAnim = lottieGrammageAnim;
    this.textView = textView;
    this.textView13 = textView13;
    this.textView2 = textView2;
    this.tiret = tiret;
    this.tvAddToCart = tvAddToCart;
    this.tvMaxQuantity = tvMaxQuantity;
    this.tvMinQuantity = tvMinQuantity;
    this.tvPrice = tvPrice;
    this.tvUnavalaibleText = tvUnavalaibleText;
    this.tvValueInput = tvValueInput;
  }

  /**
   * Returns the exact view bind received, the top of the tree whose descendants the public fields
   * point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no LayoutParams are generated for the root from its layout attributes, and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static BottomSheetSelectProductBulkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectProductBulkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only supplies LayoutParams and
    // inflate returns the layout root; inflating with attachToRoot true would return parent
    // instead.
    View root = inflater.inflate(R.layout.bottom_sheet_select_product_bulk, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each required id in turn and builds the binding only
   * if every one is found.
   */
  @NonNull
  public static BottomSheetSelectProductBulkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return, while id still
    // holds the id that failed. For example, if btVal0 through btVal9 are found but
    // button_container is not, the block is left with id equal to R.ViewIds.button_container, and
    // the later views are never looked up.
    missingId: {
      id = R.ViewIds.bt_val_0;
      // findChildViewById is generic, so its result is cast to the variable's type here; a view
      // with this id but an unrelated class would throw ClassCastException rather than take the
      // missing-view path.
      Button btVal0 = ViewBindings.findChildViewById(rootView, id);
      if (btVal0 == null) {
        break missingId;
      }

      id = R.ViewIds.bt_val_1;
      Button btVal1 = ViewBindings.findChildViewById(rootView, id);
      if (btVal1 == null) {
        break missingId;
      }

      id = R.ViewIds.bt_val_2;
      Button btVal2 = ViewBindings.findChildViewById(rootView, id);
      if (btVal2 == null) {
        break missingId;
      }

      id = R.ViewIds.bt_val_3;
      Button btVal3 = ViewBindings.findChildViewById(rootView, id);
      if (btVal3 == null) {
        break missingId;
      }

      id = R.ViewIds.bt_val_4;
      Button btVal4 = ViewBindings.findChildViewById(rootView, id);
      if (btVal4 == null) {
        break missingId;
      }

      id = R.ViewIds.bt_val_5;
      Button btVal5 = ViewBindings.findChildViewById(rootView, id);
      if (btVal5 == null) {
        break missingId;
      }

      id = R.ViewIds.bt_val_6;
      Button btVal6 = ViewBindings.findChildViewById(rootView, id);
      if (btVal6 == null) {
        break missingId;
      }

      id = R.ViewIds.bt_val_7;
      Button btVal7 = ViewBindings.findChildViewById(rootView, id);
      if (btVal7 == null) {
        break missingId;
      }

      id = R.ViewIds.bt_val_8;
      Button btVal8 = ViewBindings.findChildViewById(rootView, id);
      if (btVal8 == null) {
        break missingId;
      }

      id = R.ViewIds.bt_val_9;
      Button btVal9 = ViewBindings.findChildViewById(rootView, id);
      if (btVal9 == null) {
        break missingId;
      }

      id = R.ViewIds.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.ViewIds.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ib_erase;
      ImageButton ibErase = ViewBindings.findChildViewById(rootView, id);
      if (ibErase == null) {
        break missingId;
      }

      id = R.ViewIds.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.ViewIds.input_underline;
      View inputUnderline = ViewBindings.findChildViewById(rootView, id);
      if (inputUnderline == null) {
        break missingId;
      }

      id = R.ViewIds.keyboard_container;
      ConstraintLayout keyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardContainer == null) {
        break missingId;
      }

      id = R.ViewIds.lottie_grammage_anim;
      LottieAnimationView lottieGrammageAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieGrammageAnim == null) {
        break missingId;
      }

      id = R.ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.ViewIds.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.ViewIds.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.ViewIds.tiret;
      View tiret = ViewBindings.findChildViewById(rootView, id);
      if (tiret == null) {
        break missingId;
      }

      id = R.ViewIds.tv_add_to_cart;
      TextView tvAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToCart == null) {
        break missingId;
      }

      id = R.ViewIds.tv_max_quantity;
      TextView tvMaxQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxQuantity == null) {
        break missingId;
      }

      id = R.ViewIds.tv_min_quantity;
      TextView tvMinQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvMinQuantity == null) {
        break missingId;
      }

      id = R.ViewIds.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.ViewIds.tv_unavalaible_text;
      TextView tvUnavalaibleText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavalaibleText == null) {
        break missingId;
      }

      id = R.ViewIds.tv_value_input;
      TextView tvValueInput = ViewBindings.findChildViewById(rootView, id);
      if (tvValueInput == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null; the cast requires
      // the layout root to be a ConstraintLayout.
      return new BottomSheetSelectProductBulkBinding((ConstraintLayout) rootView, btVal0, btVal1,
          btVal2, btVal3, btVal4, btVal5, btVal6, btVal7, btVal8, btVal9, buttonContainer,
          clContainer, ibErase, inputContainer, inputUnderline, keyboardContainer,
          lottieGrammageAnim, textView, textView13, textView2, tiret, tvAddToCart, tvMaxQuantity,
          tvMinQuantity, tvPrice, tvUnavalaibleText, tvValueInput);
    }
    // Turns the failed id into its resource name in the package:type/entry form from
    // Resources.getResourceName, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout missing
    // one of these views; no binding is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
