/*
 * Changes the guest count of one recipe: it records the count through the guest-by-recipe
 * repository, then brings the basket held in the basket store into line. The work runs in a
 * coroutine on the main scope. If the basket already lists the recipe with that count, only the
 * unlock callback runs. If the basket lacks the recipe, only the children-update callback runs.
 * Otherwise the recipe is updated through UpdateRecipesUseCase, each selected item gets its price
 * fetched, and the result is stored before the children are notified.
 */
package com.pelnelor.core.usecase.dynamicRecipeDetail

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.recipe.GuestByRecipeRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Basket
import com.pelnelor.core.model.RecipeInfos
import com.pelnelor.core.store.basket.BasketStore
import com.pelnelor.core.usecase.basket.UpdateRecipesUseCase
import com.pelnelor.core.usecase.basket.UpdateRecipesUseCaseInput
import com.pelnelor.core.usecase.item.FetchItemPriceUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class UpdateRecipeGuestUseCase(
    private val basketStore: BasketStore = MiamDI.basketStore,
    private val recipeGuestByRecipeRepository: GuestByRecipeRepository = MiamDI.guestByRecipeRepository
    ) : ParameterisedUseCase<UpdateRecipeGuestUseCaseInput, Unit>, CoroutineScope by MainScope() {

    private val coroutineHandler = CoroutineExceptionHandler { _, exception -> LogHandler.error("Miam error in UpdateRecipesUseCase $exception")}

    override operator fun invoke(input: UpdateRecipeGuestUseCaseInput) {
        // the 'coroutineHandler' is necessary so that in case an uncaught exception is thrown,
        // we don't crash the app and log the exception
        this.launch(coroutineHandler) {
            recipeGuestByRecipeRepository.setGuestFroRecipe(input.recipeId, input.guestNumber)
            // The basket snapshot is read once here; when it is null the work ends after the
            // repository write and neither callback runs.
            basketStore.state.value.basket?.let {
                it.attributes?.recipesInfos
                    ?.find { it.id.toString() == input.recipeId }
                    ?.let { recipeInfo ->
                        if (recipeInfo.guests == input.guestNumber){
                            // An equal count means the basket needs no change, e.g. recipe 12
                            // already holding 4 guests with input 4, so the children are only
                            // unlocked.
                            input.unlockChildrenCallBack()
                            return@launch
                        }
                    }
                // Reached when the recipe is missing from recipesInfos or its stored count differs
                // from the input.
                if (!it.hasRecipe(input.recipeId)){
                    input.updateGuestInChildrenCallbacks()
                    return@launch
                } else {
                    // recipeId goes through toInt, so a non-numeric id throws, coroutineHandler
                    // logs it, and no callback runs.
                    val updatedBasket = UpdateRecipesUseCase()
                        .invoke(UpdateRecipesUseCaseInput(it, listOf(RecipeInfos(input.recipeId.toInt(), input.guestNumber))))
                        .await()
                    // Prices are added before setBasket, so the stored basket already carries them
                    // when the children are notified.
                    basketStore.setBasket(updatedBasket.addPriceToSelectedItems())
                    input.updateGuestInChildrenCallbacks()
                }
            }
        }
    }

    /**
     * Mutates the receiver in place and returns it; each selected item's data is replaced by the
     * awaited FetchItemPriceUseCase result, one entry at a time.
     */
    private suspend fun Basket.addPriceToSelectedItems(): Basket =
        this.apply {
            this.relationships?.basketEntries?.let { basketEntries ->
                basketEntries.data?.map { basketEntry ->
                    basketEntry.apply {
                        this.relationships?.let { relationships ->
                            relationships.selectedItem = relationships.selectedItem?.also { selectedItem ->
                                selectedItem.data = FetchItemPriceUseCase().invoke(selectedItem.data).await()
                            }
                        }
                    }
                }?.let { basketEntriesList ->
                    basketEntries.data = basketEntriesList
                } ?: run {
                    // A null entry list is replaced by an empty one.
                    basketEntries.data = listOf()
                }
            }
        }
}
