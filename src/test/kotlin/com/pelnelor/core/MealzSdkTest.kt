/*
 * Robolectric tests of the recipes SDK. @Before builds the SDK only once: it applies a theme with
 * a custom like-button view and a filterless catalog toolbar, points the SDK at Backend, passes a
 * Base64 JSON key, and hooks HostBasket in as both basket publisher and subscriber. The tests then
 * drive the SDK's stores, use cases and view models, or compose its components in short-lived
 * activities and read their semantics tree. The SDK singletons, HostBasket, ShapeOfLikeButton and
 * the started flag all carry over between tests. awaitValue and settle move the main looper
 * forward, because the SDK's work runs on it.
 */
package com.pelnelor.core

import android.app.Application
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.init.basket
import com.pelnelor.core.init.builder.SdkBuilder
import com.pelnelor.core.init.sdkRequirement
import com.pelnelor.core.init.subscriptions
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.Item
import com.pelnelor.core.model.ItemAttributes
import com.pelnelor.core.model.RecipeInfos
import com.pelnelor.core.model.SupplierProduct
import com.pelnelor.core.store.basket.BasketAction
import com.pelnelor.core.subscription.publisher.BasketPublisher
import com.pelnelor.core.subscription.subscriber.BasketSubscriber
import com.pelnelor.core.usecase.recipe.FetchRecipeFromIdUseCase
import com.pelnelor.core.viewModels.catalog.CatalogContent
import com.pelnelor.core.viewModels.recipeLike.LikeButtonViewModel
import com.pelnelor.core.viewModels.recipeLike.LikeButtonViewModelFactory
import com.pelnelor.sdk.components.MiamTheme
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.baseComponent.likeButton.LikeButton
import com.pelnelor.sdk.components.baseComponent.likeButton.success.LikeButtonSuccess
import com.pelnelor.sdk.components.baseComponent.likeButton.success.LikeButtonSuccessParameters
import com.pelnelor.sdk.components.catalog.success.toolbar.CatalogSuccessToolbarImp
import com.pelnelor.sdk.components.catalog.success.toolbar.CatalogSuccessToolbarParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Backend
import java.time.Duration

