/*
 * Wraps the promotion screen layout so callers reach its views through typed fields instead of
 * repeated id lookups. Control runs from either inflate overload into bind, which looks up each
 * required child by id in a fixed order. Two of those children are included layouts, so their own
 * binding classes are bound from the found root views. bind either returns an instance with every
 * field set or throws naming the first id it could not find, so holders of a binding never see a
 * null field.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.BoxFilterSortPres;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds one view per required id; all fields are final and set once by the private constructor, so
 * the references stay tied to the view tree that was bound.
 */
public final class FragmentPromotionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; typed as MotionLayout because bind casts the bound root to that
   * class, so a root of any other type fails at the cast.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final BoxFilterSortPres boxFilterSort;

  /**
   * Nested binding for an included layout, holding that layout's own views rather than a single
   * View.
   */
  @NonNull
  public final IncludeErrorLayoutBinding errorView;

  @NonNull
  public final LanrorenProgressBar loader;

  @NonNull
  public final IncludeOffersContainerBinding offersContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCategoryName;

  /**
   * Private, so bind is the only path that builds an instance, and it runs only after every lookup
   * has returned non-null.
   */
  private FragmentPromotionBinding(@NonNull MotionLayout rootView,
      @NonNull BoxFilterSortPres boxFilterSort, @NonNull IncludeErrorLayoutBinding errorView,
      @NonNull LanrorenProgressBar loader, @NonNull IncludeOffersContainerBinding offersContainer,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.boxFilterSort = boxFilterSort;
    this.errorView = errorView;
    this.loader = loader;
    this.offersContainer = offersContainer;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the returned root
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the root
    // detached until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_promotion, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id just tried.
    missingId: {
      id = R.ViewIds.boxFilterSort;
      BoxFilterSortPres boxFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (boxFilterSort == null) {
        break missingId;
      }

      id = R.ViewIds.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Bound only after the included root is found; lookups missing inside that layout throw from
      // IncludeErrorLayoutBinding.bind instead of reaching the error path below.
      IncludeErrorLayoutBinding errorViewBinding = IncludeErrorLayoutBinding.bind(errorView);

      id = R.ViewIds.loader;
      LanrorenProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.ViewIds.offersContainer;
      View offersContainer = ViewBindings.findChildViewById(rootView, id);
      if (offersContainer == null) {
        break missingId;
      }
      IncludeOffersContainerBinding offersContainerBinding = IncludeOffersContainerBinding.bind(offersContainer);

      id = R.ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every constructor argument is non-null.
      return new FragmentPromotionBinding((MotionLayout) rootView, boxFilterSort, errorViewBinding,
          loader, offersContainerBinding, pager, tabLayout, tvCategoryName);
    }
    // For example, if boxFilterSort, errorView and loader are found but offersContainer is not, id
    // still holds R.ViewIds.offersContainer and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
