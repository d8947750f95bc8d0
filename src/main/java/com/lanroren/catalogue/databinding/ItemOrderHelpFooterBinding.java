/*
 * Gives typed access to the item_order_help_footer layout, a LinearLayoutCompat root holding one
 * required Button. inflate builds the layout and passes it to bind, which fails with the button's
 * resource name if it is absent.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemOrderHelpFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Non-null once the binding exists; no click listener is set on it here.
   */
  @NonNull
  public final Button btSend;

  private ItemOrderHelpFooterBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btSend) {
    this.rootView = rootView;
    this.btSend = btSend;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHelpFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the footer's root are not applied as layout
    // params and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHelpFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_help_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHelpFooterBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.ViewIds.btSend;
      // findChildViewById searches the children of rootView, so an id placed on the root itself
      // would not satisfy this lookup.
      Button btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      return new ItemOrderHelpFooterBinding((LinearLayoutCompat) rootView, btSend);
    }
    // A missing button gives a message ending in the package:id/btSend form returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
