/*
 * Gives typed access to the views of the activity_maintenance layout: two buttons, two text views
 * and a guideline, plus the root. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required child by id in a fixed order and either returns a binding or throws
 * naming the first absent id. The constructor is private, so instances come only from bind, and
 * each field is assigned once.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ActivityMaintenanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFidCard;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView oups;

  /**
   * Reached only from bind, after every lookup has returned non-null, so none of these arguments
   * is null.
   */
  private ActivityMaintenanceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFidCard,
      @NonNull Button btnRetry, @NonNull TextView errorMessage, @NonNull Guideline guideline,
      @NonNull TextView oups) {
    this.rootView = rootView;
    this.btnFidCard = btnFidCard;
    this.btnRetry = btnRetry;
    this.errorMessage = errorMessage;
    this.guideline = guideline;
    this.oups = oups;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root element are not applied, and the
    // root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params and any attaching happens
    // below. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.ViewIds.btnFidCard;
      Button btnFidCard = ViewBindings.findChildViewById(rootView, id);
      if (btnFidCard == null) {
        break missingId;
      }

      id = R.ViewIds.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.ViewIds.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.ViewIds.oups;
      TextView oups = ViewBindings.findChildViewById(rootView, id);
      if (oups == null) {
        break missingId;
      }

      // The cast holds only while the layout's root element is a ConstraintLayout. Any other root
      // type makes this line throw ClassCastException.
      return new ActivityMaintenanceBinding((ConstraintLayout) rootView, btnFidCard, btnRetry,
          errorMessage, guideline, oups);
    }
    // id still holds the lookup that failed. For example, if btnFidCard is found but btnRetry is
    // not, id is R.ViewIds.btnRetry and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
