/*
 * Renders the delivery home screen as one vertical RecyclerView whose rows are chosen by
 * DeliveryItemsBuilder from values this fragment caches. Each LiveData observer in onViewCreated
 * stores the newest value in a field and then reruns the builder. The builder rebuilds the whole
 * item list and refreshes the G2Adapter, and the item defs declared as fields bind each entry to
 * its row layout. One-shot actions from the fragment's view model and from the shared
 * HomeActivityViewModel become navigation, dialogs or snackbars. A main-thread handler drives the
 * banner auto-scroll, and a scroll listener slides the search container in and out.
 */
package com.lanroren.catalogue.screens.delivery

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.showDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.databinding.FragmentDeliveryBinding
import com.lanroren.catalogue.databinding.FragmentDeliveryHeaderBinding
import com.lanroren.catalogue.databinding.FragmentDeliveryNewsFeedBinding
import com.lanroren.catalogue.databinding.IncludeBannerStorePromotionBinding
import com.lanroren.catalogue.databinding.ItemCatalogBannersBinding
import com.lanroren.catalogue.databinding.ItemDeliveryCategoryBinding
import com.lanroren.catalogue.databinding.ItemDeliveryPromotionBinding
import com.lanroren.catalogue.databinding.ItemDeliveryTripleCategoryBinding
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.store.StorePromotion
import com.lanroren.catalogue.network.services.DatahubHeaderBanner
import com.lanroren.catalogue.screens.account.orders.ordertracking.DeliveryManTrackingActivity
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivity
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.components.RoundPagerIndicatorDecoration
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.delivery.DeliveryFragmentViewModel.BannerItem
import com.lanroren.catalogue.screens.delivery.DeliveryFragmentViewModel.CategoryItem
import com.lanroren.catalogue.screens.delivery.DeliveryFragmentViewModel.HeaderInformations
import com.lanroren.catalogue.screens.delivery.DeliveryFragmentViewModel.ItemCategories
import com.lanroren.catalogue.screens.delivery.DeliveryFragmentViewModel.MealIdeas
import com.lanroren.catalogue.screens.delivery.catalog.promotions.PromotionsActivity
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogActivity
import com.lanroren.catalogue.screens.delivery.catalog.selections.BannerActivity
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.screens.recipe.RecipesActivity
import com.lanroren.catalogue.utils.ArrayItem
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2UniqueItemDef
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.GenericAdapter
import com.lanroren.catalogue.utils.OrderUtils
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.replaceOccurenceStyle
import com.lanroren.catalogue.utils.extensions.setMarkdown
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.setVisibleInvisible
import com.lanroren.catalogue.utils.extensions.openWebview
import com.lanroren.catalogue.utils.extensions.showModalCongratsFavoriteAdded
import com.lanroren.catalogue.utils.scrollToNextItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DeliveryFragment : Fragment() {

    /**
     * Scoped to this fragment. The home view model below is shared with the host activity and
     * receives cross-tab requests such as toCart, toFidelity and toFavorites.
     */
    val viewModel: DeliveryFragmentViewModel by viewModel()
    val homeActivityViewModel: HomeActivityViewModel by activityViewModel()
    /**
     * Its deliveryInfos LiveData is observed in onViewCreated to make the view model refresh.
     */
    private val deliveryBusinessModel: DeliveryBusinessModel by inject()
    private val kdataTaggingManager: KdataTaggingManager by inject()

    /**
     * Runs on the main looper so the banner auto-scroll runs on the UI thread. Its pending
     * callback is removed in onDestroyView and before each re-arm.
     */
    private var autoScrollHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views while it
     * has no view of its own.
     */
    private var _binding: FragmentDeliveryBinding? = null

    /**
     * These cached values from the view model outlive the view, so a recreated view is first drawn
     * from whatever was last received and then updated as observers fire again.
     * DeliveryItemsBuilder reads them to decide which rows exist.
     */
    internal var headerData: HeaderInformations? = null
    /**
     * Read by headerDef when the header is bound, not passed in the header data. A new URL
     * therefore appears only after the builder reruns and the header row is bound again.
     */
    private var headerBackgroundImageUrl: String? = null
    internal var lastOderToDisplay: OrderUtils.LastOrder? = null
    internal var categories: ItemCategories? = null
    internal var banners: List<BannerItem>? = null
    internal var mealIdeas: MealIdeas? = null
    internal var storePromotion: StorePromotion? = null
    internal var isStorePromoBannerDisplayed: Boolean = false
    internal var newFeedItems: List<DatahubHeaderBanner>? = null
    /**
     * The current auto-scroll loop, kept so it can be cancelled before a new one starts and when
     * the view is destroyed.
     */
    private var runnableCode: Runnable? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws because
     * of the !!.
     */
    internal val binding get() = _binding!!

    /**
     * Running sum of the main list's vertical scroll deltas, compared with SCROLL_DY to decide
     * whether the search container is shown.
     */
    private var mTotalScrolled = 0

    /**
     * Replaced as a whole by DeliveryItemsBuilder. The adapter reads it through a lambda, so after
     * notifyDataSetChanged it sees the newest list.
     */
    var items: List<G2Item> = ArrayList()

    /**
     * The builder appends this row only while categories is null.
     */
    val placeHolderDef = G2UniqueItemDef(R.layout.catalogue_screen_placeholder, VIEWTYPE_PLACEHOLDER) { }

    /**
     * Binds the header row. The data may be null; the title is then cleared, the store texts are
     * passed null and the change-store button is hidden. Each entry in styleOccurrences restyles a
     * substring, with its second element converted to Int first.
     */
    val headerDef: G2WithDataItemDef<HeaderInformations?> = G2WithDataItemDef(
        idLayout = R.layout.fragment_delivery_header,
        viewType = VIEWTYPE_HEADER,
    ) { data ->
        FragmentDeliveryHeaderBinding.bind(this).apply {
            tvHeaderTitle.text = data?.headerTitle

            data?.styleOccurrences?.forEach {
                tvHeaderTitle.replaceOccurenceStyle(it.first, it.second.toInt())
            }

            tvStoreInfos.setCompoundDrawablesWithIntrinsicBounds(data?.storeInfoDrawable, null, null, null)
            tvStoreInfos.setTextOrGone(data?.storeInformations)

            tvStoreFees.setTextOrGone(data?.feesLabel)
            btChangeStore.setVisible(data != null && data.isChangeButtonVisible)

            // The change-store button and the address selector both open
            // DeliveryInfoSelectionActivity with no extras, unlike the OpenSelectStoreActivity
            // action, which opens the store step directly.
            btChangeStore.setOnClickListener { openDeliveryInfoSelectionActivity() }
            ivHeaderBackground.loadImage(headerBackgroundImageUrl)

            addressSelector.setOnClickListener { openDeliveryInfoSelectionActivity() }
            // Opens promotions with no preselected category; the result comes back in
            // onActivityResult.
            searchContainer.setOnClickListener { openPromotionActivity(null) }
        }
    }

    val mealIdeasDef: G2WithDataItemDef<MealIdeas> = G2WithDataItemDef(
        idLayout = R.layout.item_delivery_meal_ideas,
        viewType = VIEWTYPE_MEAL_IDEAS,
        bindData = DeliveryMealIdeasBinder.instance,
    )

    /**
     * Binds the horizontal banner carousel. Every bind builds a new GenericAdapter and restarts
     * auto-scroll, even when there is a single banner.
     */
    val bannerDef: G2WithDataItemDef<List<BannerItem>> = G2WithDataItemDef(
        idLayout = R.layout.item_catalog_banners,
        viewType = VIEWTYPE_BANNERS,
    ) { data ->
        ItemCatalogBannersBinding.bind(this).apply {
            val adapter = listOf(
                ArrayItem(
                    idLayout = R.layout.item_catalog_banner,
                    getData = BannerListSupplier(data),
                    bindData = BannerItemBinder.binder,
                ),
            )
            rvBanners.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvBanners.adapter = GenericAdapter(adapter)
            rvBanners.adapter?.notifyDataSetChanged()
            rvBanners.setAutoScroll()
            if (data.size > 1) {
                // This guard stops a second page indicator being stacked when the same recycled
                // row is bound again.
                if (rvBanners.itemDecorationCount == 0) {
                    rvBanners.addItemDecoration(RoundPagerIndicatorDecoration())
                }
                // A SnapHelper refuses to attach to a RecyclerView that already has a fling
                // listener, and an earlier bind of this row leaves one behind. Clearing it first
                // lets a fresh PagerSnapHelper attach on every rebind.
                rvBanners.onFlingListener = null
                PagerSnapHelper().attachToRecyclerView(rvBanners)
                rvBanners.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                })
            }
        }
    }

    /**
     * Each category row holds up to three items; the second and third are null when the row is not
     * full.
     */
    val categoryDef: G2WithDataItemDef<Triple<CategoryItem, CategoryItem?, CategoryItem?>> = G2WithDataItemDef(
        idLayout = R.layout.item_delivery_triple_category,
        viewType = VIEWTYPE_CATEGORY,
    ) { data ->
        ItemDeliveryTripleCategoryBinding.bind(this).apply {
            firstItem.bindCategoryItem(data.first)
            secondItem.bindCategoryItem(data.second)
            thirdItem.bindCategoryItem(data.third)
        }
    }

    /**
     * A null item is hidden with setVisibleInvisible rather than removed, so the remaining cards
     * keep their places in the three-slot row. A click calls the item's own onClick lambda.
     */
    private fun ItemDeliveryCategoryBinding.bindCategoryItem(categoryItem: CategoryItem?) {
        root.setVisibleInvisible(categoryItem != null)
        categoryItem?.let {
            tvNewTag.setVisible(categoryItem.isNew)
            ivPicto.loadImage(categoryItem.imageUrl)
            tvTitle.text = categoryItem.title
            root.setCardBackgroundColor(categoryItem.backgroundColor)
            root.setOnClickListener { categoryItem.onClick() }
        }
    }

    /**
     * Opens the catalog. isMenu is true from the search bar and false from the OpenCatalogSearch
     * action and from the promotions screen's search result. Does nothing when the fragment has no
     * activity.
     */
    private fun onMenuClick(isMenu: Boolean) {
        activity?.let {
            val intent = Intent(it, CatalogActivity::class.java)
            intent.putExtra("IS_MENU_EXTRA", isMenu)
            startActivity(intent)
        }
    }

    val lastOrderDef: G2WithDataItemDef<OrderUtils.LastOrder> = G2WithDataItemDef(
        idLayout = R.layout.item_delivery_last_order_banner,
        viewType = VIEWTYPE_LAST_ORDER,
        bindData = DeliveryLastOrderBinder.instance,
    )

    val separatorDef = G2UniqueItemDef(
        idLayout = R.layout.item_delivery_separator,
        viewType = VIEWTYPE_SEPARATOR,
        initialize = DeliverySeparatorBinder.instance,
    )

    val promotionDef = G2UniqueItemDef(
        idLayout = R.layout.item_delivery_promotion,
        viewType = VIEWTYPE_PROMOTIONS,
    ) { view ->
        ItemDeliveryPromotionBinding.bind(view).apply {
            ivPromotion.setOnClickListener { openPromotionActivity(null) }
        }
    }

    val titleDef: G2WithDataItemDef<String> = G2WithDataItemDef(
        idLayout = R.layout.item_delivery_title,
        viewType = VIEWTYPE_SELECTION_TITLE,
        bindData = DeliveryTitleBinder.instance,
    )

    val newsFeedDef: G2WithDataItemDef<List<DatahubHeaderBanner>> = G2WithDataItemDef(
        idLayout = R.layout.fragment_delivery_news_feed,
        viewType = VIEWTYPE_HEADER_NEWS,
    ) { data ->
        FragmentDeliveryNewsFeedBinding.bind(this).apply {
            root.setItems(data)
            root.setCloseListener(PromoBannerDismisser(this, this@DeliveryFragment))
        }
    }

    val storePromotionBannerDef: G2WithDataItemDef<StorePromotion> = G2WithDataItemDef(
        idLayout = R.layout.include_banner_store_promotion,
        viewType = VIEWTYPE_HEADER_PROMO,
    ) { data ->
        IncludeBannerStorePromotionBinding.bind(this).apply {
            // title is force-unwrapped only when hasPromotion is true, so a promotion marked as
            // present must carry a title or binding throws.
            if (data.hasPromotion) {
                tvPromo.setMarkdown(data.title!!)
            }

            // The info icon shows the promotion's modality text in a cancelable dialog with a
            // single OK button.
            ivPromoInfo.setOnClickListener {
                context?.let {
                    AlertDialog.Builder(it, AlertDialog.THEME_HOLO_LIGHT)
                        .setMessage(data.modality)
                        .setPositiveButton(android.R.string.ok, null)
                        .setCancelable(true)
                        .show()
                }
            }
        }
    }

    /**
     * The category extra is added only when the id is neither null nor empty; every call in this
     * class passes null.
     */
    private fun openPromotionActivity(preselectedCateoryId: String?) {
        val intent = Intent(context, PromotionsActivity::class.java)
        if (!preselectedCateoryId.isNullOrEmpty()) {
            intent.putExtra("EXTRA_PRESELECTED_ID", preselectedCateoryId)
        }
        // Started for a result, so onActivityResult can react to OPEN_BIBI_RESULT or to the search
        // result code returned by the promotions screen.
        startActivityForResult(intent, REQUEST_CODE_PROMOIONS_ACTIVITY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDeliveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The pending auto-scroll callback is removed before the binding is dropped, so the loop stops
     * posting once the view is gone.
     */
    override fun onDestroyView() {
        runnableCode?.let {
            autoScrollHandler.removeCallbacks(it)
        }
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires the home-displayed analytics tag each time a view is created. This is separate
        // from the screen event sent on every resume.
        kdataTaggingManager.onHomeDisplayedKdata()

        binding.searchBar.setOnClickListener { onMenuClick(isMenu = true) }

        // Each def in possibleDefs pairs a layout with a view type from the companion, and an item
        // whose def is not listed here cannot be rendered. The items lambda is read lazily, so the
        // builder can swap the list at any time.
        binding.rv.adapter = G2Adapter(
            def = { this.items },
            possibleDefs = listOf(
                headerDef,
                newsFeedDef,
                storePromotionBannerDef,
                bannerDef,
                mealIdeasDef,
                categoryDef,
                titleDef,
                separatorDef,
                lastOrderDef,
                placeHolderDef,
                promotionDef,
            ),
        )

        // All observers below share one builder. Each call rebuilds the entire list from the
        // cached fields, so the order of emissions does not change the final content.
        val itemsBuilder = DeliveryItemsBuilder(this)

        binding.rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rv.setScrollListener()

        viewModel.headerImgUrl.nonNullObserve(viewLifecycleOwner) {
            headerBackgroundImageUrl = it
            itemsBuilder()
        }
        // Observed with plain observe, so a null last order also reaches the field and removes the
        // last-order row.
        viewModel.lastOrder.observe(viewLifecycleOwner) {
            lastOderToDisplay = it
            itemsBuilder()
        }
        // The error value is not used here; the emission only triggers a rebuild.
        viewModel.errorToDisplay.nonNullObserve(viewLifecycleOwner) {
            itemsBuilder()
        }

        viewModel.catalogBanners.nonNullObserve(viewLifecycleOwner) {
            banners = it
            itemsBuilder()
        }

        // mealIdeas is a nullable LiveData. When it is null no observer is registered and the meal
        // ideas row never appears.
        viewModel.mealIdeas?.nonNullObserve(viewLifecycleOwner) {
            mealIdeas = it
            itemsBuilder()
        }

        // Updates the connection flag on the cached meal ideas. If none have arrived yet, nothing
        // is copied and the flag is not kept.
        viewModel.isConnected.nonNullObserve(viewLifecycleOwner) {
            mealIdeas = mealIdeas?.copy(isUserConnected = it)
            itemsBuilder()
        }

        viewModel.headerData.nonNullObserve(viewLifecycleOwner) {
            headerData = it
            itemsBuilder()
        }

        viewModel.newsItems.nonNullObserve(viewLifecycleOwner) {
            newFeedItems = it
            itemsBuilder()
        }

        // Plain observe with an explicit nullable Observer, so a null promotion clears the cached
        // value and the banner disappears on the next rebuild.
        viewModel.storePromotion.observe(
            viewLifecycleOwner,
            object : Observer<StorePromotion?> {
                override fun onChanged(it: StorePromotion?) {
                    storePromotion = it
                    itemsBuilder()
                }
            },
        )

        // The store banner needs both this flag set to true and a non-null promotion.
        viewModel.isStorePromoBannerDisplayed.nonNullObserve(viewLifecycleOwner) {
            isStorePromoBannerDisplayed = it
            itemsBuilder()
        }

        viewModel.categories.nonNullObserve(viewLifecycleOwner) {
            categories = it
            itemsBuilder()
        }

        // The builder reads loading.value directly, so this rebuild is needed for the title and
        // promotion rows, which depend on loading being false.
        viewModel.loading.nonNullObserve(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
            itemsBuilder()
        }

        // Each one-shot action is consumed once and turned into navigation, a dialog or a
        // snackbar. Actions not listed fall through to the empty else branch.
        viewModel.oneShotAction.nonNullObserveConsume(viewLifecycleOwner) {
            when (it) {
                is DeliveryFragmentViewModel.OneShotAction.OpenChangeAddressSlotDialog -> showChangeAddressSlotDialog()
                is DeliveryFragmentViewModel.OneShotAction.DisplayErrorMessage -> activity?.let { fragmentActivity -> SnackBarUtils.showFPTSnackBar(fragmentActivity, it.message, SnackBarUtils.LENGTH_LONG) }
                is DeliveryFragmentViewModel.OneShotAction.ShowFirstFavoriteDialog -> activity?.showModalCongratsFavoriteAdded()
                is DeliveryFragmentViewModel.OneShotAction.ShowBulkDeleteDialog -> showDeleteBulkDialog(it.product)
                is DeliveryFragmentViewModel.OneShotAction.OpenLoginScreen -> startActivity(Intent(context, ConnectionActivity::class.java))
                is DeliveryFragmentViewModel.OneShotAction.OpenOrderTracking -> {
                    val intent = Intent(context, OrderTrackingActivity::class.java)
                    intent.putExtra("ORDER_ID_EXTRA", it.id)
                    // Started for a result; a REQUEST_CODE_CART result from tracking switches the
                    // home screen to the cart in onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE_ORDER_TRACKING)
                }
                is DeliveryFragmentViewModel.OneShotAction.OpenBulkSelection -> childFragmentManager.showDialog(SelectProductBulkBottomSheet())
                is DeliveryFragmentViewModel.OneShotAction.Call -> activity?.let { fragmentActivity ->
                    val uri = "tel:${it.phone}"
                    // ACTION_VIEW on the tel: URI hands the number to whichever app handles it,
                    // instead of placing the call from here.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(uri)
                    fragmentActivity.startActivity(intent)
                }
                is DeliveryFragmentViewModel.OneShotAction.FollowDeliveryman -> activity?.let { fragmentActivity -> DeliveryManTrackingActivity.start(fragmentActivity, it.url) }
                is DeliveryFragmentViewModel.OneShotAction.OpenCatalog -> homeActivityViewModel.onCategoryToOpen(it.categoryId, it.subCategoryId)
                is DeliveryFragmentViewModel.OneShotAction.OpenPromotions -> homeActivityViewModel.onPromotionToOpen()
                is DeliveryFragmentViewModel.OneShotAction.OpenRecipes -> startActivity(Intent(requireContext(), RecipesActivity::class.java))
                is DeliveryFragmentViewModel.OneShotAction.OpenBannerRecipeCategory -> {
                    val intent = Intent(requireContext(), RecipesActivity::class.java)
                    intent.putExtra("CATEGORY_ID_EXTRA", it.categoryId)
                    intent.putExtra("CATEGORY_TITLE_EXTRA", it.categoryTitle)
                    startActivity(intent)
                }
                is DeliveryFragmentViewModel.OneShotAction.OpenBannerUrlWebview -> activity?.openWebview(it.url, it.title)
                is DeliveryFragmentViewModel.OneShotAction.OpenBannerProducts -> startActivity(BannerActivity.getIntent(context, it.id, it.imageUrl, it.title, "list_selection", it.index))
                is DeliveryFragmentViewModel.OneShotAction.OpenSelectStoreActivity -> {
                    // Opens the selection screen straight on the store step, carrying the address,
                    // registered address id, slot and click-and-collect flag from the action.
                    val intent = Intent(context, DeliveryInfoSelectionActivity::class.java)
                    intent.putExtra("IS_STORE_SELECTION_DIRECTLY_DISPLAYED_EXTRA", true)
                    intent.putExtra("ADDRESS_EXTRA", it.address)
                    intent.putExtra("REGISTERED_ADDRESS_ID_EXTRA", it.registeredAddressId)
                    intent.putExtra("SLOT_EXTRA", it.slot)
                    intent.putExtra("iS_CLICK_AND_COLLECT_EXTRA", it.isClickAndCollect)
                    startActivity(intent)
                }
                is DeliveryFragmentViewModel.OneShotAction.OpenFavoriteRecipes -> homeActivityViewModel.toFavorites(1)
                else -> {}
            }
        }

        // Any change to the delivery infos makes the view model reload; its results come back
        // through the observers above.
        deliveryBusinessModel.deliveryInfos.observe(viewLifecycleOwner) { viewModel.update() }

        // Consumes actions emitted by the host activity's view model: a banner deeplink slug is
        // passed to this fragment's view model, and a catalog search request opens the catalog.
        homeActivityViewModel.sharedOneShotAction
            .nonNullObserveConsume(viewLifecycleOwner) {
                when (it) {
                    is HomeActivityViewModel.OneShotAction.OpenProductsBanner -> {
                        viewModel.onBannerDeeplinkToOpen(it.slug)
                    }
                    is HomeActivityViewModel.OneShotAction.OpenCatalogSearch -> onMenuClick(false)
                    else -> {}
                }
            }
        // Draws the list at once from the cached fields, before any observer fires; while
        // categories is still null this shows the placeholder row.
        itemsBuilder()
    }

    fun openDeliveryInfoSelectionActivity() {
        val intent = Intent(context, DeliveryInfoSelectionActivity::class.java)
        startActivity(intent)
    }

    /**
     * OK opens the delivery info selection screen and then dismisses the dialog; Cancel only
     * dismisses it.
     */
    private fun showChangeAddressSlotDialog() {
        context?.let {
            AlertDialog.Builder(it, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setCancelable(true)
                .setMessage(R.string.change_address_slot_warning)
                .setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .setPositiveButton(android.R.string.ok) { dialog: DialogInterface?, _: Int ->
                    openDeliveryInfoSelectionActivity()
                    dialog?.dismiss()
                }.show()
        }
    }

    /**
     * Only the Yes button removes the product from the cart, through the view model.
     */
    private fun showDeleteBulkDialog(product: Product) {
        activity?.let {
            AlertDialog.Builder(it, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setMessage(getString(R.string.remove_product_warning))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.no)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .setPositiveButton(getString(R.string.yes)) { dialog: DialogInterface, _:
                    Int,
                    ->
                    viewModel.removeBulkProductFromCart(product)
                    dialog.dismiss()
                }.show()
        }
    }

    /**
     * The screen event is sent on every resume, not only on the first display.
     */
    override fun onResume() {
        super.onResume()
        sendScreenEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.v("onActivityResult: requestCode=$requestCode, resultCode=$resultCode")
        super.onActivityResult(requestCode, resultCode, data)
        // 200 (OPEN_BIBI_RESULT) opens the fidelity tab and 400 opens the catalog, for the listed request
        // codes. 103 after order tracking opens the cart.
        when (requestCode) {
            REQUEST_CODE_PROMOIONS_ACTIVITY,
            REQUEST_CODE_SELECTION_ACTIVITY,
            REQUEST_CODE_PRODUCTS_ACTIVITY,
            REQUEST_CODE_FAVORITES,
            REQUEST_CODE_SEARCH_PRODUCT_ACTIVITY,
            -> {
                // Both checks run on their own; a result code matching neither does nothing.
                if (resultCode == OPEN_BIBI_RESULT) homeActivityViewModel.toFidelity()
                if (resultCode == PromotionsActivity.OPEN_SEARCH_RESULT) onMenuClick(isMenu = false)
            }

            REQUEST_CODE_ORDER_TRACKING -> {
                if (resultCode == OrderTrackingActivity.REQUEST_CODE_CART) {
                    homeActivityViewModel.toCart()
                }
            }
        }
    }

    /**
     * A deep link on the host activity's intent is forwarded only when the home view model accepts
     * it. The intent data is then cleared so the same link is not handled again on the next
     * resume. Otherwise the event is sent with a null link.
     */
    private fun sendScreenEvent() {
        val sharedLink = requireActivity().intent.data
        var link: Uri? = null
        if (sharedLink != null) {
            link = if (homeActivityViewModel.treatManualDeepLink(sharedLink)) {
                requireActivity().intent.data = null
                sharedLink
            } else null
        }
        viewModel.sendHomeScreenEvent(link)
    }

    /** Scrolls the list to its next item every 6 seconds. */
    private fun RecyclerView.setAutoScroll() {
        // Cancelling the previous loop first keeps a single timer running, even though every
        // banner bind calls this.
        runnableCode?.let {
            autoScrollHandler.removeCallbacks(it)
        }
        // run posts itself again before scrolling, so the first scroll happens at once and then
        // every 6000 ms: at 0 s, 6 s, 12 s and so on.
        runnableCode = object : Runnable {
            override fun run() {
                autoScrollHandler.postDelayed(this, 6000)
                scrollToNextItem()
            }
        }
        runnableCode?.run()
    }

    /**
     * While the summed offset is below SCROLL_DY, the search container is moved up by its own
     * height; once the offset reaches 900 px it slides back to 0. For example, it stays up after
     * 500 px of downward scrolling and comes back after 1000 px.
     */
    private fun RecyclerView.setScrollListener() {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mTotalScrolled += dy
                if (mTotalScrolled < SCROLL_DY) {
                    binding.searchContainer.animate().translationY(-binding.searchContainer.height.toFloat()).duration = 500
                } else {
                    binding.searchContainer.animate().translationY(0f).duration = 500
                }
            }
        })
    }

    /**
     * The request codes are distinct so onActivityResult can tell screens apart. The view types
     * are distinct so G2Adapter can map each one to a single def, with -1 used for the
     * placeholder.
     */
    companion object {
        const val REQUEST_CODE_PRODUCTS_ACTIVITY = 47
        const val REQUEST_CODE_PROMOIONS_ACTIVITY = 100
        const val REQUEST_CODE_FAVORITES = 51
        const val REQUEST_CODE_SEARCH_PRODUCT_ACTIVITY = 49
        const val REQUEST_CODE_SELECTION_ACTIVITY = 101
        const val REQUEST_CODE_ORDER_TRACKING = 50

        const val OPEN_BIBI_RESULT = 200

        private const val SCROLL_DY = 900

        const val VIEWTYPE_PLACEHOLDER = -1
        const val VIEWTYPE_LAST_ORDER = 1
        const val VIEWTYPE_BANNERS = 2
        const val VIEWTYPE_PROMOTIONS = 3
        const val VIEWTYPE_SELECTION_TITLE = 4
        const val VIEWTYPE_CATEGORY = 5
        const val VIEWTYPE_SEPARATOR = 6
        const val VIEWTYPE_MEAL_IDEAS = 7
        const val VIEWTYPE_HEADER = 8
        const val VIEWTYPE_HEADER_NEWS = 9
        const val VIEWTYPE_HEADER_PROMO = 10

        fun newInstance() = DeliveryFragment()
    }
}
