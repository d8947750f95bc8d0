/*
 * Wraps the inflated include_error_layout layout, a ConstraintLayout root holding a reload Button,
 * an ImageView and two TextViews named ivSubtitle and ivTitle. The inflate overloads create the
 * views and route them through bind, which resolves the four ids in order and passes them to the
 * private constructor, so an instance always has all four. The first id that cannot be found stops
 * bind with a NullPointerException that names it.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class IncludeErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btReload;

  @NonNull
  public final ImageView ivError;

  /**
   * Despite its name this field is a TextView, and bind looks it up as one; a view of another
   * class under this id would fail with ClassCastException.
   */
  @NonNull
  public final TextView ivSubtitle;

  @NonNull
  public final TextView ivTitle;

  /**
   * Private, so every instance comes from bind with all four children resolved.
   */
  private IncludeErrorLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btReload,
      @NonNull ImageView ivError, @NonNull TextView ivSubtitle, @NonNull TextView ivTitle) {
    this.rootView = rootView;
    this.btReload = btReload;
    this.ivError = ivError;
    this.ivSubtitle = ivSubtitle;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added below only when asked, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.include_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeErrorLayoutBinding bind(@NonNull View rootView) {
    // Outside the block so it still holds the failing id after a break; if btReload and ivError
    // resolve but ivSubtitle does not, the error names ivSubtitle.
    int id;
    missingId: {
      id = R.ViewIds.btReload;
      Button btReload = ViewBindings.findChildViewById(rootView, id);
      if (btReload == null) {
        break missingId;
      }

      id = R.ViewIds.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.ViewIds.ivSubtitle;
      TextView ivSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.ivTitle;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root element to be a
      // ConstraintLayout.
      return new IncludeErrorLayoutBinding((ConstraintLayout) rootView, btReload, ivError,
          ivSubtitle, ivTitle);
    }
    // getResourceName converts the failing id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
