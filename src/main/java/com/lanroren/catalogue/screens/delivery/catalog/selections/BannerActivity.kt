/*
 * Shows the products of one banner selection in a vertical list, driven by
 * BannerActivityViewModel. Callers build the launch Intent with getIntent, and onCreate passes
 * those extras to the view model. It then observes three streams: bannerProducts refreshes the
 * header and list, oneShotAction runs navigation and dialogs, and loading toggles the loader. The
 * adapter reads the shared bannerProductsItem field whenever it binds, so a new selection only
 * needs notifyDataSetChanged. Reaching the list bottom is reported through onScrolledBottom, and
 * coming back from product detail calls reload.
 */
package com.lanroren.catalogue.screens.delivery.catalog.selections

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.showDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityBannerBinding
import com.lanroren.catalogue.databinding.ItemNbProductsBinding
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheet
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivity
import com.lanroren.catalogue.utils.ArrayItem
import com.lanroren.catalogue.utils.GenericAdapter
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.UniqueItem
import com.lanroren.catalogue.utils.extensions.bindProduct
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setItemFullSPan
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.showModalCongratsFavoriteAdded
import org.koin.android.ext.android.inject

class BannerActivity : BaseActivityNoInjection() {

    companion object {
        const val BANNER_ID_EXTRA = "BANNER_ID_EXTRA"
        const val BANNER_IMAGE_URL_EXTRA = "BANNER_IMAGE_URL_EXTRA"
        const val BANNER_TITLE_EXTRA = "BANNER_TITLE_EXTRA"
        const val CREATIVE_NAME_EXTRA = "CREATIVE_NAME_EXTRA"
        const val INDEX_EXTRA = "INDEX_EXTRA"
        private const val PRODUCT_DETAIL_REQUEST_CODE = 345

        /**
         * Only id is non-null here; the image URL, title, creative name and index may be null and
         * are read back in onCreate under the same keys.
         */
        fun getIntent(
            context: Context?,
            id: String,
            imageUrl: String?,
            title: String?,
            creativeName : String?,
            index: Int?
        ): Intent {
            return Intent(context, BannerActivity::class.java).also {
                it.putExtra(BANNER_ID_EXTRA, id)
                it.putExtra(BANNER_IMAGE_URL_EXTRA, imageUrl)
                it.putExtra(BANNER_TITLE_EXTRA, title)
                it.putExtra(CREATIVE_NAME_EXTRA, creativeName)
                it.putExtra(INDEX_EXTRA, index)
            }
        }
    }

    /**
     * Resolved lazily through Koin on first access, which happens in onCreate.
     */
    private val viewModel: BannerActivityViewModel by inject()
    private lateinit var binding: ActivityBannerBinding

    /**
     * Latest selection from bannerProducts, null until the first emission; the adapter lambdas
     * then fall back to no alcohol row, an empty product list and a null count text.
     */
    private var bannerProductsItem: BannerActivityViewModel.BannerProducts? = null

    /**
     * Starts with null promotion infos and is replaced by a new sheet for every
     * OpenPromoDetailBottomSheet event.
     */
    private var promoDetailBottomSheet: ProductPromotionDetailBottomSheetView = ProductPromotionDetailBottomSheetView(
        null)


    /**
     * The analytics extras are fixed strings; starting for a result lets onActivityResult reload
     * the selection when the detail screen closes.
     */
    private fun openProductDetail(product: Product) {
        Intent(this, ProductDetailActivity::class.java).also {
            it.putExtra("METICODE_EXTRA", product.metiCode)
            it.putExtra("ANALYTICS_LIST_NAME_EXTRA", "list_search")
            it.putExtra("ANALYTICS_LIST_ID_EXTRA", "list06")
            startActivityForResult(it, PRODUCT_DETAIL_REQUEST_CODE)
        }
    }

