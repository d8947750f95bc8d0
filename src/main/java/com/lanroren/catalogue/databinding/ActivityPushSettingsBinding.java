/*
 * Gives typed, final fields for the views of the activity_push_settings layout: a set of
 * checkboxes, the containers and text views around them, a back image, a progress bar and a
 * ConstraintLayout Group. inflate builds the tree from the layout and passes its root to bind.
 * Callers may also call bind on a tree they already hold. bind looks up all twenty-one children in
 * field order and builds the binding only when every one is present. Otherwise it throws, naming
 * the first id it could not find. getRoot returns the root view passed to bind.
 */
package com.lanroren.catalogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

/**
 * Holds references into exactly one inflated tree; none of the fields can be reassigned, so a new
 * tree needs a new binding.
 */
public final class ActivityPushSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accesNotificationContainer;

  @NonNull
  public final CheckBox cbCommandsPush;

  @NonNull
  public final CheckBox cbMiamTracking;

  @NonNull
  public final CheckBox cbOffersEmail;

  @NonNull
  public final CheckBox cbOffersPush;

  @NonNull
  public final CheckBox cbOffersSms;

  @NonNull
  public final CheckBox cbPersoPartners;

  @NonNull
  public final CheckBox cbSearchTracking;

  @NonNull
  public final LinearLayout commandsContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final LinearLayout gpPersonnalizeContent;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivBack;

  /**
   * Group is a ConstraintLayout helper view; bind finds it by id like any other child, so its id
   * must exist in the layout or binding fails.
   */
  @NonNull
  public final Group persoContentConnected;

  /**
   * Field names are camel case of their ids whether the id is snake case or camel case; here the
   * id is progress_bar, while cb_offers_email and cbMiamTracking show both styles in this one
   * class.
   */
  @NonNull
  public final LanrorenProgressBar progressBar;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvAccesInformations;

  @NonNull
  public final TextView tvAccessSettings;

  @NonNull
  public final TextView tvNavigationAgree;

  @NonNull
  public final TextView tvUsageInfo;

  /**
   * Private; bind is the only caller, and it passes references it has already checked for null, in
   * the same order as the field declarations.
   */
  private ActivityPushSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accesNotificationContainer, @NonNull CheckBox cbCommandsPush,
      @NonNull CheckBox cbMiamTracking, @NonNull CheckBox cbOffersEmail,
      @NonNull CheckBox cbOffersPush, @NonNull CheckBox cbOffersSms,
      @NonNull CheckBox cbPersoPartners, @NonNull CheckBox cbSearchTracking,
      @NonNull LinearLayout commandsContainer, @NonNull LinearLayout container,
      @NonNull NestedScrollView content, @NonNull LinearLayout gpPersonnalizeContent,
      @NonNull LinearLayout header, @NonNull ImageView ivBack,
      @NonNull Group persoContentConnected, @NonNull LanrorenProgressBar progressBar,
      @NonNull TextView textView6, @NonNull TextView tvAccesInformations,
      @NonNull TextView tvAccessSettings, @NonNull TextView tvNavigationAgree,
      @NonNull TextView tvUsageInfo) {
    this.rootView = rootView;
    this.accesNotificationContainer = accesNotificationContainer;
    this.cbCommandsPush = cbCommandsPush;
    this.cbMiamTracking = cbMiamTracking;
    this.cbOffersEmail = cbOffersEmail;
    this.cbOffersPush = cbOffersPush;
    this.cbOffersSms = cbOffersSms;
    this.cbPersoPartners = cbPersoPartners;
    this.cbSearchTracking = cbSearchTracking;
    this.commandsContainer = commandsContainer;
    this.container = container;
    this.content = content;
    this.gpPersonnalizeContent = gpPersonnalizeContent;
    this.header = header;
    this.ivBack = ivBack;
    this.persoContentConnected = persoContentConnected;
    this.progressBar = progressBar;
    this.textView6 = textView6;
    this.tvAccesInformations = tvAccesInformations;
    this.tvAccessSettings = tvAccessSettings;
    this.tvNavigationAgree = tvNavigationAgree;
    this.tvUsageInfo = tvUsageInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's layout params are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent; passing parent still lets the inflater generate layout params from it.
    View root = inflater.inflate(R.layout.activity_push_settings, parent, false);
    // parent is dereferenced when attachToParent is true, so that combination requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup and left unchanged on a break, so after the block it names
    // the first child that was missing. The lookups stop at that first miss; later ids are never
    // checked.
    missingId: {
      id = R.ViewIds.acces_notification_container;
      LinearLayout accesNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (accesNotificationContainer == null) {
        break missingId;
      }

      id = R.ViewIds.cb_commands_push;
      CheckBox cbCommandsPush = ViewBindings.findChildViewById(rootView, id);
      if (cbCommandsPush == null) {
        break missingId;
      }

      id = R.ViewIds.cbMiamTracking;
      CheckBox cbMiamTracking = ViewBindings.findChildViewById(rootView, id);
      if (cbMiamTracking == null) {
        break missingId;
      }

      id = R.ViewIds.cb_offers_email;
      CheckBox cbOffersEmail = ViewBindings.findChildViewById(rootView, id);
      if (cbOffersEmail == null) {
        break missingId;
      }

      id = R.ViewIds.cb_offers_push;
      CheckBox cbOffersPush = ViewBindings.findChildViewById(rootView, id);
      if (cbOffersPush == null) {
        break missingId;
      }

      id = R.ViewIds.cb_offers_sms;
      CheckBox cbOffersSms = ViewBindings.findChildViewById(rootView, id);
      if (cbOffersSms == null) {
        break missingId;
      }

      id = R.ViewIds.cb_perso_partners;
      CheckBox cbPersoPartners = ViewBindings.findChildViewById(rootView, id);
      if (cbPersoPartners == null) {
        break missingId;
      }

      id = R.ViewIds.cb_search_tracking;
      CheckBox cbSearchTracking = ViewBindings.findChildViewById(rootView, id);
      if (cbSearchTracking == null) {
        break missingId;
      }

      id = R.ViewIds.commands_container;
      LinearLayout commandsContainer = ViewBindings.findChildViewById(rootView, id);
      if (commandsContainer == null) {
        break missingId;
      }

      // The container and content lookups search beneath rootView by id alone; the declared type
      // of each local must match the view the layout places under that id.
      id = R.ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.ViewIds.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.ViewIds.gp_personnalize_content;
      LinearLayout gpPersonnalizeContent = ViewBindings.findChildViewById(rootView, id);
      if (gpPersonnalizeContent == null) {
        break missingId;
      }

      id = R.ViewIds.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.perso_content_connected;
      Group persoContentConnected = ViewBindings.findChildViewById(rootView, id);
      if (persoContentConnected == null) {
        break missingId;
      }

      id = R.ViewIds.progress_bar;
      LanrorenProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_acces_informations;
      TextView tvAccesInformations = ViewBindings.findChildViewById(rootView, id);
      if (tvAccesInformations == null) {
        break missingId;
      }

      id = R.ViewIds.tv_access_settings;
      TextView tvAccessSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessSettings == null) {
        break missingId;
      }

      id = R.ViewIds.tv_navigation_agree;
      TextView tvNavigationAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationAgree == null) {
        break missingId;
      }

      id = R.ViewIds.tvUsageInfo;
      TextView tvUsageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here rather than the missing-view error.
      return new ActivityPushSettingsBinding((ConstraintLayout) rootView, accesNotificationContainer,
          cbCommandsPush, cbMiamTracking, cbOffersEmail, cbOffersPush, cbOffersSms,
          cbPersoPartners, cbSearchTracking, commandsContainer, container, content,
          gpPersonnalizeContent, header, ivBack, persoContentConnected, progressBar, textView6,
          tvAccesInformations, tvAccessSettings, tvNavigationAgree, tvUsageInfo);
    }
    // Only reached through a break. For example, if cb_offers_sms were absent, five lookups would
    // succeed, id would still hold the sixth id, and the NullPointerException message would end
    // with the resource name id/cb_offers_sms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
