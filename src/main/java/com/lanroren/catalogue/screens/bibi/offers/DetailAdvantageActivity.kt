/*
 * Shows one offer's details and a list of related products, loaded by DetailAdvantageViewModel
 * from the offer id in the launching intent. onCreate inflates the binding, reads the extras, asks
 * the view model to load the offer, then observes its LiveData. offerDetail fills the header
 * through bind, loaderLiveData toggles the loader, productsLiveData feeds the shared items list
 * behind the G2Adapter, and oneShotAction is turned into navigation, dialogs or messages. After
 * the first layout, and whenever a scroll starts or settles, the last visible row is reported back
 * to the view model.
 */
package com.lanroren.catalogue.screens.bibi.offers

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.showDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityDetailAdvantageBinding
import com.lanroren.catalogue.datamodel.product.ProductListItem
import com.lanroren.catalogue.screens.bibi.challenge.FidelityChallengeConditionsDialogFragment
import com.lanroren.catalogue.screens.bibi.offers.DetailAdvantageViewModel.OneShotAction
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.bindProduct
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.openWebBrowser
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

class DetailAdvantageActivity : AppCompatActivity() {

    internal lateinit var binding: ActivityDetailAdvantageBinding
    /**
     * Starts as a sheet built with null and is replaced by a new sheet each time an
     * OpenPromoDetailBottomSheet action arrives, so it always holds the most recently shown one.
     */
    private var promoDetailBottomSheet = ProductPromotionDetailBottomSheetView(null)
    internal val detailAdvantageViewModel: DetailAdvantageViewModel by viewModel()

    /**
     * Backing list for the product RecyclerView; product emissions only append to it, and nothing
     * here removes entries.
     */
    internal val items = mutableListOf<G2Item>()

    /**
     * Single row definition: each ProductListItem is inflated into item_product_list and filled by
     * bindProduct, tagged with PRODUCT_ITEM_TYPE.
     */
    internal val productDef =
            G2WithDataItemDef<ProductListItem>(
                    R.layout.item_product_list,
                    PRODUCT_ITEM_TYPE,
                    bindData = { bindProduct(it) }
            )

    /**
     * The adapter gets a lambda rather than the list, so it reads whatever items holds at the
     * moment it is queried.
     */
    internal val adapter = G2Adapter({ items }, listOf(productDef))

    /**
     * Nullable fields of the view decide visibility: the promo code label and copy button appear
     * only when promoCode is non-null, and the website button only when onWebsiteTap is set; the
     * partner group and conditions link follow isPartner.
     */
    private fun bind(offerDetail: DetailAdvantageViewModel.OfferDetailView) {
        binding.partnerGroup.setVisible(offerDetail.isPartner)
        binding.validitySummaryTxt.setText(offerDetail.validityLabel)
        binding.tvPartnerName.setText(offerDetail.partnerName)
        binding.tvTitle.setText(offerDetail.title)
        binding.tvDetailsLong.setText(offerDetail.offerDetailsText)
        binding.tvModality.setText(offerDetail.modalityLabel)
        binding.tvPromoCodeLabel.setVisible(offerDetail.promoCode != null)
        binding.copyBtn.setTextOrGone(offerDetail.promoCode)
        // The safe call makes a tap a no-op when the view gives no copy callback.
        binding.copyBtn.setOnClickListener { offerDetail.onCopyCodeTap?.invoke() }
        binding.generalConditionsTxt.setOnClickListener { offerDetail.onConditionsTap.invoke() }
        binding.generalConditionsTxt.setVisible(offerDetail.isPartner)
        binding.logoMaxImg.loadImage(offerDetail.offerImageUrl)
        binding.ivReward.setImageDrawable(offerDetail.offerIcon)
        binding.btGoToWebsite.setVisible(offerDetail.onWebsiteTap != null)
        binding.btGoToWebsite.setOnClickListener { offerDetail.onWebsiteTap?.invoke() }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Replaces the default window transition with the bottom slide animations.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)

        binding = ActivityDetailAdvantageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no extras at all, loadOffer is never called and the screen stays empty.
        intent.extras?.run {
            // Only launches from the chest play the Lottie animation; the listener registered
            // below hides the view once it ends.
            if (getBoolean(FROM_CHEST_EXTRA)) {
                binding.lottieAnimationView.playAnimation()
            }
            val offerId = getString(OFFER_ID_EXTRA)
            detailAdvantageViewModel.loadOffer(offerId)
        }
        detailAdvantageViewModel.offerDetail.nonNullObserve(this) { offerDetail ->
            bind(offerDetail)
        }
        // Close and back both set the same result code before finishing, so the caller cannot tell
        // which one was used.
        binding.ivClose.setOnClickListener{
            setResult(687)
            finish()
        }
        binding.backButton.setOnClickListener {
            setResult(687)
            finish()
        }

