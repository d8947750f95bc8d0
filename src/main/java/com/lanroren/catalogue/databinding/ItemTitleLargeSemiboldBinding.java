/*
 * Binds the item_title_large_semibold layout, a lone TextView that is both the root and
 * itemTitleTv. The inflate overloads create it, and bind wraps it without searching for children.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanroren.catalogue.R;

public final class ItemTitleLargeSemiboldBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemTitleTv;

  private ItemTitleLargeSemiboldBinding(@NonNull TextView rootView,
      @NonNull TextView itemTitleTv) {
    this.rootView = rootView;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleLargeSemiboldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleLargeSemiboldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater; attachToParent set to
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_title_large_semibold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleLargeSemiboldBinding bind(@NonNull View rootView) {
    // Checked explicitly because the annotation alone does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; any root that is not a TextView fails this cast, so bind only
    // accepts a TextView root.
    TextView itemTitleTv = (TextView) rootView;

    return new ItemTitleLargeSemiboldBinding((TextView) rootView, itemTitleTv);
  }
}
