/*
 * Gives typed access to the item_order_help_question layout: a LinearLayoutCompat root, a Material
 * TextInputLayout, a TextInputEditText and a label TextView. inflate builds the layout and passes
 * the root to bind, which resolves the edit text, the input layout and the label in that order and
 * throws naming the first one absent.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemOrderHelpQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found by its own id, independently of textInputLayout; bind does not check that it sits inside
   * that layout.
   */
  @NonNull
  public final TextInputEditText editTextQuestion;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView tvQuestionLabel;

  private ItemOrderHelpQuestionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText editTextQuestion, @NonNull TextInputLayout textInputLayout,
      @NonNull TextView tvQuestionLabel) {
    this.rootView = rootView;
    this.editTextQuestion = editTextQuestion;
    this.textInputLayout = textInputLayout;
    this.tvQuestionLabel = tvQuestionLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderHelpQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderHelpQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; when attachToParent is true it must
    // be non-null, since the root is then added to it explicitly.
    View root = inflater.inflate(R.layout.item_order_help_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderHelpQuestionBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Checked before textInputLayout, so if both ids are absent the message names
      // editTextQuestion.
      id = R.ViewIds.editTextQuestion;
      TextInputEditText editTextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (editTextQuestion == null) {
        break missingId;
      }

      id = R.ViewIds.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tvQuestionLabel;
      TextView tvQuestionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionLabel == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type fails with ClassCastException only
      // after all three lookups pass.
      return new ItemOrderHelpQuestionBinding((LinearLayoutCompat) rootView, editTextQuestion,
          textInputLayout, tvQuestionLabel);
    }
    // The message is the fixed prefix followed by the full name from getResourceName, ending for
    // example in :id/tvQuestionLabel when only the label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
