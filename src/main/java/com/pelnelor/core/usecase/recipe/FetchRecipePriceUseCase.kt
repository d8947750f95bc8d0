/*
 * Works out a RecipePricing (total, guests, per-guest price) for a recipe as a Deferred started in
 * a MainScope. invoke first tries the local basket: when the recipe is in it, getLocalPrice sums
 * the absolute prices of the matching basket entries and reprices any entry that still shows zero
 * through FetchItemPriceUseCase. If that total is not positive, the price comes from the recipe
 * repository for the current point of sale and price book.
 */
package com.pelnelor.core.usecase.recipe

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.recipe.RecipeRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.RecipePricing
import com.pelnelor.core.store.Environment
import com.pelnelor.core.store.PointOfSaleStore
import com.pelnelor.core.store.basket.BasketStore
import com.pelnelor.core.usecase.item.FetchItemPriceUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

class FetchRecipePriceUseCase(
    private val recipeRepository: RecipeRepository = MiamDI.recipeRepository,
    private val basketStore: BasketStore = MiamDI.basketStore,
    private val environment: Environment = MiamDI.environment,
    private val pointOfSaleStore: PointOfSaleStore = MiamDI.pointOfSaleStore
) :
    ParameterisedUseCase<FetchRecipePriceUseCaseInput, Deferred<RecipePricing>>,
    CoroutineScope by MainScope() {

    /**
     * Replaces the selected item's data in place with the result awaited from
     * FetchItemPriceUseCase and returns the same entry object; an entry without relationships or a
     * selected item passes through unchanged.
     */
    private suspend fun addPriceToSelectedItems(basketEntry: BasketEntry): BasketEntry {
        basketEntry.relationships?.let {
            it.selectedItem = it.selectedItem?.apply {
                data = FetchItemPriceUseCase().invoke(data).await()
            }
        }

        return basketEntry
    }

    private suspend fun getLocalPrice(input: FetchRecipePriceUseCaseInput): RecipePricing {
        val basket = basketStore.basket
            ?: throw IllegalStateException("Can't get price without a valid basket in FetchRecipePriceUseCase")
        // With no entry list the total is zero, which makes invoke fall back to the repository
        // price.
        val entries =
            basket.relationships?.basketEntries?.data
                ?: return RecipePricing(
                    0.0,
                    input.guests,
                    0.0 / input.guests
                )

        // Only basket entries with a selected item that belong to this recipe
        val positiveEntries =
            entries.filter { it.isInBasket && it.selectedItem != null && it.attributes?.recipeIds?.contains(
                input.recipeId.toInt()
            ) == true }
        val safeEntries = positiveEntries.map {
            // Only entries still showing a zero price are repriced, and each call is awaited
            // before the next entry, since map runs in order.
            if (it.selectedItem != null && it.absolutePrice == 0.0) {
                addPriceToSelectedItems(it)
            } else {
                it
            }
        }

        // Example: matching entries priced 3.0 and 5.0 with 4 guests give a total of 8.0 and 2.0
        // per guest.
        val price = safeEntries.sumOf {
            it.absolutePrice
        }

        return RecipePricing(price, input.guests, price / input.guests)
    }

    override fun invoke(input: FetchRecipePriceUseCaseInput): Deferred<RecipePricing> {
        // Exceptions thrown in this block, such as a missing basket or point of sale, are held in
        // the Deferred and rethrown to whoever awaits it.
        return async {
            if (basketStore.recipeIsInBasket(input.recipeId)) {
                val localPrice = getLocalPrice(input)
                if (localPrice.price > 0) {
                    return@async localPrice
                }
            }

            val posId = pointOfSaleStore.posId
                ?: throw IllegalStateException("Can't get price without a valid point of sale in FetchRecipePriceUseCase")

                recipeRepository.getRecipePrice(
                    input.recipeId,
                    posId,
                    environment.priceBook,
                    input.guests
                )
        }
    }
}
