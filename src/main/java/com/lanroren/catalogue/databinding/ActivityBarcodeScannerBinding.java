/*
 * Gives typed access to the four required children of the activity_barcode_scanner layout, whose
 * root is a LinearLayout. Both inflate overloads feed the inflated root to bind. bind looks up the
 * children in order and throws with the name of the first one missing, or returns an instance
 * holding all of them.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class ActivityBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout scannerContent;

  @NonNull
  public final View scannerOverlay;

  @NonNull
  public final SurfaceView scannerPreview;

  /**
   * Only bind calls this, after checking that each view exists.
   */
  private ActivityBarcodeScannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull FrameLayout scannerContent, @NonNull View scannerOverlay,
      @NonNull SurfaceView scannerPreview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.scannerContent = scannerContent;
    this.scannerOverlay = scannerOverlay;
    this.scannerPreview = scannerPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view as the layout root, which bind needs; adding
    // the root to the parent is done separately.
    View root = inflater.inflate(R.layout.activity_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips construction, and id still holds the ID of the view that was not found.
    missingId: {
      id = R.ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.scanner_content;
      FrameLayout scannerContent = ViewBindings.findChildViewById(rootView, id);
      if (scannerContent == null) {
        break missingId;
      }

      id = R.ViewIds.scanner_overlay;
      View scannerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scannerOverlay == null) {
        break missingId;
      }

      id = R.ViewIds.scanner_preview;
      // A SurfaceView is expected under this ID; any other view type there fails the assignment
      // with ClassCastException.
      SurfaceView scannerPreview = ViewBindings.findChildViewById(rootView, id);
      if (scannerPreview == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityBarcodeScannerBinding((LinearLayout) rootView, ivBack, scannerContent,
          scannerOverlay, scannerPreview);
    }
    // Converts the failed ID to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
