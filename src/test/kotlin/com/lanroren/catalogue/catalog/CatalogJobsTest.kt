package com.lanroren.catalogue.catalog

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.SensefuelAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.MaintenanceApplicativeModel
import com.lanroren.catalogue.business.applicative.ProductPresentationApplicativeModel
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.di.AdjustManagerDefinition
import com.lanroren.catalogue.di.CatalogFragmentViewModelFactory
import com.lanroren.catalogue.di.CatalogMenuFragmentViewModelFactory
import com.lanroren.catalogue.di.CatalogProductListFragmentViewModelFactory
import com.lanroren.catalogue.di.FavoritesProductsViewModelDefinition
import com.lanroren.catalogue.di.MaintenanceApplicativeModelFactory
import com.lanroren.catalogue.di.MiamManagerProvider
import com.lanroren.catalogue.di.ProductPresentationApplicativeModelFactory
import com.lanroren.catalogue.di.PromotionsActivityViewModelFactory
import com.lanroren.catalogue.di.PromotionsUniversFragmentViewModelFactory
import com.lanroren.catalogue.di.SearchProductViewModelDefinition
import com.lanroren.catalogue.di.SensefuelAnalyticsManagerDefinition
import com.lanroren.catalogue.di.bannerActivityViewModelDefinition
import com.lanroren.catalogue.screens.components.SelectProductBulkBottomSheetViewModelImpl
import com.lanroren.catalogue.screens.components.bottomsheet.ProductPromotionDetailBottomSheetView
import com.lanroren.catalogue.screens.delivery.DeliveryFragmentViewModel
import com.lanroren.catalogue.screens.delivery.DeliveryFragmentViewModelImpl
import com.lanroren.catalogue.screens.delivery.catalog.CatalogProductListFragmentViewModel.RecyclerViewItem
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel
import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModelImpl
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.PopularSearchTermsFragmentViewModelImpl
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.SearchProductViewModel
import com.lanroren.catalogue.screens.delivery.catalog.selections.BannerActivityViewModel
import com.lanroren.catalogue.utils.AdjustManager
import com.lanroren.catalogue.utils.extensions.ProductMappingExtensionsImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** One job each (C1 to C12), through the app's view models and business models on the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatalogJobsTest : CatalogTestBase() {

    private fun catalogList(slug: String) = make(CatalogProductListFragmentViewModelFactory).apply {
        addObservers()
        setListSlug(slug, false, true, false)
    }

    private fun products(vm: com.lanroren.catalogue.screens.delivery.catalog.CatalogProductListFragmentViewModel) =
        until { vm.recyclerViewItems.value?.filterIsInstance<RecyclerViewItem.ProductItem>()?.map { it.product }?.takeIf { it.isNotEmpty() } }

    @Test
    fun c2_menuListsUniversAndTheirShelves() {
        runBlocking { get<ShelvesBusinessModel>().categories.upToDate() }
        val vm = make(CatalogMenuFragmentViewModelFactory)
        val items = until { vm.viewItems.value }
        val fruits = items.univers.first { it.name == "Fruits & légumes" }
        assertTrue(fruits.shelves!!.size > 1)
        assertTrue(items.univers.any { it.id == "Promotions" })
    }

    @Test
    fun c3_categoryListsItsProducts() {
        val names = products(catalogList("fruits-legumes")).map { it.name }
        assertTrue(names.containsAll(listOf("Tomates grappe", "Bananes")))
    }

    @Test
    fun c4_filtersAndSortRefetchTheList() {
        val catalog = make(CatalogFragmentViewModelFactory).apply { setListSlug("fruits-legumes", null, true, false) }
        until { catalog.catalogData.value?.takeIf { it.categories.isNotEmpty() } }
        val list = catalogList("fruits-legumes")
        val all = products(list)
        catalog.onSortTypeUpdated("Prix décroissant", true)
        until { products(list).takeIf { p -> p.first().productReference.price == all.maxOf { it.productReference.price } } }
        catalog.onFiltersApplied(hashMapOf("other" to listOf(Value("bio", "Bio"))))
        val sorted = until { products(list).takeIf { p -> p.size < all.size } }
        assertEquals(listOf("Tomates grappe"), sorted.map { it.name })
        assertEquals(1, catalog.appliedFiltersNb.value)
    }

    @Test
    fun c5_searchFindsProductsByName() {
        val popular = PopularSearchTermsFragmentViewModelImpl(get())
        assertTrue(until { popular.popularTerms.value }.contains("tomates"))
        val vm = make(SearchProductViewModelDefinition.INSTANCE)
        vm.onExpressionChanged("tomate")
        val found = until { vm.searchListItems.value?.filterIsInstance<SearchProductViewModel.SearchListItem.ProductItem>()?.takeIf { it.isNotEmpty() } }
        assertEquals("Tomates grappe", found.first().product.name)
    }

    @Test
    fun c6_productOpensInDetail() {
        val vm = ProductDetailActivityViewModelImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        vm.setMetiCode("1000001", "list", "list01")
        val main = until { vm.rvItems.observed().value?.filterIsInstance<ProductDetailActivityViewModel.RecyclerViewItem.ProductMainInformations>()?.firstOrNull() }
        assertTrue(main.name.startsWith("Tomates grappe"))
        assertTrue(until { vm.quantityButtonState.value } is ProductDetailActivityViewModel.QuantityButtonState.NoQuantity)
    }

    @Test
    fun c7_promotionsAreSplitByUnivers() {
        val activity = make(PromotionsActivityViewModelFactory).apply { startFetchingData(null) }
        assertEquals("Tous", until { activity.universLabels.value }.universLabel.first().label)
        val univers = make(PromotionsUniversFragmentViewModelFactory).apply { initWithId(null) }
        assertTrue(until { univers.products.observed().value?.takeIf { it.isNotEmpty() } }.any { it.name == "Pommes Gala" })
    }

    @Test
    fun c8_bannerListsItsProducts() {
        val vm = get<BannerActivityViewModel>().apply { setBannerData("b1", "Rentrée", null, "rentree", 0) }
        assertEquals(4, until { vm.bannerProducts.observed().value }.items.size)
    }

    @Test
    fun c9_plusAndMinusChangeTheCartAndItsBadge() {
        val cart = get<CartBusinessModel>()
        val tomatoes = products(catalogList("fruits-legumes")).first { it.name == "Tomates grappe" }
        tomatoes.productItemListeners.quantityController.onAddClick()
        tomatoes.productItemListeners.quantityController.onAddClick()
        assertEquals(2, until { cart.nbItemsInCart.observed().value?.takeIf { it == 2 } })
        (tomatoes.productItemListeners.quantityController as com.lanroren.catalogue.datamodel.product.ProductQuantityController.QuantityController).onMinusClick()
        until { cart.nbItemsInCart.value?.takeIf { it == 1 } }
        assertEquals(1, cart.getItemQuantityInCart("1000001"))
    }

    @Test
    fun c10_aWeighedProductIsAddedByWeight() {
        val cart = get<CartBusinessModel>()
        cart.bulkProduct = products(catalogList("fruits-legumes")).first { it.name == "Bananes" }.productReference
        val vm = SelectProductBulkBottomSheetViewModelImpl(cart)
        "250".forEach { digit -> until { vm.quantityValue.value }; vm.addInputDigit(digit); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(0.4975, until { vm.price.value?.takeIf { it > 0.4 } }, 0.0001)
        vm.addToCart(false)
        assertEquals(250, until { cart.getItemQuantityInCart("1000004").takeIf { it > 0 } })
    }

    @Test
    fun c11_aLikedProductShowsInFavourites() {
        login()
        val product = products(catalogList("fruits-legumes")).first { it.name == "Courgettes" }.productReference
        runBlocking { get<UserBusinessModel>().likeProduct(product, 0, 0, null) }
        val vm = make(FavoritesProductsViewModelDefinition.INSTANCE).apply { loadList() }
        val shown = until { vm.stateLiveData.value }.flatMap { it.products.orEmpty() }.map { it.name }
        assertTrue(shown.contains("Courgettes"))
    }

    @Test
    fun c12_thePromotionSheetShowsTheOffer() {
        val product = products(catalogList("fruits-legumes")).first { it.name == "Pommes Gala" }.productReference
        val infos = with(ProductMappingExtensionsImpl) { product.mapToProductPromotionInfos(context) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get().apply { setTheme(R.style.AppTheme) }.also { controller.setup() }
        ProductPromotionDetailBottomSheetView(infos).show(activity.supportFragmentManager, "promo")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("promo") as ProductPromotionDetailBottomSheetView
        assertEquals("Pommes Gala", sheet.requireView().findViewById<TextView>(R.id.tvProductName).text)
        assertEquals(product.promoLabel, sheet.requireView().findViewById<TextView>(R.id.tvPromoLabel).text)
    }
}