        binding.lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            // Hiding on end keeps the finished animation from covering the content.
            override fun onAnimationEnd(p0: Animator) {
                binding.lottieAnimationView.setVisible(false)
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })

        detailAdvantageViewModel.loaderLiveData.nonNullObserve(this){
            binding.loader.setVisible(it)
        }

        // Each emission appends its products to items and reassigns the adapter, so the list
        // reflects everything received so far.
        detailAdvantageViewModel.productsLiveData.observe(this) { products ->
            products.forEach { product ->
                items.add(G2ValorisedItem(productDef, product))
            }
            binding.rvOffersProducts.adapter = adapter

            // Posting defers the read until after the RecyclerView has laid out the new rows; the
            // cast assumes the layout manager is a LinearLayoutManager and fails otherwise.
            binding.rvOffersProducts.post {
                val layoutManager = binding.rvOffersProducts.layoutManager as LinearLayoutManager
                // Read once the list has been laid out after the adapter is set.
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row is
                // visible, and that value is passed on unchanged.
                detailAdvantageViewModel.computeLastItemVisible(lastVisibleItem)
                detailAdvantageViewModel.sendVisibleItemsEvent()
            }
        }

        // OpenBulkSelector is matched by equality, the other actions by type; an action matching
        // no branch is silently ignored.
        detailAdvantageViewModel.oneShotAction.nonNullObserve(this) { action ->
            when {
                action == OneShotAction.OpenBulkSelector -> supportFragmentManager.showDialog(SelectProductBulkBottomSheet())
                action is OneShotAction.OpenProductDetail -> {
                    // The extra keys and analytics values are plain literals, so they must match
                    // what ProductDetailActivity reads.
                    val intent = Intent(this, ProductDetailActivity::class.java)
                    intent.putExtra("METICODE_EXTRA", action.metiCode)
                    intent.putExtra(
                            "ANALYTICS_LIST_NAME_EXTRA",
                            "list_cross_product"
                    )
                    intent.putExtra(
                            "ANALYTICS_LIST_ID_EXTRA",
                            "list15.3"
                    )

                    startActivity(intent)
                }
                action is OneShotAction.DisplayErrorMessage -> displayError(
                        action.message
                )
                action is OneShotAction.DisplaySuccessMessage -> {
                    SnackBarUtils.showFPTSnackBarSuccess(
                            binding.root,
                            action.message,
                            SnackBarUtils.LENGTH_LONG
                    )
                }
                action is OneShotAction.OpenGeneralConditions -> {
                    // The conditions text reaches the dialog only through its arguments bundle
                    // under CONDITION_TEXT_EXTRA.
                    val dialogFragment = FidelityChallengeConditionsDialogFragment()
                    dialogFragment.arguments = Bundle().apply {
                        putString("CONDITION_TEXT_EXTRA", action.conditions)
                    }
                    dialogFragment.show(supportFragmentManager, null)
                }
                action is OneShotAction.OpenWebBrowser -> openWebBrowser(action.url)
                action is OneShotAction.OpenPromoDetailBottomSheet -> {
                    promoDetailBottomSheet =
                            ProductPromotionDetailBottomSheetView(action.productPromotionInfos)
                    promoDetailBottomSheet.show(
                            supportFragmentManager,
                            "ProductPromotionDetailBottomSheetView"
                    )
                }
            }
        }

        setScrollListener()
    }


    /**
     * Reports visibility around each scroll gesture: when dragging starts the current last visible
     * row is recorded, and when scrolling settles it is recorded again before the visibility event
     * is sent. For example, dragging from last visible row 3 and stopping at row 7 calls
     * computeLastItemVisible(3), then computeLastItemVisible(7), then sendVisibleItemsEvent.
     */
    private fun setScrollListener() {

        binding.rvOffersProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val layoutManager = binding.rvOffersProducts.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // SCROLL_STATE_SETTLING falls through both checks, so fling motion reports nothing
                // until the list is idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    detailAdvantageViewModel.computeLastItemVisible(lastVisibleItem)
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    detailAdvantageViewModel.computeLastItemVisible(lastVisibleItem)

                    detailAdvantageViewModel.sendVisibleItemsEvent()
                }
            }
        })
    }

    companion object {
        /**
         * The only view type the adapter serves, since productDef is its sole definition.
         */
        private const val PRODUCT_ITEM_TYPE = 1

        private const val FROM_CHEST_EXTRA = "FROM_CHEST_EXTRA"
        private const val OFFER_ID_EXTRA = "OFFER_ID_EXTRA"

        /**
         * Builds the launch intent with the same keys onCreate reads, so callers should start the
         * screen through here rather than with hand-written extras.
         */
        fun getIntent(context: Context, isChest: Boolean, offerId: String): Intent {
            return Intent(context, DetailAdvantageActivity::class.java).apply {
                putExtra(FROM_CHEST_EXTRA, isChest)
                putExtra(OFFER_ID_EXTRA, offerId)
            }
        }
    }
}
