/*
 * Hosts the bottom navigation and swaps in the content fragment for the Tab that the view model
 * selects, marking that tab's item as selected. Tab clicks only ask the view model to change tab;
 * the visible change comes back through selectedTab. The badge, icon and loading observers feed
 * the navigation items and the progress bar. oneShotAction drives navigation to other activities,
 * to dialogs and to a local notification. Each incoming intent, at creation or through
 * onNewIntent, has its action and extras handed to the view model.
 */
package com.lanroren.catalogue.screens.home

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.showDialog
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityHomeBinding
import com.lanroren.catalogue.databinding.IncludeNavigationbarItemsBinding
import com.lanroren.catalogue.screens.account.AccountFragment
import com.lanroren.catalogue.screens.account.mentoring.MentoringBottomSheet
import com.lanroren.catalogue.screens.account.orders.OrdersActivity
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivity
import com.lanroren.catalogue.screens.account.orders.rating.OrderRatingBottomSheet
import com.lanroren.catalogue.screens.account.pushsettings.PushSettingsActivity
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.auth.registering.RegisteringActivity
import com.lanroren.catalogue.screens.auth.reset.ResetPasswordActivity
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.bibi.FidelityFragment
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheet
import com.lanroren.catalogue.screens.bibi.subscription.FidelitySubscribeFragment
import com.lanroren.catalogue.screens.cart.CartFragment
import com.lanroren.catalogue.screens.components.bottomsheet.MergedCartDialog
import com.lanroren.catalogue.screens.components.dialog.StoreSelectedDialogFragment
import com.lanroren.catalogue.screens.delivery.DeliveryFragment
import com.lanroren.catalogue.screens.delivery.DeliveryInfoSelectionActivity
import com.lanroren.catalogue.screens.delivery.StorePromotionDialog
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionsActivity
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogActivity
import com.lanroren.catalogue.screens.favorites.FavoritesFragment
import com.lanroren.catalogue.screens.home.HomeActivityViewModel.Companion.FIDELITY_CHANNEL_ID
import com.lanroren.catalogue.screens.home.HomeActivityViewModel.OneShotAction
import com.lanroren.catalogue.screens.home.HomeActivityViewModel.Tab
import com.lanroren.catalogue.screens.recipe.RecipesActivity
import com.lanroren.catalogue.screens.splash.SplashActivity
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The five-tab shell: order home, cart, favorites, fidelity and account. The tab fragments reach
 * this activity's view model through activityViewModel()/sharedViewModel(); the deep link in the
 * intent data is treated by the tab shown, when it resumes.
 */
class HomeActivity : BaseActivityNoInjection() {

    private val viewModel: HomeActivityViewModel by viewModel()

    private lateinit var binding: ActivityHomeBinding
    private lateinit var tabs: IncludeNavigationbarItemsBinding
    /**
     * Last tab shown by this instance; it is not saved, so after recreation the first selectedTab
     * emission replaces the restored fragment with a new one.
     */
    private var currentTab: Tab? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The items are inflated straight into the navigation bar container.
        tabs = IncludeNavigationbarItemsBinding.inflate(layoutInflater, binding.navigationBar)

        // Clicks go through the view model, so a tab change made from code and one made by a tap
        // take the same path.
        tabs.tabOrderHome.setOnClickListener { viewModel.toOrderHome() }
        tabs.tabCart.setOnClickListener { viewModel.toCart() }
        tabs.tabFavorites.setOnClickListener { viewModel.toFavorites() }
        tabs.tabFidelity.setOnClickListener { viewModel.toFidelity() }
        tabs.tabAccount.setOnClickListener { viewModel.toAccount() }

        viewModel.selectedTab.nonNullObserve(this) { showTab(it) }
        viewModel.badgeOnCart.nonNullObserve(this) { tabs.tabCart.setBadge(it) }
        // A null icon in the pair keeps that item's current image, because setImages ignores
        // nulls.
        viewModel.accountIcon.nonNullObserve(this) { tabs.tabAccount.setImages(it.selectedIcon, it.unselectedIcon) }
        viewModel.loading.nonNullObserve(this) { binding.mainProgressBar.setVisible(it) }
        viewModel.oneShotAction.nonNullObserveConsume(this) { onOneShotAction(it) }

