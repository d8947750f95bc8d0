/*
 * Holds typed references to the ten required children of activity_catalog_search under a
 * ConstraintLayout root, including Material components and a ViewPager2. bind resolves them in the
 * order the fields are declared. It returns an instance only when all are present and otherwise
 * throws, naming the first missing one. The two inflate overloads differ only in whether a parent
 * is supplied and whether the root is added to it.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanroren.catalogue.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityCatalogSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextSearch;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextInputLayout inputLayoutSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialCardView searchBar;

  @NonNull
  public final View separator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvErase;

  /**
   * Private; the sole caller is bind, which passes the root cast to ConstraintLayout along with
   * the children it found.
   */
  private ActivityCatalogSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextSearch, @NonNull FrameLayout fragmentContainer,
      @NonNull TextInputLayout inputLayoutSearch, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ViewPager2 pager, @NonNull MaterialCardView searchBar,
      @NonNull View separator, @NonNull TabLayout tabLayout, @NonNull TextView tvErase) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.fragmentContainer = fragmentContainer;
    this.inputLayoutSearch = inputLayoutSearch;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.pager = pager;
    this.searchBar = searchBar;
    this.separator = separator;
    this.tabLayout = tabLayout;
    this.tvErase = tvErase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root from it; false keeps
    // the inflater from adding the root itself and makes it return the root.
    View root = inflater.inflate(R.layout.activity_catalog_search, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalogSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. For example, a layout missing
    // both pager and tabLayout reports only pager.
    missingId: {
      id = R.ViewIds.editTextSearch;
      // The assignment casts the found view to TextInputEditText; a view of another type under
      // this ID throws ClassCastException instead of breaking out.
      TextInputEditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.ViewIds.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.ViewIds.inputLayoutSearch;
      TextInputLayout inputLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSearch == null) {
        break missingId;
      }

      id = R.ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.ViewIds.searchBar;
      MaterialCardView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.ViewIds.separator;
      // The separator is typed as plain View, so any view class under this ID is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tvErase;
      TextView tvErase = ViewBindings.findChildViewById(rootView, id);
      if (tvErase == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ActivityCatalogSearchBinding((ConstraintLayout) rootView, editTextSearch,
          fragmentContainer, inputLayoutSearch, ivBack, ivClose, pager, searchBar, separator,
          tabLayout, tvErase);
    }
    // getResourceName yields the full resource name of the ID that failed, which the message then
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
