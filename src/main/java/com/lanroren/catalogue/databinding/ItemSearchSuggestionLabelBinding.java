/*
 * Holds the item_search_suggestion_label layout's LinearLayout root and one text view for the
 * suggestion title. Both inflate methods create the tree and pass it to bind. bind finds the text
 * view by id and builds the binding, or throws if it is absent.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ItemSearchSuggestionLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSuggestionTitle;

  private ItemSearchSuggestionLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSuggestionTitle) {
    this.rootView = rootView;
    this.tvSuggestionTitle = tvSuggestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSuggestionLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSuggestionLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives the root suitable layout params. attachToParent set to true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_search_suggestion_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSuggestionLabelBinding bind(@NonNull View rootView) {
    // There is only one child, so a missing text view throws at once, and the message names the id
    // that was looked up.
    int id = R.ViewIds.tv_suggestion_title;
    TextView tvSuggestionTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvSuggestionTitle == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException unless the root is a LinearLayout.
    return new ItemSearchSuggestionLabelBinding((LinearLayout) rootView, tvSuggestionTitle);
  }
}
