/*
 * Wraps the delivery news feed layout, whose root is itself an AutoScrollTextFeedView, in a typed
 * holder. No child views are looked up, so binding is only a null check and a cast. Both inflate
 * overloads end in bind, and getRoot returns that same view.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.text.AutoScrollTextFeedView;

public final class FragmentDeliveryNewsFeedBinding implements ViewBinding {
  @NonNull
  private final AutoScrollTextFeedView rootView;

  private FragmentDeliveryNewsFeedBinding(@NonNull AutoScrollTextFeedView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoScrollTextFeedView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryNewsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryNewsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the new view rather than the parent, while parent
    // still supplies layout params; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_delivery_news_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryNewsFeedBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null argument is rejected here with a named
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDeliveryNewsFeedBinding((AutoScrollTextFeedView) rootView);
  }
}
