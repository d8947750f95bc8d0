/*
 * Wraps the view tree of R.layout.fragment_account in an object whose final fields point at its
 * required child views, so callers reach them without repeated lookups. Either inflate overload
 * creates the tree and hands it to bind, and bind can also be called on a tree inflated elsewhere.
 * bind finds each child by id and wraps the included banner in its own binding. It calls the
 * private constructor only once every lookup has succeeded. A missing child instead ends bind with
 * a NullPointerException naming the first absent id, so a returned instance never holds a null
 * view, and the root must be a LinearLayout because bind casts it to one.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanroren.catalogue.R;
import com.lanroren.catalogue.screens.components.LanrorenProgressBar;

/**
 * Instances come only from bind, because the constructor is private. The fields are final, so a
 * view removed or replaced in the tree after bind is still the one referenced here.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Root of the tree given to bind; kept private and exposed through getRoot with its LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxFidCard;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final Button btScanCard;

  @NonNull
  public final CardView cardViewFidelity;

  @NonNull
  public final CardView cardViewMentoring;

  @NonNull
  public final LanrorenProgressBar headerProgressBar;

  @NonNull
  public final AppCompatImageView ivBarCode;

  @NonNull
  public final ImageView ivInitials;

  @NonNull
  public final ImageView ivMentoringTicket;

  @NonNull
  public final ImageView ivNotification;

  /**
   * Holds a binding object for the included banner layout rather than a View, built by
   * IncludeLastOrderBannerBinding.bind on the included view, so the banner's children are reached
   * through that binding.
   */
  @NonNull
  public final IncludeLastOrderBannerBinding lastOrderBanner;

  @NonNull
  public final ConstraintLayout loggedHeader;

  @NonNull
  public final LinearLayout notificationsContainer;

  @NonNull
  public final LinearLayout notificationsReceivedContainer;

  @NonNull
  public final CardView ordersButton;

  @NonNull
  public final LinearLayout trackingContainer;

  @NonNull
  public final TextView tvCreditsButton;

  @NonNull
  public final TextView tvDataButton;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvFidAmount;

  @NonNull
  public final TextView tvFidCardLabel;

  @NonNull
  public final AppCompatTextView tvFidNumber;

  @NonNull
  public final TextView tvFidelityConditionsButton;

  @NonNull
  public final TextView tvFirebaseToken;

  @NonNull
  public final TextView tvInitials;

  @NonNull
  public final TextView tvLegalsButton;

  @NonNull
  public final TextView tvMentoringDescription;

  @NonNull
  public final TextView tvMentoringTicket;

  @NonNull
  public final TextView tvMentoringTitle;

  @NonNull
  public final TextView tvSellConditionsButton;

  /**
   * The three separator fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View tvSeparator1;

  @NonNull
  public final View tvSeparator2;

  @NonNull
  public final View tvSeparator3;

  @NonNull
  public final TextView tvUsageConditionsButton;

  @NonNull
  public final TextView tvUserIdLabel;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout userAddressesContainer;

  @NonNull
  public final LinearLayout userCardsContainer;

  @NonNull
  public final LinearLayout userInformationsButton;

  /**
   * Private so that bind, after checking every view for null, is the only path that builds an
   * instance; the arguments are stored as given, with no checks of their own.
   */
  private FragmentAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxFidCard, @NonNull Button btLogin, @NonNull Button btScanCard,
      @NonNull CardView cardViewFidelity, @NonNull CardView cardViewMentoring,
      @NonNull LanrorenProgressBar headerProgressBar, @NonNull AppCompatImageView ivBarCode,
      @NonNull ImageView ivInitials, @NonNull ImageView ivMentoringTicket,
      @NonNull ImageView ivNotification, @NonNull IncludeLastOrderBannerBinding lastOrderBanner,
      @NonNull ConstraintLayout loggedHeader, @NonNull LinearLayout notificationsContainer,
      @NonNull LinearLayout notificationsReceivedContainer, @NonNull CardView ordersButton,
      @NonNull LinearLayout trackingContainer, @NonNull TextView tvCreditsButton,
      @NonNull TextView tvDataButton, @NonNull TextView tvDisconnect, @NonNull TextView tvFidAmount,
      @NonNull TextView tvFidCardLabel, @NonNull AppCompatTextView tvFidNumber,
      @NonNull TextView tvFidelityConditionsButton, @NonNull TextView tvFirebaseToken,
      @NonNull TextView tvInitials, @NonNull TextView tvLegalsButton,
      @NonNull TextView tvMentoringDescription, @NonNull TextView tvMentoringTicket,
      @NonNull TextView tvMentoringTitle, @NonNull TextView tvSellConditionsButton,
      @NonNull View tvSeparator1, @NonNull View tvSeparator2, @NonNull View tvSeparator3,
      @NonNull TextView tvUsageConditionsButton, @NonNull TextView tvUserIdLabel,
      @NonNull TextView tvUsername, @NonNull TextView tvVersion,
      @NonNull LinearLayout userAddressesContainer, @NonNull LinearLayout userCardsContainer,
      @NonNull LinearLayout userInformationsButton) {
    this.rootView = rootView;
    this.boxFidCard = boxFidCard;
    this.btLogin = btLogin;
    this.btScanCard = btScanCard;
    this.cardViewFidelity = cardViewFidelity;
    this.cardViewMentoring = cardViewMentoring;
    this.headerProgressBar = headerProgressBar;
    this.ivBarCode = ivBarCode;
    this.ivInitials = ivInitials;
    this.ivMentoringTicket = ivMentoringTicket;
    this.ivNotification = ivNotification;
    this.lastOrderBanner = lastOrderBanner;
    this.loggedHeader = loggedHeader;
    this.notificationsContainer = notificationsContainer;
    this.notificationsReceivedContainer = notificationsReceivedContainer;
    this.ordersButton = ordersButton;
    this.trackingContainer = trackingContainer;
    this.tvCreditsButton = tvCreditsButton;
    this.tvDataButton = tvDataButton;
    this.tvDisconnect = tvDisconnect;
    this.tvFidAmount = tvFidAmount;
    this.tvFidCardLabel = tvFidCardLabel;
    this.tvFidNumber = tvFidNumber;
    this.tvFidelityConditionsButton = tvFidelityConditionsButton;
    this.tvFirebaseToken = tvFirebaseToken;
    this.tvInitials = tvInitials;
    this.tvLegalsButton = tvLegalsButton;
    this.tvMentoringDescription = tvMentoringDescription;
    this.tvMentoringTicket = tvMentoringTicket;
    this.tvMentoringTitle = tvMentoringTitle;
    this.tvSellConditionsButton = tvSellConditionsButton;
    this.tvSeparator1 = tvSeparator1;
    this.tvSeparator2 = tvSeparator2;
    this.tvSeparator3 = tvSeparator3;
    this.tvUsageConditionsButton = tvUsageConditionsButton;
    this.tvUserIdLabel = tvUserIdLabel;
    this.tvUsername = tvUsername;
    this.tvVersion = tvVersion;
    this.userAddressesContainer = userAddressesContainer;
    this.userCardsContainer = userCardsContainer;
    this.userInformationsButton = userInformationsButton;
  }

  /**
   * Meets the ViewBinding contract with a covariant LinearLayout return type, so callers that need
   * LinearLayout methods on the root avoid a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is inflated without layout params from a parent and is left
   * unattached, for callers that add it to a container themselves.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build layout params for the root; the
   * inflater is always told not to attach. Attachment, when asked for, happens here via addView,
   * so parent must be non-null whenever attachToParent is true, or addView is called on null.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // The root is added before bind runs, so if a required child is missing the exception is
    // thrown after the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and returns only if all are found. The first null stops
   * the lookups, so when several views are missing only the earliest is named: if both btLogin and
   * tvVersion are absent, the message names btLogin.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path with
    // id still holding the id of the lookup that failed.
    missingId: {
      id = R.ViewIds.boxFidCard;
      // findChildViewById returns whatever type the variable declares, so a view with this id but
      // an incompatible class fails with ClassCastException on this assignment instead of reaching
      // the null check.
      LinearLayout boxFidCard = ViewBindings.findChildViewById(rootView, id);
      if (boxFidCard == null) {
        break missingId;
      }

      id = R.ViewIds.btLogin;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.ViewIds.btScanCard;
      Button btScanCard = ViewBindings.findChildViewById(rootView, id);
      if (btScanCard == null) {
        break missingId;
      }

      id = R.ViewIds.cardViewFidelity;
      CardView cardViewFidelity = ViewBindings.findChildViewById(rootView, id);
      if (cardViewFidelity == null) {
        break missingId;
      }

      id = R.ViewIds.cardViewMentoring;
      CardView cardViewMentoring = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMentoring == null) {
        break missingId;
      }

      id = R.ViewIds.headerProgressBar;
      LanrorenProgressBar headerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (headerProgressBar == null) {
        break missingId;
      }

      id = R.ViewIds.ivBarCode;
      AppCompatImageView ivBarCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarCode == null) {
        break missingId;
      }

      id = R.ViewIds.ivInitials;
      ImageView ivInitials = ViewBindings.findChildViewById(rootView, id);
      if (ivInitials == null) {
        break missingId;
      }

      id = R.ViewIds.ivMentoringTicket;
      ImageView ivMentoringTicket = ViewBindings.findChildViewById(rootView, id);
      if (ivMentoringTicket == null) {
        break missingId;
      }

      id = R.ViewIds.ivNotification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.ViewIds.lastOrderBanner;
      View lastOrderBanner = ViewBindings.findChildViewById(rootView, id);
      if (lastOrderBanner == null) {
        break missingId;
      }
      // The included view is wrapped before the remaining lookups run, so anything this nested
      // bind throws ends the method before loggedHeader is checked.
      IncludeLastOrderBannerBinding binding_lastOrderBanner = IncludeLastOrderBannerBinding.bind(lastOrderBanner);

      id = R.ViewIds.loggedHeader;
      ConstraintLayout loggedHeader = ViewBindings.findChildViewById(rootView, id);
      if (loggedHeader == null) {
        break missingId;
      }

      id = R.ViewIds.notificationsContainer;
      LinearLayout notificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.notificationsReceivedContainer;
      LinearLayout notificationsReceivedContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsReceivedContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ordersButton;
      CardView ordersButton = ViewBindings.findChildViewById(rootView, id);
      if (ordersButton == null) {
        break missingId;
      }

      id = R.ViewIds.trackingContainer;
      LinearLayout trackingContainer = ViewBindings.findChildViewById(rootView, id);
      if (trackingContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvCreditsButton;
      TextView tvCreditsButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsButton == null) {
        break missingId;
      }

      id = R.ViewIds.tvDataButton;
      TextView tvDataButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDataButton == null) {
        break missingId;
      }

      id = R.ViewIds.tvDisconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.ViewIds.tvFidAmount;
      TextView tvFidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFidAmount == null) {
        break missingId;
      }

      id = R.ViewIds.tvFidCardLabel;
      TextView tvFidCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFidCardLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvFidNumber;
      // Declared as AppCompatTextView, so a plain TextView with this id would fail the cast on
      // this assignment rather than be accepted.
      AppCompatTextView tvFidNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFidNumber == null) {
        break missingId;
      }

      id = R.ViewIds.tvFidelityConditionsButton;
      TextView tvFidelityConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (tvFidelityConditionsButton == null) {
        break missingId;
      }

      id = R.ViewIds.tvFirebaseToken;
      TextView tvFirebaseToken = ViewBindings.findChildViewById(rootView, id);
      if (tvFirebaseToken == null) {
        break missingId;
      }

      id = R.ViewIds.tvInitials;
      TextView tvInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvInitials == null) {
        break missingId;
      }

      id = R.ViewIds.tvLegalsButton;
      TextView tvLegalsButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalsButton == null) {
        break missingId;
      }

      id = R.ViewIds.tvMentoringDescription;
      TextView tvMentoringDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMentoringDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvMentoringTicket;
      TextView tvMentoringTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvMentoringTicket == null) {
        break missingId;
      }

      id = R.ViewIds.tvMentoringTitle;
      TextView tvMentoringTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMentoringTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvSellConditionsButton;
      TextView tvSellConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSellConditionsButton == null) {
        break missingId;
      }

      id = R.ViewIds.tvSeparator1;
      // Looked up as plain View, so a view of any class with this id passes; only a missing id
      // stops bind here.
      View tvSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparator1 == null) {
        break missingId;
      }

      id = R.ViewIds.tvSeparator2;
      View tvSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparator2 == null) {
        break missingId;
      }

      id = R.ViewIds.tvSeparator3;
      View tvSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparator3 == null) {
        break missingId;
      }

      id = R.ViewIds.tvUsageConditionsButton;
      TextView tvUsageConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageConditionsButton == null) {
        break missingId;
      }

      id = R.ViewIds.tvUserIdLabel;
      TextView tvUserIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdLabel == null) {
        break missingId;
      }

      id = R.ViewIds.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.ViewIds.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.ViewIds.userAddressesContainer;
      LinearLayout userAddressesContainer = ViewBindings.findChildViewById(rootView, id);
      if (userAddressesContainer == null) {
        break missingId;
      }

      id = R.ViewIds.userCardsContainer;
      LinearLayout userCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (userCardsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.userInformationsButton;
      LinearLayout userInformationsButton = ViewBindings.findChildViewById(rootView, id);
      if (userInformationsButton == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check on the root's own class, and it runs after
      // every lookup. A root of another class therefore surfaces as ClassCastException only when
      // all children were found.
      return new FragmentAccountBinding((LinearLayout) rootView, boxFidCard, btLogin, btScanCard,
          cardViewFidelity, cardViewMentoring, headerProgressBar, ivBarCode, ivInitials,
          ivMentoringTicket, ivNotification, binding_lastOrderBanner, loggedHeader,
          notificationsContainer, notificationsReceivedContainer, ordersButton, trackingContainer,
          tvCreditsButton, tvDataButton, tvDisconnect, tvFidAmount, tvFidCardLabel, tvFidNumber,
          tvFidelityConditionsButton, tvFirebaseToken, tvInitials, tvLegalsButton,
          tvMentoringDescription, tvMentoringTicket, tvMentoringTitle, tvSellConditionsButton,
          tvSeparator1, tvSeparator2, tvSeparator3, tvUsageConditionsButton, tvUserIdLabel,
          tvUsername, tvVersion, userAddressesContainer, userCardsContainer,
          userInformationsButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for any missing view, carrying only the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
