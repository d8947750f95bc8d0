/*
 * Runs the account screen by binding observers of AccountViewModel's live data to a view binding.
 * The observers show or hide the logged-in sections, fill the user, fidelity, mentoring and
 * last-order cards, and turn navigation events into activity launches. Clicks are passed to the
 * view model, which answers by emitting a ScreensToOpen value that the screenToGo observer acts
 * on. Moves between home tabs go through the activity-scoped HomeActivityViewModel. Screens opened
 * for a result report back through onActivityResult, which refreshes the view model or reroutes
 * home. The binding exists only between onCreateView and onDestroyView, so every binding access
 * has to fall inside that window.
 */
package com.lanroren.catalogue.screens.account

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lanroren.catalogue.BuildConfig
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.OneTrustManager
import com.lanroren.catalogue.databinding.FragmentAccountBinding
import com.lanroren.catalogue.network.RetrofitFactory
import com.lanroren.catalogue.screens.account.editprofile.EditProfileActivity
import com.lanroren.catalogue.screens.account.mentoring.MentoringActivity
import com.lanroren.catalogue.screens.account.notifications.NotificationCenterActivity
import com.lanroren.catalogue.screens.account.orders.OrdersActivity
import com.lanroren.catalogue.screens.account.orders.ordertracking.DeliveryManTrackingActivity
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivity
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivity
import com.lanroren.catalogue.screens.account.pushsettings.PushSettingsActivity
import com.lanroren.catalogue.screens.account.useraddress.UserAddressActivity
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.utils.extensions.changeEnvDialog
import com.lanroren.catalogue.utils.extensions.copyToClipboard
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsumeIfResumed
import com.lanroren.catalogue.utils.extensions.openWebview
import com.lanroren.catalogue.utils.extensions.setBarCodeImageBitmap
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.firebase.installations.FirebaseInstallations
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AccountFragment : Fragment() {

    /**
     * Holds the inflated views from onCreateView to onDestroyView; binding throws a
     * NullPointerException if it is read outside that span, for example from a callback that fires
     * after the view is gone.
     */
    private var _binding: FragmentAccountBinding? = null
    private val binding get() = _binding!!

    private val retrofitFactory: RetrofitFactory by inject()
    private val oneTrustManager: OneTrustManager by inject()
    /**
     * This one is scoped to the fragment, while homeViewModel is shared with the host activity so
     * this screen can switch the home navigation.
     */
    val viewModel: AccountViewModel by viewModel()
    private val homeViewModel by activityViewModel<HomeActivityViewModel>()
    private val kdataTaggingManager: KdataTaggingManager by inject()

    /**
     * The request codes keep each launched screen's answer apart in onActivityResult, and
     * CLOSE_ACTIVITY_RESULT is matched against a resultCode coming back from the orders screen.
     */
    companion object {
        const val REQUEST_CODE_NOTIFICATIONS = 42
        const val REQUEST_CODE_CONNECTION = 43
        const val REQUEST_CODE_ORDERS = 44
        const val REQUEST_CODE_PAYMENTMEANS = 45
        const val REQUEST_CODE_ORDER_TRACKING = 46
        const val RESULT_OPEN_BIBI = 300
        const val CLOSE_ACTIVITY_RESULT = 201
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, for example on the back stack, and
        // would otherwise keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        sendScreenEvent()
        // Re-enables login each time the screen comes back, undoing the lock set in btLogin's
        // click listener so the user can try again after returning from ConnectionActivity.
        binding.btLogin.isClickable = true
    }

    /**
     * The launching intent's URI goes with the screen event only when treatManualDeepLink accepts
     * it. The URI is then removed from the intent so the next onResume does not handle the same
     * deep link again. With no URI, or with one that is declined, the event is sent with null.
     */
    private fun sendScreenEvent() {
        val uri = requireActivity().intent.data
        val toTransferToFirebaseUri = if (uri != null) {
            if (homeViewModel.treatManualDeepLink(uri)) {
                requireActivity().intent.data = null
                uri
            } else null
        } else null
        viewModel.sendScreenEvent(toTransferToFirebaseUri)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires once per view creation, whereas the screen event in onResume fires on every return
        // to the screen.
        kdataTaggingManager.onAccountDisplayedKdata()

        // true shows the account rows and separators and hides the login button, and false does
        // the reverse. On false the last-order banner and the mentoring and fidelity cards are
        // hidden here too; on true they are left to their own observers.
        viewModel.isConnected().nonNullObserve(viewLifecycleOwner) {
            setVisible(binding.loggedHeader, it)
            setVisible(binding.tvDisconnect, it)
            setVisible(binding.ordersButton, it)
            setVisible(binding.userInformationsButton, it)
            setVisible(binding.userAddressesContainer, it)
            setVisible(binding.userCardsContainer, it)
            setVisible(binding.tvSeparator1, it)
            setVisible(binding.tvSeparator2, it)
            setVisible(binding.tvSeparator3, it)
            setVisible(binding.btLogin, !it)

            if (!it) {
                setVisible(binding.lastOrderBanner.root, false)
                setVisible(binding.cardViewMentoring, false)
                setVisible(binding.cardViewFidelity, false)
            }
        }

        // Each ScreensToOpen value maps to one action. Screens whose outcome this fragment reacts
        // to are started with startActivityForResult and a companion request code, and the rest
        // with plain startActivity.
        viewModel.screenToGo.nonNullObserveConsume(viewLifecycleOwner) {
            when (it) {
                AccountViewModel.ScreensToOpen.Infos -> startActivity(
                    Intent(
                        context,
                        EditProfileActivity::class.java
                    )
                )

                AccountViewModel.ScreensToOpen.DeliveryAddresses -> startActivity(
                    Intent(
                        context,
                        UserAddressActivity::class.java
                    )
                )

                // Started for a result so that the fidelity or favorites redirect it returns can
                // be followed in onActivityResult.
                AccountViewModel.ScreensToOpen.PaymentMeans -> startActivityForResult(
                    Intent(
                        context,
                        PaymentMeansActivity::class.java
                    ), REQUEST_CODE_PAYMENTMEANS
                )

                AccountViewModel.ScreensToOpen.PushSettings -> startActivity(
                    Intent(
                        context,
                        PushSettingsActivity::class.java
                    )
                )

                is AccountViewModel.ScreensToOpen.RgpdSettings -> oneTrustManager.openOneTrustBanner(
                    requireActivity() as AppCompatActivity
                )

                AccountViewModel.ScreensToOpen.Mentoring -> {
                    // activity?.let skips the launch instead of throwing when the fragment is no
                    // longer attached.
                    activity?.let { startActivity(MentoringActivity.getIntent(it)) }
                }

                AccountViewModel.ScreensToOpen.Notitications -> startActivityForResult(
                    Intent(
                        context,
                        NotificationCenterActivity::class.java
                    ), REQUEST_CODE_NOTIFICATIONS
                )

                // Contact is handled in place by opening the FAQ URL in a web view; no account
                // screen is started.
                AccountViewModel.ScreensToOpen.Contact -> activity?.openWebview(R.string.url_faq)
                AccountViewModel.ScreensToOpen.Legals -> startActivity(
                    Intent(
                        context,
                        GdprActivity::class.java
                    )
                )

                AccountViewModel.ScreensToOpen.Connexion -> startActivityForResult(
                    Intent(
                        context,
                        ConnectionActivity::class.java
                    ), REQUEST_CODE_CONNECTION
                )

                AccountViewModel.ScreensToOpen.Orders -> startActivityForResult(
                    Intent(
                        context,
                        OrdersActivity::class.java
                    ), REQUEST_CODE_ORDERS
                )

                is AccountViewModel.ScreensToOpen.Call ->
                    activity?.startActivity(
                        Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("tel:${it.phoneNumer}") })

                is AccountViewModel.ScreensToOpen.FollowDeliveryman ->
                    activity?.let { activity -> DeliveryManTrackingActivity.start(activity, it.url) }

                is AccountViewModel.ScreensToOpen.OrderTracking ->
                    Intent(
                        context,
                        OrderTrackingActivity::class.java
                    ).apply {
                        putExtra("ORDER_ID_EXTRA", it.id)
                    }.run { startActivityForResult(this, REQUEST_CODE_ORDER_TRACKING) }

                // The order case changes the home tab through the shared view model instead of
                // opening an activity.
                AccountViewModel.ScreensToOpen.OrderFragment -> homeViewModel.toOrderHome()
            }
        }

        // The handler uses only the activity and never binding, so it does not need the view to
        // exist, even though it is tied to the fragment rather than to viewLifecycleOwner.
        viewModel.errorToShow.nonNullObserveConsumeIfResumed(this) {
            activity?.displayError(it)
        }

        viewModel.versionName.nonNullObserve(viewLifecycleOwner) {
            binding.tvVersion.text = it
        }

        viewModel.userInformations.nonNullObserve(viewLifecycleOwner) {
            // it?. sets null text when the value is null; setTextOrGone hides the id label in that
            // case instead of leaving it blank.
            binding.tvUsername.text = it?.fullname
            binding.tvInitials.text = it?.intials
            binding.tvUserIdLabel.setTextOrGone(it?.idLabel)
        }

        viewModel.userLoading.nonNullObserve(viewLifecycleOwner) {
            setVisible(binding.headerProgressBar, it)
        }

        // A null value hides the fidelity card. Both click listeners are attached again on each
        // emission. The barcode is drawn only when fidNumber is non-null, so a card without a
        // number keeps whatever image it had before.
        viewModel.userFidelity.nonNullObserve(viewLifecycleOwner) {
            setVisible(binding.cardViewFidelity, it != null)
            if (it != null) {
                binding.tvFidNumber.text = it.fidNumber
                binding.tvFidAmount.text = it.cagnotteLabel
                it.fidNumber?.let { fidNumber -> binding.ivBarCode.setBarCodeImageBitmap(fidNumber) }
                binding.btScanCard.setOnClickListener { viewModel.onScanCardClicked() }
                binding.cardViewFidelity.setOnClickListener { homeViewModel.toFidelity() }
            }
        }

        // Unlike the other observers, this one uses plain observe and handles null
        // itself by hiding the card.
        viewModel.mentoringInformations.observe(viewLifecycleOwner) { mentoringInformations ->
            if (mentoringInformations != null) {
                setVisible(binding.cardViewMentoring, true)
                binding.tvMentoringDescription.text = mentoringInformations.mentoringDescription
                binding.tvMentoringTicket.text = mentoringInformations.mentoringAmount
            } else {
                setVisible(binding.cardViewMentoring, false)
            }
        }

        // Switches between the plain and the notified bell icon on each emission, so a later
        // checkNotifications result updates the icon in place.
        viewModel.hasNotifications.nonNullObserve(viewLifecycleOwner) {
            binding.ivNotification.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (it) R.drawable.ic_bell_notified else R.drawable.ic_bell
                )
            )
        }

        // The listeners capture this emission's lastOrderData, so each new emission replaces them
        // and they act on the latest order. The follow button shows only when trackDeliveryMan
        // exists, and a null callCustomerService makes the phone button do nothing.
        viewModel.lastOrder.nonNullObserve(viewLifecycleOwner) { lastOrderData ->
            setVisible(binding.lastOrderBanner.root, lastOrderData != null)
            if (lastOrderData != null) {
                binding.apply {
                    lastOrderBanner.tvIdLabel.text = lastOrderData.infos.label
                    lastOrderBanner.tvAddress.text = lastOrderData.infos.address
                    lastOrderBanner.tvOrderInformations.text = lastOrderData.infos.informationsLabel
                    lastOrderBanner.tvStatus.text = lastOrderData.infos.statusLabel
                    lastOrderBanner.tvLateLabel.setTextOrGone(lastOrderData.infos.lateLabel)
                    setVisible(
                        lastOrderBanner.btFollowDeliveryMan,
                        lastOrderData.trackDeliveryMan != null
                    )
                    lastOrderBanner.ibPhone.setOnClickListener { lastOrderData.callCustomerService?.invoke() }
                    lastOrderBanner.btFollowDeliveryMan.setOnClickListener {
                        lastOrderData.trackDeliveryMan?.invoke()
                    }
                    lastOrderBanner.root.setOnClickListener {
                        lastOrderData.onOrderClick()
                    }
                }
            }
        }

        // Most rows only notify the view model, which replies through screenToGo. The legal and
        // conditions links instead open their URLs in a web view directly from here.
        binding.apply {
            ordersButton.setOnClickListener { viewModel.onMyOrderClick() }
            userInformationsButton.setOnClickListener { viewModel.onInfosClick() }
            userAddressesContainer.setOnClickListener { viewModel.onDeliveryAddressesClick() }
            userCardsContainer.setOnClickListener { viewModel.onPaymentMeansClick() }
            notificationsContainer.setOnClickListener { viewModel.onPushSettingsClick() }
            notificationsReceivedContainer.setOnClickListener { viewModel.onNotificationsClick() }
            trackingContainer.setOnClickListener { viewModel.onRgpdClick() }
            cardViewMentoring.setOnClickListener { viewModel.onMentoringClick() }
            tvLegalsButton.setOnClickListener {
                activity?.openWebview(getString(R.string.url_rgpd_legals))
            }
            tvDataButton.setOnClickListener {
                activity?.openWebview(getString(R.string.url_rgpd_personal_data))
            }
            tvUsageConditionsButton.setOnClickListener {
                activity?.openWebview(getString(R.string.url_rgpd_use_conditions))
            }
            tvSellConditionsButton.setOnClickListener {
                activity?.openWebview(getString(R.string.url_rgpd_sell_conditions))
            }
            tvFidelityConditionsButton.setOnClickListener {
                activity?.openWebview(getString(R.string.url_cgu_fid_bibi))
            }
            tvCreditsButton.setOnClickListener { startActivity(Intent(activity, OssLicensesMenuActivity::class.java)) }
            // The button is locked right after a tap so repeated taps do not call onConnect again
            // before the user leaves; onResume unlocks it.
            btLogin.setOnClickListener {
                viewModel.onConnect()
                btLogin.isClickable = false
            }
            // Logging out goes through a confirmation dialog; if onLogOut throws, the error is
            // logged and the dialog still closes.
            tvDisconnect.setOnClickListener {
                context?.let { context ->
                    AlertDialog.Builder(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                        .setMessage(getString(R.string.disconnect_dialog_message))
                        .setCancelable(true)
                        .setTitle(getString(R.string.disconnect))
                        .setNegativeButton(getString(R.string.cancel)) { dial, _ -> dial.dismiss() }
                        .setPositiveButton(getString(R.string.disconnect_me)) { dial, _ ->
                            try {
                                viewModel.onLogOut()
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                            dial.dismiss()
                        }
                        .show()
                }
            }
        }

        setChangeEnvironmentOption()
    }

    /**
     * The wrapper lets calls read setVisible(view, flag) while delegating to the View extension.
     */
    private fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    // Debug builds only: long press lets the API environment be switched
    private fun setChangeEnvironmentOption() {
        if (BuildConfig.DEBUG) {
            binding.tvVersion.setOnLongClickListener {
                // The environment dialog gets changeApiUrl as its callback, so RetrofitFactory
                // applies the chosen base URL. Returning true consumes the long press so that no
                // normal click follows it.
                activity?.changeEnvDialog(retrofitFactory::changeApiUrl)
                true
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setFirebaseToken() {
        // not used for the moment
        if (BuildConfig.DEBUG) {
            FirebaseInstallations.getInstance().getToken(false).addOnCompleteListener {
                if (it.isSuccessful) {
                    val token = it.result.token
                    binding.tvFirebaseToken.text = "Copier mon id Firebase"
                    binding.tvFirebaseToken.setOnClickListener {
                        context?.copyToClipboard(token)
                        Toast.makeText(context, "id Firebase copi\u00e9", Toast.LENGTH_SHORT).show()
                    }
                    setVisible(binding.tvFirebaseToken, true)
                } else {
                    Timber.e(it.exception)
                }
            }
        }
    }

    /**
     * Dispatches first on the request code and then, where the outcome matters, on the result
     * code; unmatched codes do nothing. For example, coming back from ConnectionActivity with any
     * result calls update so the screen reflects a new login.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // The notification center may have changed which notifications count as unseen, so the
            // bell state is checked again.
            REQUEST_CODE_NOTIFICATIONS -> viewModel.checkNotifications()
            REQUEST_CODE_CONNECTION -> viewModel.update()
            REQUEST_CODE_PAYMENTMEANS -> when (resultCode) {
                PaymentMeansActivity.OPEN_FID_RESULT -> homeViewModel.toFidelity()
                // A result code of 300, the same value as RESULT_OPEN_BIBI, sends home to the
                // favorites.
                300 -> homeViewModel.toFavorites()
            }

            REQUEST_CODE_ORDERS -> {
                // Only CLOSE_ACTIVITY_RESULT and OPEN_CART_RESULT are acted on for the orders screen.
                if (resultCode == CLOSE_ACTIVITY_RESULT) {
                    // A close result from the orders screen sends the user to the order home
                    // instead of back here.
                    homeViewModel.toOrderHome()
                } else if (resultCode == OrdersActivity.OPEN_CART_RESULT) {
                    homeViewModel.toCart()
                }
            }

            REQUEST_CODE_ORDER_TRACKING -> when (resultCode) {
                // Only result code REQUEST_CODE_CART from order tracking leads to the cart.
                OrderTrackingActivity.REQUEST_CODE_CART -> homeViewModel.toCart()
            }
        }
    }
}
