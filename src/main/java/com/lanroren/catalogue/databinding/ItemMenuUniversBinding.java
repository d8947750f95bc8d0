/*
 * Gives typed access to the seven named child views of a ConstraintLayout row built from the
 * item_menu_univers layout: a dropdown icon, an image inside a CardView, a RecyclerView, a
 * separator, a name label and a LinearLayout container. Both inflate overloads inflate and then
 * call bind. bind resolves the seven ids one after another and builds the holder only if every one
 * is found. Otherwise it throws, naming the first missing id, so all the public fields of a holder
 * are non-null.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemMenuUniversBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDropdownIcon;

  @NonNull
  public final ImageView ivUniverImage;

  @NonNull
  public final CardView ivUniverImageContainer;

  /**
   * The nested list lives inside the row, so each bound row carries its own RecyclerView instance.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * Typed only as View, so the lookup for this id succeeds whatever widget class carries it in the
   * layout.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout universContainer;

  private ItemMenuUniversBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDropdownIcon, @NonNull ImageView ivUniverImage,
      @NonNull CardView ivUniverImageContainer, @NonNull RecyclerView rv, @NonNull View separator,
      @NonNull TextView tvName, @NonNull LinearLayout universContainer) {
    this.rootView = rootView;
    this.ivDropdownIcon = ivDropdownIcon;
    this.ivUniverImage = ivUniverImage;
    this.ivUniverImageContainer = ivUniverImageContainer;
    this.rv = rv;
    this.separator = separator;
    this.tvName = tvName;
    this.universContainer = universContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuUniversBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout parameters apply and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuUniversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The parent only supplies layout parameters, and a true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_menu_univers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuUniversBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Views are checked in the order ivDropdownIcon, ivUniverImage, ivUniverImageContainer, rv,
    // separator, tvName, universContainer. If, say, the third and sixth were both absent, id would
    // hold the ivUniverImageContainer id when the block is left, and only that name would be
    // reported.
    missingId: {
      id = R.ViewIds.ivDropdownIcon;
      ImageView ivDropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdownIcon == null) {
        break missingId;
      }

      id = R.ViewIds.ivUniverImage;
      ImageView ivUniverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUniverImage == null) {
        break missingId;
      }

      id = R.ViewIds.ivUniverImageContainer;
      // The result is assigned to a CardView, so a view of another class under this id throws
      // ClassCastException instead of breaking out of the block.
      CardView ivUniverImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivUniverImageContainer == null) {
        break missingId;
      }

      id = R.ViewIds.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.ViewIds.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.ViewIds.universContainer;
      LinearLayout universContainer = ViewBindings.findChildViewById(rootView, id);
      if (universContainer == null) {
        break missingId;
      }

      // Reached only after all seven lookups are non-null. The root itself must be a
      // ConstraintLayout for the cast to succeed.
      return new ItemMenuUniversBinding((ConstraintLayout) rootView, ivDropdownIcon, ivUniverImage,
          ivUniverImageContainer, rv, separator, tvName, universContainer);
    }
    // Converts the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