/**
 * The recipes SDK started from a key through SdkBuilder, against the stand-in recipes API.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MealzSdkTest {

    /** The host app's side of the basket: what the SDK sends it. */
    private object HostBasket : BasketPublisher, BasketSubscriber {
        /**
         * The SDK reads this as the host's starting basket. It is empty, so the SDK begins with no
         * host products.
         */
        override var initialValue: List<SupplierProduct> = listOf()
        val received = mutableListOf<SupplierProduct>()
        /**
         * The host never pushes changes back, so the SDK's basket changes only through its own
         * actions.
         */
        override fun onBasketUpdate(sendUpdateToSDK: (List<SupplierProduct>) -> Unit) = Unit
        override fun receive(event: List<SupplierProduct>) {
            // Every event is appended and nothing is cleared, so received keeps products from all
            // tests.
            received += event
        }
    }

    /** An integrator's like button view: it only records the shape it is given. */
    private object ShapeOfLikeButton : LikeButtonSuccess {
        var shape: Shape? = null
        /**
         * Records the shape from each composition, so the last composed like button wins.
         */
        @Composable override fun Content(param: LikeButtonSuccessParameters) { shape = param.backgroundShape }
    }

    @Before
    fun startSdk() {
        // The companion flag outlives the per-test instance that JUnit creates, so later @Before
        // calls return at once and reuse the running SDK.
        if (started) return
        started = true
        // An integrator's theme: its own like button view, and the catalog toolbar without filters.
        with(MiamTheme) {
            Template {
                likeButton { success { view = ShapeOfLikeButton } }
                catalog { success { toolbar { enableFilters = false } } }
            }
        }
        Backend.start(0)
        // The property is set before build(), while the SDK is being configured.
        System.setProperty("mealz.api.url", Backend.recipesUrl)
        val config = """{"supplier_id":"9","plausible_domaine":"test","miam_origin":"test","origin":"test","miam_environment":"PROD"}"""
        SdkBuilder().apply {
            sdkRequirement {
                // NO_WRAP keeps the encoded key on one line, with no trailing newline.
                setKey(Base64.encodeToString(config.toByteArray(), Base64.NO_WRAP))
                setContext(RuntimeEnvironment.getApplication())
            }
            subscriptions {
                basket {
                    basketPublisher = HostBasket
                    basketSubscriber = HostBasket
                }
            }
            build()
        }
        Mealz.user.updateUserId("sdk-test-user")
        Mealz.user.storeId = "1001"
        // The SDK keeps working between tests, so each starts once it has settled.
        awaitValue { MiamDI.basketStore.basket?.takeIf { MiamDI.pointOfSaleStore.posId != null } }
        settle()
    }

    @Test
    fun storeIdSetsThePointOfSaleOfTheApi() {
        // Store id 1001 shows up as point of sale "P1001".
        assertEquals("P1001", MiamDI.pointOfSaleStore.posId)
        Mealz.user.storeId = "1002"
        // The wait skips the old id, so it returns the first new value, which must be "P1002".
        assertEquals("P1002", awaitValue { MiamDI.pointOfSaleStore.posId?.takeIf { it != "P1001" } })
        settle()
    }

    @Test
    fun recipeFetchedIsAddedToTheBasketAndItsProductsReachTheHost() {
        val fetch = FetchRecipeFromIdUseCase().invoke("1")
        // getCompleted throws on an unfinished Deferred, so it is only called once isCompleted is
        // true.
        val recipe = awaitValue { fetch.takeIf { it.isCompleted }?.getCompleted() }
        assertEquals("Spaghetti à la tomate", recipe.attributes?.title)

        MiamDI.basketStore.pushAction(BasketAction.AddRecipesWithIngredients(listOf(RecipeInfos(recipe.id.toInt(), 4))))

        val basket = awaitValue { MiamDI.basketStore.basket?.takeIf { it.hasRecipe("1") } }
        assertTrue(basket.relationships?.basketEntries?.data.orEmpty().any { it.isForRecipe("1") })
        // This is the host's side of the basket: a product of the recipe, with a positive
        // quantity, reaches HostBasket.received.
        awaitValue { HostBasket.received.takeIf { products -> products.any { it.id == "1000005" && it.quantity > 0 } } }
        settle()
    }

    @Test
    fun likeIsSavedForTheUser() {
        val button = LikeButtonViewModel().apply { recipe = "2" }
        // The state starts out as not liked, and the test waits for the Success value before
        // toggling.
        assertEquals(false, awaitValue { (button.currentState.isLiked as? BasicUiState.Success)?.data })
        button.toggleLike()
        // takeIf { it } keeps waiting until the like reads true.
        awaitValue { (button.currentState.isLiked as? BasicUiState.Success)?.data?.takeIf { it } }

        val another = LikeButtonViewModel().apply { recipe = "2" }
        // A separate view model for the same recipe loads true, so the like was saved and not only
        // held in the first instance.
        assertEquals(true, awaitValue { (another.currentState.isLiked as? BasicUiState.Success)?.data })
    }

    @Test
    fun capacityLabelsLeaveOutAMissingVolumeOrUnit() {
        fun item(volume: String?, unit: String?) =
            Item("1", ItemAttributes(name = "Sel", ean = "1", variableCapacity = false, capacityVolume = volume, capacityUnit = unit))
        // Volume and unit are joined with a space after "1 x ", for example "500" and "g" give "1
        // x 500 g".
        assertEquals("1 x 500 g", item("500", "g").getCapacity())
        assertEquals("1 x 500", item("500", null).getCapacity())
        // A missing volume is dropped as well, which leaves "1 x g".
        assertEquals("1 x g", item(null, "g").getCapacity())
        // The combined form also drops a missing unit.
        assertEquals("1 x 500", item("500", null).getCapacityCombined())
    }

    @Test
    fun loadingStateShowsALoaderWithoutACustomView() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // Composed as the content is set, and dropped before the looper runs: a spinner's frames never end.
        activity.setContent { ManagementResourceState(BasicUiState.Loading, successView = { _: Unit -> }) }
        fun root(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        // Replacing the content removes the composition before the controller is torn down.
        activity.setContentView(View(activity))
        controller.pause().stop().destroy()
        // The loading state must expose a progress bar in semantics even though no custom view was
        // given.
        assertTrue(nodes.any { SemanticsProperties.ProgressBarRangeInfo in it.config })
    }

    @Test
    fun likeButtonHandsItsShapeToTheView() {
        // The like is loaded first, so the view is drawn as the content is set.
        val like = LikeButtonViewModelFactory().instantiate("3")
        awaitValue { like.currentState.isLiked as? BasicUiState.Success }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The like button gets RectangleShape, and the custom success view should receive that
        // same shape.
        controller.get().setContent { LikeButton(backgroundShape = RectangleShape, recipeId = "3").Content() }
        controller.pause().stop().destroy()
        assertEquals(RectangleShape, ShapeOfLikeButton.shape)
    }

    @Test
    fun catalogToolbarWithoutFiltersStillOpensTheFavorites() {
        var opened = false
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            CatalogSuccessToolbarImp().Content(
                CatalogSuccessToolbarParameters(CatalogContent.CATEGORIES_LIST, {}, {}, { opened = true }, {}, { 0 }, {})
            )
        }
        // Finds the node whose text is the localised favourites title.
        var node = nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == Localisation.Catalog.favoriteTitle.localised } == true }
        // The text node may not be clickable itself, so the loop climbs to the nearest ancestor
        // with OnClick. It throws if it reaches the root without finding one.
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        controller.pause().stop().destroy()
        assertTrue(opened)
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        fun root(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // The composition's nodes are collected unmerged, so single text nodes stay separate from
        // their clickable parents.
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    /** Runs the main looper, coroutines and their delays included, until [value] gives non-null. */
    private fun <T : Any> awaitValue(value: () -> T?): T {
        // Fifteen seconds of real time, after which the wait fails.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            // Each pass moves the main looper 100 ms forward, so delayed work runs. It then tests
            // the value and sleeps 20 ms of real time so other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("Timed out")
    }

    private fun settle() {
        // Thirty passes of 100 ms give three seconds of looper time, and at least 600 ms of real
        // sleep, for pending work to finish.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private companion object {
        var started = false
    }
}
