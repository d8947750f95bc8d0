/*
 * Wraps the inflated include_favorites_logout layout, a LinearLayout root with a Button, btAction,
 * and a TextView, tvMessage. The inflate overloads create the views and hand them to bind, which
 * resolves btAction and then tvMessage and constructs the instance only when both exist. The first
 * missing id ends bind with a NullPointerException that names it.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class IncludeFavoritesLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAction;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private IncludeFavoritesLogoutBinding(@NonNull LinearLayout rootView, @NonNull Button btAction,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFavoritesLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFavoritesLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so the value passed to bind is
    // the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.include_favorites_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFavoritesLogoutBinding bind(@NonNull View rootView) {
    // Declared before the block so the id of whichever lookup failed survives the break; if
    // btAction is missing, tvMessage is never searched.
    int id;
    missingId: {
      id = R.ViewIds.btAction;
      Button btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.ViewIds.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root must be a LinearLayout for the
      // cast.
      return new IncludeFavoritesLogoutBinding((LinearLayout) rootView, btAction, tvMessage);
    }
    // Reached only through a break, where id holds the failing lookup; the message appends its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
