/*
 * Wraps the include_separator layout, which exposes only its root View. inflate creates it and
 * optionally adds it to a parent, and bind stores it without any id lookup.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroren.catalogue.R;

public final class IncludeSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludeSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a given parent provide layout parameters while addView does
    // the attaching. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.include_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSeparatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any View type is accepted, since the root is kept as a plain View with no cast.
    return new IncludeSeparatorBinding(rootView);
  }
}
