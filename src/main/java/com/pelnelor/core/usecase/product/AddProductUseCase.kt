/*
 * Adds a product to the basket as an asynchronous job on the main scope. It reads the current
 * basket from BasketStore and, if the ingredient's recipe is missing, adds it through
 * AddRecipesUseCase before saving the entry through BasketEntryRepository. It then fetches the
 * selected item's price for the point of sale and price book, writes it into the returned entry,
 * sends an add or replace analytics event, and removes the ingredient from the locally stored
 * ignored-products list.
 */
package com.pelnelor.core.usecase.product

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.basketEntry.BasketEntryRepository
import com.pelnelor.core.data.repository.item.ItemRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.model.Basket
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.Item
import com.pelnelor.core.model.RecipeInfos
import com.pelnelor.core.services.Analytics
import com.pelnelor.core.services.UserPreferencesInstance
import com.pelnelor.core.store.Environment
import com.pelnelor.core.store.PointOfSaleStore
import com.pelnelor.core.store.basket.BasketStore
import com.pelnelor.core.usecase.basket.AddRecipeUseCaseInput
import com.pelnelor.core.usecase.basket.AddRecipesUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

/**
 * Dependencies default to the MiamDI singletons; the class is its own MainScope, so each invoke
 * starts a coroutine there.
 */
public class AddProductUseCase(
        private val basketEntryRepository: BasketEntryRepository = MiamDI.basketEntryRepository,
        private val itemRepository: ItemRepository = MiamDI.itemRepository,
        private val basketStore: BasketStore = MiamDI.basketStore,
        private val environment: Environment = MiamDI.environment,
        private val pointOfSaleStore: PointOfSaleStore = MiamDI.pointOfSaleStore,
        private val analytics: Analytics = MiamDI.analyticsService
) : ParameterisedUseCase<AddProductUseCaseInput, Deferred<BasketEntry>>, CoroutineScope by MainScope() {

    /**
     * Each error() below fails the returned Deferred, so callers see it when they await.
     */
    override fun invoke(input: AddProductUseCaseInput): Deferred<BasketEntry> =
            async(coroutineHandler) {

                val basket = basketStore.state.value.basket
                    ?: error("No basket id found in AddProductUseCase")
                val recipeId = input.ingredient.recipeId
                    ?: error("Ingredient Belongs To No Recipe")

                // The recipe must be in the basket before the entry is saved, so this waits for it
                // and then records the edited basket in the store.
                if (!basket.hasRecipe(recipeId)) {
                    val editedBasket = addRecipe(basket, recipeId, input.guests).await()
                    basketStore.addEmptyRecipeToBasket(recipeId, editedBasket)
                }

                // Read before the repository call so analytics can compare the earlier choice with
                // the item the server returns.
                val previousItem = input.basketEntry.relationships?.selectedItem?.data
                // Uses the id of the basket read at the start, not the edited one.
                val basketEntry = basketEntryRepository.addProductToBasket(basket.id, input.basketEntry, input.ingredient, input.guests)
                val selectedItemId = basketEntry.attributes?.selectedItemId
                    ?: error("No item id found in AddProductUseCase")
                val pos = pointOfSaleStore.getPosId() ?: error("No point of sale id found in AddProductUseCase")
                val priceBook = environment.priceBook
                val price = itemRepository.getPrice(selectedItemId.toString(), pos, priceBook)
                // Copies the selected item with the fetched price as a string and stores it back;
                // a missing item or attributes makes the chain null and the job fails.
                basketEntry.relationships?.selectedItem?.data
                        ?.copy(attributes = basketEntry.relationships
                                ?.selectedItem?.data?.attributes
                                ?.copy(
                                        unitPrice = price.toString()
                                ))?.let {
                             basketEntry.relationships
                                    ?.selectedItem?.data = it
                             sendAnalyticsEvent(basketEntry.name, recipeId, it, previousItem)
                        } ?: error("No point of sale id found in AddProductUseCase")

                updateIgnoredLocalList(input.ingredient.id)

                return@async basketEntry
            }

    /**
     * Wraps one recipe with its guest count; a recipeId that is not an integer makes toInt throw
     * and the job fail.
     */
    private fun addRecipe(basket: Basket, recipeId: String, amountGuests: Int): Deferred<Basket> =
            AddRecipesUseCase().invoke(
                    AddRecipeUseCaseInput(
                            recipeToAdd = listOf(
                                    RecipeInfos(
                                            id = recipeId.toInt(),
                                            guests = amountGuests
                                    )
                            ),
                            basket = basket
                    )
            )

    private fun sendAnalyticsEvent(entryName: String, recipeId: String, currentItem: Item, previousItem: Item?) {
        val itemId = currentItem.id
        val ean = currentItem.attributes?.ean
        // Equal ids count as an add; otherwise, including no previous item, it is a replacement.
        // Example: 12 then 12 sends entry.add, 12 then 15 sends entry.replace.
        if (itemId == previousItem?.id)
            analytics.sendEvent(
                    "entry.add",
                    "",
                    Analytics.PlausibleProps(
                            entryName = entryName,
                            recipeId = recipeId,
                            itemId = itemId,
                            ean = ean
                    )
            )
        else
            analytics.sendEvent("entry.replace",
                    "",
                    Analytics.PlausibleProps(
                            entryName = entryName,
                            recipeId = recipeId,
                            previousItemId = previousItem?.id,
                            previousEan = previousItem?.attributes?.ean,
                            newItemId = itemId,
                            newEan = ean
                    )
            )
    }

    private fun updateIgnoredLocalList(ingredientId: String) {
        val ignoredProductList = UserPreferencesInstance.instance.getListOrNull("ignore_products")
        // Writes back only when the id is present; remove() drops just the first match.
        if (ignoredProductList != null && ignoredProductList.contains(ingredientId)) {
            val updatedList = ignoredProductList.toMutableList()
            updatedList.remove(ingredientId)
            UserPreferencesInstance.instance.putList("ignore_products", updatedList)
        }
    }

    /**
     * Passed as context to every async job that invoke starts.
     */
    val coroutineHandler: CoroutineExceptionHandler = AddProductExceptionHandler(CoroutineExceptionHandler)
}
