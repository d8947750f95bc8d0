/*
 * Exposes typed references to twenty child views of the fidelity screen's LinearLayout root:
 * buttons, images, text views, constraint containers, a Flow helper, a swipe-to-refresh container
 * and two included layouts. Both inflate overloads end in bind, which looks up each child by id in
 * a fixed order and builds the holder only once all twenty are found. The two included layouts are
 * kept as their own binding objects, and every other child is stored as the view itself. A missing
 * child aborts the call with an exception naming its id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;

public final class FragmentFidelityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btReload;

  /**
   * Typed as LinearLayout, unlike btReload which is a Button; the view under this id must be a
   * LinearLayout or the lookup in bind fails with a cast error.
   */
  @NonNull
  public final LinearLayout btSeePromotion;

  @NonNull
  public final ConstraintLayout clCagnotte;

  @NonNull
  public final ConstraintLayout cvBibiDefis;

  @NonNull
  public final ConstraintLayout cvBibiDefisProgression;

  /**
   * Flow is a ConstraintLayout helper rather than a visible widget, yet it is required and found
   * by id like any other child.
   */
  @NonNull
  public final Flow cvBibiDefisProgressionFlow;

  /**
   * Stored as a nested binding built from the included layout's root view, not as that view
   * itself.
   */
  @NonNull
  public final IncludeFidelityAdvantagesBinding includeFidelityAdvantages;

  @NonNull
  public final IncludeFidelityMentorBinding includeFidelityMentor;

  @NonNull
  public final ImageView ivBarCode;

  @NonNull
  public final ImageView ivBibi;

  @NonNull
  public final ImageView ivExpandBarcode;

  @NonNull
  public final ImageView ivLanroren;

  /**
   * The swipe-to-refresh container is a child of the LinearLayout root here, not the root, so it
   * is found by id like the rest.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvBibiDefisCGU;

  @NonNull
  public final TextView tvBibiDefisDescription;

  @NonNull
  public final TextView tvBibiDefisTitle;

  @NonNull
  public final AppCompatTextView tvBtSeePromotion;

  @NonNull
  public final AppCompatTextView tvCagnotte;

  @NonNull
  public final AppCompatTextView tvFidNumber;

  @NonNull
  public final AppCompatTextView tvWelcoming;

  /**
   * Values are assigned by position, and many parameters share a type, so swapping two
   * AppCompatTextView or ImageView arguments would still compile but bind the wrong views.
   */
  private FragmentFidelityBinding(@NonNull LinearLayout rootView, @NonNull Button btReload,
      @NonNull LinearLayout btSeePromotion, @NonNull ConstraintLayout clCagnotte,
      @NonNull ConstraintLayout cvBibiDefis, @NonNull ConstraintLayout cvBibiDefisProgression,
      @NonNull Flow cvBibiDefisProgressionFlow,
      @NonNull IncludeFidelityAdvantagesBinding includeFidelityAdvantages,
      @NonNull IncludeFidelityMentorBinding includeFidelityMentor, @NonNull ImageView ivBarCode,
      @NonNull ImageView ivBibi, @NonNull ImageView ivExpandBarcode,
      @NonNull ImageView ivLanroren, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvBibiDefisCGU, @NonNull TextView tvBibiDefisDescription,
      @NonNull TextView tvBibiDefisTitle, @NonNull AppCompatTextView tvBtSeePromotion,
      @NonNull AppCompatTextView tvCagnotte, @NonNull AppCompatTextView tvFidNumber,
      @NonNull AppCompatTextView tvWelcoming) {
    this.rootView = rootView;
    this.btReload = btReload;
    this.btSeePromotion = btSeePromotion;
    this.clCagnotte = clCagnotte;
    this.cvBibiDefis = cvBibiDefis;
    this.cvBibiDefisProgression = cvBibiDefisProgression;
    this.cvBibiDefisProgressionFlow = cvBibiDefisProgressionFlow;
    this.includeFidelityAdvantages = includeFidelityAdvantages;
    this.includeFidelityMentor = includeFidelityMentor;
    this.ivBarCode = ivBarCode;
    this.ivBibi = ivBibi;
    this.ivExpandBarcode = ivExpandBarcode;
    this.ivLanroren = ivLanroren;
    this.swipeRefresh = swipeRefresh;
    this.tvBibiDefisCGU = tvBibiDefisCGU;
    this.tvBibiDefisDescription = tvBibiDefisDescription;
    this.tvBibiDefisTitle = tvBibiDefisTitle;
    this.tvBtSeePromotion = tvBtSeePromotion;
    this.tvCagnotte = tvCagnotte;
    this.tvFidNumber = tvFidNumber;
    this.tvWelcoming = tvWelcoming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFidelityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFidelityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the new root rather than parent; parent still
    // provides layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fidelity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFidelityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup breaks out of this block on null, leaving id at the failed id. If ivBibi is
    // absent, for instance, the eight lookups before it succeed, the break happens with id equal
    // to ivBibi, and no later lookups run.
    missingId: {
      id = R.ViewIds.btReload;
      // Each lookup casts the found view to the declared type, so a view of another class under
      // this id throws ClassCastException here instead of being reported as missing.
      Button btReload = ViewBindings.findChildViewById(rootView, id);
      if (btReload == null) {
        break missingId;
      }

      id = R.ViewIds.btSeePromotion;
      LinearLayout btSeePromotion = ViewBindings.findChildViewById(rootView, id);
      if (btSeePromotion == null) {
        break missingId;
      }

      id = R.ViewIds.clCagnotte;
      ConstraintLayout clCagnotte = ViewBindings.findChildViewById(rootView, id);
      if (clCagnotte == null) {
        break missingId;
      }

      id = R.ViewIds.cvBibiDefis;
      ConstraintLayout cvBibiDefis = ViewBindings.findChildViewById(rootView, id);
      if (cvBibiDefis == null) {
        break missingId;
      }

      id = R.ViewIds.cvBibiDefisProgression;
      ConstraintLayout cvBibiDefisProgression = ViewBindings.findChildViewById(rootView, id);
      if (cvBibiDefisProgression == null) {
        break missingId;
      }

      id = R.ViewIds.cvBibiDefisProgressionFlow;
      Flow cvBibiDefisProgressionFlow = ViewBindings.findChildViewById(rootView, id);
      if (cvBibiDefisProgressionFlow == null) {
        break missingId;
      }

      id = R.ViewIds.includeFidelityAdvantages;
      View includeFidelityAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (includeFidelityAdvantages == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before the remaining lookups,
      // so it is built even if a later child is missing and the call fails.
      IncludeFidelityAdvantagesBinding binding_includeFidelityAdvantages = IncludeFidelityAdvantagesBinding.bind(includeFidelityAdvantages);

      id = R.ViewIds.includeFidelityMentor;
      View includeFidelityMentor = ViewBindings.findChildViewById(rootView, id);
      if (includeFidelityMentor == null) {
        break missingId;
      }
      IncludeFidelityMentorBinding binding_includeFidelityMentor = IncludeFidelityMentorBinding.bind(includeFidelityMentor);

      id = R.ViewIds.ivBarCode;
      ImageView ivBarCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarCode == null) {
        break missingId;
      }

      id = R.ViewIds.ivBibi;
      ImageView ivBibi = ViewBindings.findChildViewById(rootView, id);
      if (ivBibi == null) {
        break missingId;
      }

      id = R.ViewIds.ivExpandBarcode;
      ImageView ivExpandBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandBarcode == null) {
        break missingId;
      }

      id = R.ViewIds.ivLanroren;
      ImageView ivLanroren = ViewBindings.findChildViewById(rootView, id);
      if (ivLanroren == null) {
        break missingId;
      }

      id = R.ViewIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.ViewIds.tvBibiDefisCGU;
      TextView tvBibiDefisCGU = ViewBindings.findChildViewById(rootView, id);
      if (tvBibiDefisCGU == null) {
        break missingId;
      }

      id = R.ViewIds.tvBibiDefisDescription;
      TextView tvBibiDefisDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBibiDefisDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvBibiDefisTitle;
      TextView tvBibiDefisTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBibiDefisTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvBtSeePromotion;
      AppCompatTextView tvBtSeePromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvBtSeePromotion == null) {
        break missingId;
      }

      id = R.ViewIds.tvCagnotte;
      AppCompatTextView tvCagnotte = ViewBindings.findChildViewById(rootView, id);
      if (tvCagnotte == null) {
        break missingId;
      }

      id = R.ViewIds.tvFidNumber;
      AppCompatTextView tvFidNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFidNumber == null) {
        break missingId;
      }

      id = R.ViewIds.tvWelcoming;
      AppCompatTextView tvWelcoming = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcoming == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; the root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentFidelityBinding((LinearLayout) rootView, btReload, btSeePromotion,
          clCagnotte, cvBibiDefis, cvBibiDefisProgression, cvBibiDefisProgressionFlow,
          binding_includeFidelityAdvantages, binding_includeFidelityMentor, ivBarCode, ivBibi,
          ivExpandBarcode, ivLanroren, swipeRefresh, tvBibiDefisCGU, tvBibiDefisDescription,
          tvBibiDefisTitle, tvBtSeePromotion, tvCagnotte, tvFidNumber, tvWelcoming);
    }
    // getResourceName converts the failed id into its package:type/entry name and itself throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
