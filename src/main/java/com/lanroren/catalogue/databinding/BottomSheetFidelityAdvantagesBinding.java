/*
 * Gives typed access to the views of the bottom_sheet_fidelity_advantages layout under a
 * ConstraintLayout root. bind resolves the include_bibi_card child into an
 * IncludeBibiPresentationCardBinding, then finds ivClose, tiret, tvTitle and vBackground in that
 * order. It constructs the binding only when all are present, and the first ID not found is
 * reported in a NullPointerException.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class BottomSheetFidelityAdvantagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeBibiPresentationCardBinding includeBibiCard;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View tiret;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  private BottomSheetFidelityAdvantagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBibiPresentationCardBinding includeBibiCard, @NonNull ImageView ivClose,
      @NonNull View tiret, @NonNull TextView tvTitle, @NonNull View vBackground) {
    this.rootView = rootView;
    this.includeBibiCard = includeBibiCard;
    this.ivClose = ivClose;
    this.tiret = tiret;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFidelityAdvantagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is not attached, and bind runs on it
    // directly.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFidelityAdvantagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.bottom_sheet_fidelity_advantages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFidelityAdvantagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The looked-up ID is include_bibi_card although the field is includeBibiCard, so an error
      // message for this view shows the ID form.
      id = R.ViewIds.include_bibi_card;
      View includeBibiCard = ViewBindings.findChildViewById(rootView, id);
      if (includeBibiCard == null) {
        break missingId;
      }
      // The included view is passed as the root of its own binding, and this happens before
      // ivClose is checked.
      IncludeBibiPresentationCardBinding binding_includeBibiCard = IncludeBibiPresentationCardBinding.bind(includeBibiCard);

      id = R.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.tiret;
      View tiret = ViewBindings.findChildViewById(rootView, id);
      if (tiret == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vBackground is a plain View, so any view class with this ID passes; only its absence stops
      // the binding.
      id = R.ViewIds.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      return new BottomSheetFidelityAdvantagesBinding((ConstraintLayout) rootView,
          binding_includeBibiCard, ivClose, tiret, tvTitle, vBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
