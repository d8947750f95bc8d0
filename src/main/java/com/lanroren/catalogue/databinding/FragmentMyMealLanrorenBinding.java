/*
 * Turns the fragment_my_meal_lanroren view tree into an object holding the root, a MyMeal view
 * found under fragment_my_meal_compose_view, and a nested IncludeErrorLayoutBinding built from the
 * view under errorView. inflate creates the tree and defers to bind, which checks errorView first
 * and the MyMeal view second.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.pelnelor.sdk.components.myMeal.MyMeal;

/**
 * Binding for fragment_my_meal_lanroren. The root is a LinearLayout, and the error area comes from
 * an included layout.
 */
public final class FragmentMyMealLanrorenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding, not a view; the included error layout's children are reached through this object.
   */
  @NonNull
  public final IncludeErrorLayoutBinding errorView;

  @NonNull
  public final MyMeal fragmentMyMealComposeView;

  private FragmentMyMealLanrorenBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeErrorLayoutBinding errorView,
      @NonNull MyMeal fragmentMyMealComposeView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.fragmentMyMealComposeView = fragmentMyMealComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMealLanrorenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMealLanrorenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_meal_lanroren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMealLanrorenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorView;
      View errorViewRoot;
      // Only the include's root is looked up here. Its inner views are resolved by
      // IncludeErrorLayoutBinding.bind on the next line, and an exception from that call escapes
      // this method directly.
      errorViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (errorViewRoot == null) {
        break missingId;
      }
      IncludeErrorLayoutBinding errorView = IncludeErrorLayoutBinding.bind(errorViewRoot);

      id = R.id.fragment_my_meal_compose_view;
      MyMeal fragmentMyMealComposeView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMyMealComposeView == null) {
        break missingId;
      }

      // If both IDs were missing, the exception would name errorView, since its check runs first.
      // The cast requires a LinearLayout root.
      return new FragmentMyMealLanrorenBinding((LinearLayout) rootView, errorView,
          fragmentMyMealComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
