/*
 * Drives one recipe row in the meal planner basket preview, built on the dynamic recipe detail
 * view model. It keeps three flows derived from the product view models' basket entries: the row
 * state, the found products and the deleted products. These are computed at construction and
 * recomputed on rebuild. Notifications from child products refresh the basket and may be passed up
 * to the parent. Basket notifications refresh the price. Loading, ready and deletion are reported
 * to the parent through the meal planner notifier.
 */
package com.pelnelor.core.viewModels.mealPlanner.basketPreview.recipeRow

import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.notifier.Notifier
import com.pelnelor.core.notifier.dynamicRecipeDetail.DynamicRecipeDetailNotification
import com.pelnelor.core.notifier.mealPlanner.MealPlannerBasketPreviewNotification
import com.pelnelor.core.usecase.dynamicRecipeDetail.RefreshBasketFromDynamicRecipeDetailUseCase
import com.pelnelor.core.usecase.mealPlanner.basketPreview.DeleteRecipeFromBasketPreviewUseCase
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailViewModel
import com.pelnelor.core.viewModels.product.ProductViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

open class MealPlannerBasketPreviewRecipeRowViewModel (
    private val mealPlannerRowChangeNotifier: Notifier<MealPlannerBasketPreviewNotification>,
    changeProduct: (String) -> Unit,
) : DynamicRecipeDetailViewModel(
    {},
    changeProduct,
) {
    override val changeProduct = changeProduct

    // The row starts with childrenLoading true and a price of 0.0. Both change only once
    // onChildReady sees that every child is ready.
    val recipeRowState = MutableStateFlow(RecipeRowState(computeAllFoundProductCount(), 0.0, true, false, false))
    val foundProduct = MutableStateFlow(computeFoundProduct())
    val deletedProduct = MutableStateFlow(computeDeletedProduct())

    override val coroutineHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, error ->
        LogHandler.error("Miam error in MealPlannerBasketPreviewRecipeRowViewModel $error")
    }

    private fun computeAllFoundProductCount(): Int {
        return productsViewModel.filter {
            it.currentState.basketEntry?.canBeAdded == true
        }.size
    }

    private fun computeDeletedProduct(): List<ProductViewModel> {
        return productsViewModel.filter {
            // A product counts as deleted if its entry is either ignored or deleted; products with
            // no basket entry are never included.
            it.currentState.basketEntry?.isIgnored == true || it.currentState.basketEntry?.isDeleted == true
        }
    }

    private fun computeFoundProduct(): List<ProductViewModel> {
        return productsViewModel.filter {
            it.currentState.basketEntry?.isInitial == true || it.currentState.basketEntry?.isInBasket == true
        }
    }

    // Passes 100 ms to the debounced listener. Child-ready and item-selector notifications are
    // handled directly; every other notification refreshes the basket.
    override fun listenDynamicRecipeNotifier() = dynamicRecipeDetailNotifier.listenWithDebounce(100L) { notification ->
        when (notification) {
            is DynamicRecipeDetailNotification.ChildReady -> {
                onChildReady()
            }
            is DynamicRecipeDetailNotification.GoToItemSelector -> {
                changeProduct(notification.ingredientId)
            }
            else -> {
                // Only product added or removed notifications trigger onProductStatusChange, but
                // all remaining notification types still reach the basket refresh below.
                if (notification is DynamicRecipeDetailNotification.ProductAdded
                    || notification is DynamicRecipeDetailNotification.ProductRemoved) {
                    onProductStatusChange()
                }

                launch(coroutineHandler) {
                    // The count of products to add is recomputed only after the refresh job
                    // completes, whether it succeeds or fails.
                    RefreshBasketFromDynamicRecipeDetailUseCase().invoke(notification.basketEntry)
                        .invokeOnCompletion { getNumberOfProductsToAddToBasket() }
                }

                // An entry with more than one recipe id is shared between recipes, so the parent
                // receives it together with this row's recipe id. A missing attribute list counts
                // as zero.
                if ((notification.basketEntry.attributes?.recipeIds?.size ?: 0) > 1) {
                    mealPlannerRowChangeNotifier.push(MealPlannerBasketPreviewNotification.RecipeProductMutualizedAsChange(currentState.recipeId, notification.basketEntry))
                }
            }
        }
    }

    override fun onChildReady() {
        super.onChildReady()
        // Loading is pushed only when the row moves from not loading to loading, so repeated child
        // notifications do not resend it.
        if (getAllChildrenReady()) {
            recipeRowState.value = recipeRowState.value.copy(childrenLoading = false)
            refreshPrice()
            mealPlannerRowChangeNotifier.push(MealPlannerBasketPreviewNotification.RecipeRowReady)
        } else if (!recipeRowState.value.childrenLoading) {
            recipeRowState.value = recipeRowState.value.copy(childrenLoading = true)
            mealPlannerRowChangeNotifier.push(MealPlannerBasketPreviewNotification.RecipeRowLoading)
        }
    }

    override fun onGuestChange(guests: Int) {
        super.onGuestChange(guests)
        refreshPrice()
    }

    private fun listenToBasket() = MiamDI.basketNotifier.listenWithDebounce(500L) {
        refreshPrice()
        // The price is always refreshed, but ready is pushed only when every flag checked by
        // isReady allows it.
        if (isReady) {
            mealPlannerRowChangeNotifier.push(MealPlannerBasketPreviewNotification.RecipeRowReady)
        }
    }

    private fun refreshPrice() {
        // Clears recipePriceRefreshing. This class never sets it to true.
        recipeRowState.value = recipeRowState.value.copy(recipePrice = getRecipePrice(), recipePriceRefreshing = false)
    }

    override fun rebuild() {
        super.rebuild()
        // Runs after super.rebuild so that the counts and lists are computed from the rebuilt
        // product view models.
        recipeRowState.value = recipeRowState.value.copy(allFoundProductCount = computeAllFoundProductCount())
        foundProduct.value = computeFoundProduct()
        deletedProduct.value = computeDeletedProduct()
    }

    override fun registerListeners() {
        super.registerListeners()
        addListener("BASKET", listenToBasket())
    }

    internal fun updateMutualizedProduct(basketEntry: BasketEntry) {
        // The product is matched by basket entry id. When nothing matches, the call does nothing.
        val productViewModel = productsViewModel.find { it.currentState.basketEntry?.id == basketEntry.id }
        productViewModel ?: return
        productViewModel.updateMutalizedProductFromParent(basketEntry)
    }

    internal val isReady: Boolean
        get() {
            // The row is ready only when it is not loading, not deleting, not refreshing the
            // price, and the guest count is not updating.
            return !recipeRowState.value.childrenLoading && !recipeRowState.value.recipeDeleting && !recipeRowState.value.recipePriceRefreshing && !guestIsUpdating.value
        }

    fun deleteRecipe() {
        // The parent is notified before the deleting flag is set and before the delete use case
        // runs.
        mealPlannerRowChangeNotifier.push(MealPlannerBasketPreviewNotification.RecipeRowDeleted(currentState.recipeId))
        recipeRowState.value = recipeRowState.value.copy(recipeDeleting = true)
        DeleteRecipeFromBasketPreviewUseCase().invoke(currentState.recipeId)
    }
}
