/*
 * Wraps the fragment_popular_search_terms layout, exposing its ConstraintLayout root, the rvTerms
 * RecyclerView and the textView15 TextView. bind checks rvTerms before textView15 and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class FragmentPopularSearchTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTerms;

  @NonNull
  public final TextView textView15;

  private FragmentPopularSearchTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTerms, @NonNull TextView textView15) {
    this.rootView = rootView;
    this.rvTerms = rvTerms;
    this.textView15 = textView15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopularSearchTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularSearchTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_popular_search_terms, parent, false);
    // Attaching happens here rather than in the inflate call above, which always passes false. A
    // true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopularSearchTermsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, so execution falls through to the exception
    // with id on the absent view, for example R.id.textView15 when only that one is missing.
    missingId: {
      id = R.id.rvTerms;
      RecyclerView rvTerms = ViewBindings.findChildViewById(rootView, id);
      if (rvTerms == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, matching getRoot.
      return new FragmentPopularSearchTermsBinding((ConstraintLayout) rootView, rvTerms,
          textView15);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
