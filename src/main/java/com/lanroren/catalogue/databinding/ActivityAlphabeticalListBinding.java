/*
 * Holds typed references to the views of the activity_alphabetical_list layout so callers reach
 * them without repeated lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind finds each required child by ID and stops at the first one absent, reporting its
 * resource name; otherwise it builds the instance. The root must be a LinearLayout, and the other
 * fields hold the found children, fixed at construction.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ActivityAlphabeticalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAlphabeticalListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnValidate, @NonNull ImageView ivBack, @NonNull TextView resetBtn,
      @NonNull RecyclerView rv, @NonNull View separator, @NonNull TextView tvLabel,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.ivBack = ivBack;
    this.resetBtn = resetBtn;
    this.rv = rv;
    this.separator = separator;
    this.tvLabel = tvLabel;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlphabeticalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlphabeticalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent, when given, supplies layout parameters
    // while attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_alphabetical_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the one-argument overload passes
      // null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlphabeticalListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first missing view. For example, if btnValidate is found but ivBack is not, the
    // message names ivBack and the later views are never searched.
    missingId: {
      id = R.ViewIds.btnValidate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.resetBtn;
      TextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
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

      id = R.ViewIds.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAlphabeticalListBinding((LinearLayout) rootView, btnValidate, ivBack,
          resetBtn, rv, separator, tvLabel, tvSubtitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