        // Runs on every creation, including one after a configuration change, with the intent that
        // started the activity.
        treatIntent(intent)
        if (viewModel.handleRatingDialogVisibility()) viewModel.displayRatingDialog()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The tab resumed next reads the deep link from the activity's intent.
        setIntent(intent)
        treatIntent(intent)
    }

    override fun onStop() {
        // Runs before super.onStop, at every stop, including when another activity of the app
        // fully covers this one.
        viewModel.onActivitytoBackground()
        super.onStop()
    }

    /**
     * Widget actions go to treatManualWidget; Branch and Insider link parameters, carried as
     * extras, go to manageBranchDeepLinks.
     */
    private fun treatIntent(intent: Intent) {
        // Every non-null action is passed on, whatever its value.
        intent.action?.let { viewModel.treatManualWidget(it) }
        // An intent without extras, or with an empty bundle, gets no deep-link handling.
        intent.extras?.takeIf { !it.isEmpty }?.let { extras ->
            try {
                // Extras become a flat JSON object with one entry per key; a value that
                // JSONObject.wrap cannot convert comes back null, and putting null leaves that key
                // out.
                val params = JSONObject()
                extras.keySet().forEach { params.put(it, JSONObject.wrap(extras.get(it))) }
                viewModel.manageBranchDeepLinks(params)
            } catch (e: JSONException) {
                // A JSONException, for example from a non-finite double, skips deep-link handling
                // for the whole intent.
                Timber.e(e)
            }
        }
    }

    private fun showTab(tab: Tab) {
        // The check uses Tab equality; emitting the same Tab again leaves the current fragment in
        // place.
        if (tab == currentTab) return
        currentTab = tab
        // The when covers all five tabs, so adding a subtype to Tab will not compile until it gets
        // a fragment here.
        val fragment: Fragment = when (tab) {
            Tab.OrderHome -> DeliveryFragment.newInstance()
            Tab.Cart -> CartFragment()
            is Tab.Favorites -> FavoritesFragment.newInstance(tab.selectedTab)
            is Tab.Fidelity -> if (tab.isFid) FidelityFragment() else FidelitySubscribeFragment.createInstance()
            Tab.Account -> AccountFragment()
        }
        // replace swaps out the previous tab fragment without adding a back stack entry.
        supportFragmentManager.beginTransaction().replace(binding.content.id, fragment).commit()
        // Exactly one item ends up selected, and each item's icon and label colour follow
        // setSelected.
        tabs.tabOrderHome.isSelected = tab == Tab.OrderHome
        tabs.tabCart.isSelected = tab == Tab.Cart
        tabs.tabFavorites.isSelected = tab is Tab.Favorites
        tabs.tabFidelity.isSelected = tab is Tab.Fidelity
        tabs.tabAccount.isSelected = tab == Tab.Account
    }

    private fun onOneShotAction(action: OneShotAction) {
        when (action) {
            OneShotAction.DisplayConnectionScreen -> startActivity(Intent(this, ConnectionActivity::class.java))
            OneShotAction.DisplayRegisterScreen -> startActivity(Intent(this, RegisteringActivity::class.java))
            is OneShotAction.DisplayResetPasswordScreen -> startActivity(
                Intent(this, ResetPasswordActivity::class.java).putExtra(ResetPasswordActivity.TOKEN_EXTRA, action.token)
            )
            is OneShotAction.ShowMessageMentoreCodeInvalid -> displayError(action.reason)
            is OneShotAction.DisplayError -> displayError(action.message)
            OneShotAction.OpenOrders -> startActivity(Intent(this, OrdersActivity::class.java))
            // Goes through the view model rather than showTab, so selectedTab stays the single
            // source of the shown tab.
            OneShotAction.OpenAccount -> viewModel.toAccount()
            OneShotAction.OpenCatalogSearch -> startActivity(
                Intent(this, CatalogActivity::class.java).putExtra(CatalogActivity.IS_MENU_EXTRA, false)
            )
            OneShotAction.OpenSettings -> startActivity(Intent(this, PushSettingsActivity::class.java))
            is OneShotAction.OpenCatalog -> startActivity(
                Intent(this, CatalogActivity::class.java)
                    .putExtra(CatalogActivity.SLUG_ID_EXTRA, action.slugId)
                    .putExtra(CatalogActivity.SUB_SLUG_ID_EXTRA, action.subSlugId)
                    .putExtra(CatalogActivity.IS_FROM_HOME_EXTRA, true)
            )
            is OneShotAction.OpenProductDetail -> startActivity(
                Intent(this, ProductDetailActivity::class.java)
                    .putExtra(ProductDetailActivity.METICODE_EXTRA, action.product.metiCode)
            )
            is OneShotAction.OpenOrderRating -> supportFragmentManager.showDialog(OrderRatingBottomSheet.newInstance(action.order))
            OneShotAction.OpenSlotAddressSelector -> startActivity(Intent(this, DeliveryInfoSelectionActivity::class.java))
            is OneShotAction.TrackCurrentOrder -> startActivity(
                Intent(this, OrderTrackingActivity::class.java).putExtra(OrderTrackingActivity.ORDER_ID_EXTRA, action.orderId)
            )
            is OneShotAction.SendFidelityNotification -> sendFidelityNotification(action.nbChestOffers)
            is OneShotAction.OpenRecipeCategory -> startActivity(
                Intent(this, RecipesActivity::class.java).putExtra(RecipesActivity.CATEGORY_ID_EXTRA, action.categoryId)
            )
            OneShotAction.OpenFidelityReload -> supportFragmentManager.showDialog(FidelityReloadCardBottomSheet())
            is OneShotAction.OpenSelectStoreActivity -> startActivity(
                Intent(this, DeliveryInfoSelectionActivity::class.java)
                    .putExtra("IS_STORE_SELECTION_DIRECTLY_DISPLAYED_EXTRA", true)
                    .putExtra("ADDRESS_EXTRA", action.address)
                    .putExtra("REGISTERED_ADDRESS_ID_EXTRA", action.registeredAddressId)
                    .putExtra("SLOT_EXTRA", action.slot)
                    .putExtra("iS_CLICK_AND_COLLECT_EXTRA", action.isClickAndCollect)
            )
            is OneShotAction.ChangeFidelityIcon -> tabs.tabFidelity.setImages(action.selected, action.unselected)
            is OneShotAction.ChangeAccountIcon -> tabs.tabAccount.setImages(action.selectedIcon, action.unselectedIcon)
            OneShotAction.OpenMentoring -> supportFragmentManager.showDialog(MentoringBottomSheet())
            is OneShotAction.OpenPromotion -> startActivity(Intent(this, PromotionsActivity::class.java))
            is OneShotAction.OpenSelectedStoreDialog -> supportFragmentManager.showDialog(
                StoreSelectedDialogFragment.createInstance(action.storeName, action.address, action.imgUrl)
            )
            is OneShotAction.OpenStorePromotionDialog -> action.storePromotion?.let { promotion ->
                supportFragmentManager.showDialog(StorePromotionDialog().apply {
                    // The values travel as fragment arguments, so they are kept if the dialog is
                    // recreated.
                    arguments = bundleOf(
                        StorePromotionDialog.STORE_PROMOTION_DIALOG_TITLE_ARG to promotion.title,
                        StorePromotionDialog.STORE_PROMOTION_DIALOG_MODALITY_ARG to promotion.modality,
                        StorePromotionDialog.STORE_PROMOTION_DIALOG_CHANGE_STORE_ARG to promotion.changeStore,
                        StorePromotionDialog.STORE_PROMOTION_DIALOG_SELECTED_STORE_ARG to promotion.selectedStore,
                        StorePromotionDialog.STORE_PROMOTION_DIALOG_IS_SELECTED_STORE_ARG to action.isSelectedStore
                    )
                })
            }
            OneShotAction.DisplayRatingDialog -> showRatingDialog()
            is OneShotAction.OpenMergeCartAskDialog -> supportFragmentManager.showDialog(
                MergedCartDialog().apply { setButtonAction(action.onMergeClicked) }
            )
            // Posted on sharedOneShotAction, for DeliveryFragment, which opens the banner itself.
            is OneShotAction.OpenProductsBanner -> {}
        }
    }

    /**
     * The rating prompt: rating opens the store page; either way the prompt counts as closed.
     */
    private fun showRatingDialog() {
        // The dismiss listener fires after either button and on cancel, so onRatingDialogClosed
        // runs once each time the prompt is shown.
        AlertDialog.Builder(this)
            .setTitle(R.string.notation_dialog_title)
            .setMessage(R.string.notation_dialog_message)
            .setPositiveButton(R.string.notation_dialog_positive_button) { _, _ ->
                try {
                    // Opens the app's listing through the market: scheme; when no app handles that
                    // scheme, the error is only logged.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                }
            }
            .setNegativeButton(R.string.notation_dialog_negative_button, null)
            .setOnDismissListener { viewModel.onRatingDialogClosed() }
            .show()
    }

    /**
     * Local notification of new offers in the fidelity chest; a tap opens the fidelity tab through
     * its deep link.
     */
    private fun sendFidelityNotification(nbChestOffers: Int) {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; creating one that already exists does not fail, so it
        // is done again before each notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    FIDELITY_CHANNEL_ID,
                    getString(R.string.tab_fidelity),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        // Request code 0 with the immutable flag; a tap starts SplashActivity with the URI as its
        // data, not this activity.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, SplashActivity::class.java).setData(Uri.parse("lanroren://bibi")),
            PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, FIDELITY_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_tab_fidelity_new)
            .setContentTitle(resources.getQuantityString(R.plurals.fidelity_new_chest_offers_title_notification, nbChestOffers, nbChestOffers))
            .setContentText(resources.getQuantityString(R.plurals.fidelity_new_chest_offers_description_notification, nbChestOffers, nbChestOffers))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // The id is fixed, so a new chest notification replaces one that is still shown.
        notificationManager.notify(FIDELITY_NOTIFICATION_ID, notification)
    }

    companion object {
        private const val FIDELITY_NOTIFICATION_ID = 1
    }
}
