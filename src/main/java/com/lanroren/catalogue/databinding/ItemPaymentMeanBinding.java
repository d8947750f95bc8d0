/*
 * Binds one payment means row, whose root is a CardView holding seven child views, three of them
 * typed as AppCompatTextView. inflate loads item_payment_mean, attaches it to the parent only on
 * request, and returns what bind builds. bind resolves each id in order and throws with the
 * resource name of the first one it cannot find. The found views are exposed as public final
 * fields, and the card through getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

/**
 * A row in the payment means list (card icon, number, type, delete button).<br><br>
 * Inflated from item_payment_mean.xml via ViewBinding.
 */
public final class ItemPaymentMeanBinding implements ViewBinding {
  /**
   * getRoot returns this as CardView, so callers keep the card's own setters without casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout expiredContainer;

  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvCardNumber;

  /**
   * Declared as AppCompatTextView rather than TextView, so a view with this id that is not an
   * AppCompatTextView fails the typed lookup in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvCardType;

  @NonNull
  public final AppCompatTextView tvExpirationDate;

  @NonNull
  public final AppCompatTextView tvExpiredLabel;

  private ItemPaymentMeanBinding(@NonNull CardView rootView,
      @NonNull LinearLayout expiredContainer, @NonNull ImageView ivCardIcon,
      @NonNull ImageView ivDelete, @NonNull TextView tvCardNumber,
      @NonNull AppCompatTextView tvCardType, @NonNull AppCompatTextView tvExpirationDate,
      @NonNull AppCompatTextView tvExpiredLabel) {
    this.rootView = rootView;
    this.expiredContainer = expiredContainer;
    this.ivCardIcon = ivCardIcon;
    this.ivDelete = ivDelete;
    this.tvCardNumber = tvCardNumber;
    this.tvCardType = tvCardType;
    this.tvExpirationDate = tvExpirationDate;
    this.tvExpiredLabel = tvExpiredLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the card, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.item_payment_mean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMeanBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The block ends with the return, so the statements after it execute only after a break from a
    // failed lookup.
    missingId: {
      id = R.ViewIds.expiredContainer;
      LinearLayout expiredContainer = ViewBindings.findChildViewById(rootView, id);
      if (expiredContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ivCardIcon;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.ViewIds.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.ViewIds.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      // First of the AppCompatTextView lookups; if tvCardNumber was found just before but this id
      // is missing, the error names tvCardType.
      id = R.ViewIds.tvCardType;
      AppCompatTextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.ViewIds.tvExpirationDate;
      AppCompatTextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      id = R.ViewIds.tvExpiredLabel;
      AppCompatTextView tvExpiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredLabel == null) {
        break missingId;
      }

      // The card itself is cast, not looked up; a root of another type makes this cast throw.
      return new ItemPaymentMeanBinding((CardView) rootView, expiredContainer, ivCardIcon,
          ivDelete, tvCardNumber, tvCardType, tvExpirationDate, tvExpiredLabel);
    }
    // id still holds the failing lookup, and getResourceName turns it into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
