/*
 * Gives typed, non-null access to the favourites screen's address selector, content container and
 * segmented picker inside a LinearLayout root. Both inflate overloads build the view tree and end
 * in bind. bind looks up each child by id in a fixed order and constructs the holder only once all
 * three are found. A missing child stops the lookups and raises an exception naming the absent id,
 * so a returned binding never holds a null field.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.SegmentedPicker;
import com.lanroren.catalogue.screens.components.address.DeliveryAddressControllerView;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeliveryAddressControllerView fragmentFavoritesAddressSelector;

  @NonNull
  public final FrameLayout fragmentFavoritesContainer;

  @NonNull
  public final SegmentedPicker fragmentFavoritesSegmentedPicker;

  private FragmentFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull DeliveryAddressControllerView fragmentFavoritesAddressSelector,
      @NonNull FrameLayout fragmentFavoritesContainer,
      @NonNull SegmentedPicker fragmentFavoritesSegmentedPicker) {
    this.rootView = rootView;
    this.fragmentFavoritesAddressSelector = fragmentFavoritesAddressSelector;
    this.fragmentFavoritesContainer = fragmentFavoritesContainer;
    this.fragmentFavoritesSegmentedPicker = fragmentFavoritesSegmentedPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root rather than the parent, and
    // parent still provides layout params; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block straight to the error path. Because id
    // is set before each lookup, it still holds the id that failed: if the container is absent,
    // the break happens with id equal to fragmentFavorites_container, and that name appears in the
    // message.
    missingId: {
      id = R.ViewIds.fragmentFavorites_addressSelector;
      DeliveryAddressControllerView fragmentFavoritesAddressSelector = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFavoritesAddressSelector == null) {
        break missingId;
      }

      id = R.ViewIds.fragmentFavorites_container;
      FrameLayout fragmentFavoritesContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFavoritesContainer == null) {
        break missingId;
      }

      id = R.ViewIds.fragmentFavorites_segmentedPicker;
      SegmentedPicker fragmentFavoritesSegmentedPicker = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFavoritesSegmentedPicker == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentFavoritesBinding((LinearLayout) rootView, fragmentFavoritesAddressSelector,
          fragmentFavoritesContainer, fragmentFavoritesSegmentedPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