    /**
     * The list has three sections in this order: an optional full-span alcohol row, the product
     * count row, then one row per product. Every lambda reads bannerProductsItem when it runs, not
     * when the adapter is built.
     */
    private fun setAdapter() {
        val adapter = GenericAdapter(
            listOf(
                UniqueItem(
                    idLayout = R.layout.item_alcool_container,
                    shouldDisplay = { bannerProductsItem?.isAlcohol == true },
                    initialize = { setItemFullSPan() }
                ),
                UniqueItem(
                    idLayout = R.layout.item_nb_products,
                    initialize = {
                        val binding = ItemNbProductsBinding.bind(this)
                        binding.tvNbProducts.text = bannerProductsItem?.nbItems
                    }
                ),
                ArrayItem(
                    idLayout = R.layout.item_product_list,
                    getData = { bannerProductsItem?.items ?: emptyList() },
                    bindData = { bindProduct(it) }
                )
            )
        )

        binding.rvSelections.adapter = adapter
        binding.rvSelections.adapter?.notifyDataSetChanged()
        binding.rvSelections.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once no content is left below. Requiring
                // SCROLL_STATE_IDLE as well means the call fires once, when a scroll settles at
                // the bottom, rather than on every scroll step.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.onScrolledBottom()
                }
            }
        })
    }

    /**
     * Removal happens only on the positive button; the negative button and a cancel both leave the
     * cart unchanged.
     */
    private fun showDeleteBulkDialog(product: Product) {
        AlertDialog.Builder(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
            .setMessage(getString(R.string.remove_product_warning))
            .setCancelable(true)
            .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                viewModel.removeBulkProductFromCart(product)
                dialog.dismiss()
            }
            .show()
    }

    private fun showErrorMessage(message: String) {
        SnackBarUtils.showFPTSnackBar(this, message, SnackBarUtils.LENGTH_LONG)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either request code triggers a reload whatever resultCode is, so changes made on the
        // other screen show up here.
        if( requestCode == PRODUCT_DETAIL_REQUEST_CODE  || requestCode == 945) {
            viewModel.reload()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBannerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Without BANNER_ID_EXTRA no banner data is set, so only the error snackbar appears and
        // the list stays empty.
        if (intent != null && intent.hasExtra(BANNER_ID_EXTRA)) {
            val bannerTitle = intent.getStringExtra(BANNER_TITLE_EXTRA)
            val bannerIcon = intent.getStringExtra(BANNER_IMAGE_URL_EXTRA)
            val bannerId = intent.getStringExtra(BANNER_ID_EXTRA)
            // hasExtra is checked first so that a missing index becomes null instead of
            // getIntExtra's default of 0.
            val index = if (intent.hasExtra(INDEX_EXTRA))
                intent.getIntExtra(INDEX_EXTRA, 0)
            else null
            val creativeName = intent.getStringExtra(CREATIVE_NAME_EXTRA)
            // getStringExtra can still return null when the key exists, so setBannerData is called
            // only with a real id.
            bannerId?.let {
                viewModel.setBannerData(it, bannerTitle, bannerIcon, creativeName, index)
            }
        } else {
            showErrorMessage(getString(R.string.unknown_error_message))
        }

        binding
            .rvSelections
            .layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The empty view follows the item count. For example, a selection with 0 items shows it,
        // and a later one with 3 items hides it again.
        viewModel
            .bannerProducts
            .nonNullObserve(this) { selection ->
                binding.emptyErrorView.setVisible(selection.items.isEmpty())
                // Assigned before notifyDataSetChanged below, so the rebind reads this selection
                // and not the previous one.
                this@BannerActivity.bannerProductsItem = selection
                binding.ivImage.loadImage(selection.img)
                binding.tvSelectionTitle.text = selection.title
                // The gradient is shown only when a title exists, whether it is null or empty.
                binding.gradientView.setVisible(!selection.title.isNullOrEmpty())
                binding.rvSelections.adapter?.notifyDataSetChanged()
            }

        viewModel
            .oneShotAction
            .nonNullObserveConsume(this) {
                when (it) {
                    is BannerActivityViewModel.OneShotAction.DisplayErrorMessage -> {
                        showErrorMessage(it.message)
                    }
                    is BannerActivityViewModel.OneShotAction.ShowFirstFavoriteDialog -> {
                        showModalCongratsFavoriteAdded()
                    }
                    is BannerActivityViewModel.OneShotAction.OpenProductDetailScreen -> {
                        openProductDetail(it.product)
                    }
                    is BannerActivityViewModel.OneShotAction.ShowBulkDeleteDialog -> {
                        showDeleteBulkDialog(it.product)
                    }
                    is BannerActivityViewModel.OneShotAction.OpenLoginScreen -> {
                        startActivity(Intent(this, ConnectionActivity::class.java))
                    }
                    // OpenBulkSelection and EmptyScreen are matched by equality without is, so
                    // they are single objects rather than classes carrying data.
                    BannerActivityViewModel.OneShotAction.OpenBulkSelection -> {
                        supportFragmentManager
                            .showDialog(SelectProductBulkBottomSheet())
                    }
                    BannerActivityViewModel.OneShotAction.EmptyScreen ->{
                        // This forces the empty view on regardless of items, until the next
                        // bannerProducts emission sets it again from the item count.
                        binding.emptyErrorView.setVisible(true)
                    }
                    is BannerActivityViewModel.OneShotAction.OpenPromoDetailBottomSheet -> {
                        // A fresh sheet is built for each event so it carries that event's
                        // promotion infos.
                        promoDetailBottomSheet = ProductPromotionDetailBottomSheetView(it.productPromotionInfos)
                        promoDetailBottomSheet.show(
                            supportFragmentManager,
                            "ProductPromotionDetailBottomSheetView"
                        )
                    }
                }
            }

        viewModel
            .loading
            .nonNullObserve(this) {
            binding.loader.setVisible(it)
        }

        binding.ivClose.setOnClickListener { finish() }
        // Called last, after the layout manager is set, so the RecyclerView has both before any
        // rebind.
        setAdapter()
    }

}
