/*
 * Drives the state of one recipe view. Fetch events set Loading, then a coroutine loads the recipe
 * by id or by suggestion criteria, reads its guest count, fetches a price for that count and
 * stores the priced recipe as Success. A basket listener registered at construction keeps
 * isInCart, guests and price in step with basket notifications. Every coroutine failure goes to
 * one handler that only logs it.
 */
package com.pelnelor.core.viewModels.recipe

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Basket
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.model.SuggestionsCriteria
import com.pelnelor.core.notifier.basket.BasketNotification
import com.pelnelor.core.services.Analytics
import com.pelnelor.core.usecase.recipe.FetchRecipeFromIdUseCase
import com.pelnelor.core.usecase.recipe.FetchRecipeFromSuggestionUseCase
import com.pelnelor.core.usecase.recipe.FetchRecipePriceUseCase
import com.pelnelor.core.usecase.recipe.FetchRecipePriceUseCaseInput
import com.pelnelor.core.usecase.recipe.GetGuestForRecipeUseCase
import com.pelnelor.core.usecase.recipe.GetRecipeIsInBasket
import com.pelnelor.core.viewModels.recipe.RecipeContract.Effect
import com.pelnelor.core.viewModels.recipe.RecipeContract.Event
import com.pelnelor.core.viewModels.recipe.RecipeContract.State
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

open class RecipeViewModel : BaseViewModel<Event, State, Effect>() {
    /**
     * Called with the recipe id after the navigation analytics are sent; it does nothing until a
     * caller replaces it.
     */
    var goToDetail: (String) -> Unit = IgnoreStringCallback

    private fun defaultState() = State(
        uiState = BasicUiState.Loading,
        recipe = null,
        detailToken = "",
        isInCart = false,
        isLikeEnabled = true,
    )

    override fun handleEvent(event: Event) {
        when (event) {
            Event.GoToDetail -> navigateToDetail()
            // An error event drops the view to Empty without clearing the stored recipe.
            Event.Error -> setState(EmptyStateReducer)
            is Event.FetchRecipeFromCriteria -> fetchRecipeFromSuggestion(event.criteria)
            is Event.FetchRecipeFromId -> fetchRecipe(event.recipeId)
        }
    }

    /**
     * Every launch in this class uses this handler; it logs and changes no state, so a failed load
     * leaves uiState as Loading.
     */
    private val coroutineHandler = CoroutineExceptionHandler { _, throwable ->
        LogHandler.error("Miam error in recipe view $throwable ${throwable.printStackTrace()}")
    }

    private fun fetchRecipe(recipeId: String) {
        // Loading is set before the coroutine starts so the view shows it at once; the fetched
        // recipe is awaited and then priced.
        setState(LoadingReducer)
        launch(coroutineHandler) {
            val recipe = FetchRecipeFromIdUseCase().invoke(recipeId).await()
            getPriceAndGuestForRecipe(recipe)
        }
    }

    private fun fetchRecipeFromSuggestion(criteria: SuggestionsCriteria) {
        LogHandler.info("[Miam][setRecipeFromSuggestion] ${criteria.shelfIngredientsIds}")
        setState(LoadingSuggestionReducer)
        launch(coroutineHandler) {
            val recipe = FetchRecipeFromSuggestionUseCase().invoke(criteria).await()
            getPriceAndGuestForRecipe(recipe)
        }
    }

    /**
     * The price depends on the guest count, so guests are read first and published to
     * guestsInBasket before pricing. If attributes are null, the copy keeps them null and the
     * fetched price is dropped.
     */
    private suspend fun getPriceAndGuestForRecipe(recipe: Recipe) {
        val guests = GetGuestForRecipeUseCase().invoke(recipe)
        guestsInBasket.value = guests
        val price =
            FetchRecipePriceUseCase().invoke(
                FetchRecipePriceUseCaseInput(recipe.id, guests),
            ).await()
        val recipeWithPrice = recipe.copy(attributes = recipe.attributes?.copy(price = price))
        setRecipe(recipeWithPrice)
    }

    val guestsInBasket = MutableStateFlow(-1)

    override fun createInitialState(): State {
        return defaultState()
    }

    /**
     * Registers the basket listener and sets isLikeEnabled through IsLikeEnabledReducer at
     * construction, so notifications are handled from the start.
     */
    init {
        registerListeners()
        setState(IsLikeEnabledReducer)
        createInitialState()
    }

    /**
     * Sends pageview and recipe.display events tagged with the recipe id, then calls goToDetail;
     * with no recipe, error() throws and coroutineHandler only logs it.
     */
    private fun navigateToDetail() {
        launch(coroutineHandler) {
            val recipe = currentState.recipe
            if (recipe != null) {
                MiamDI.analyticsService.sendEvent("pageview", "/detail", Analytics.PlausibleProps(recipe.id))
                MiamDI.analyticsService.sendEvent("recipe.display", "", Analytics.PlausibleProps(recipe.id))
                goToDetail(recipe.id)
            } else {
                error("Can not navigate if recipe is not fetch in RecipeViewModel")
            }
        }
    }

    private fun checkIfRecipeIsInCart(recipeId: String) {
        setState { copy(isInCart = GetRecipeIsInBasket().invoke(recipeId)) }
    }

    /**
     * The listener is keyed "BASKET"; the cart check runs only if a recipe is already stored when
     * this is called.
     */
    override fun registerListeners() {
        addListener("BASKET", listenToBasket())

        currentState.recipe?.let { recipe ->
            checkIfRecipeIsInCart(recipe.id)
        }
    }

    /**
     * On a basket reload, guests and price are refetched only when the basket holds the current
     * recipe; otherwise isInCart is left as it was.
     */
    private fun updateStateOnNotification(basket: Basket) {
        if (currentState.recipe == null) return
        val id = currentState.recipe?.id ?: ""
        if (basket.hasRecipe(id)) {
            launch(coroutineHandler) {
                currentState.recipe?.let {
                    setGuestPriceAndIsInCart(it, basket)
                }
            }
        }
    }

    /**
     * Same guest-then-price sequence as getPriceAndGuestForRecipe, but it also sets isInCart from
     * the given basket and skips refreshFromGl.
     */
    private suspend fun setGuestPriceAndIsInCart(
        recipe: Recipe,
        basket: Basket,
    ) {
        val guests = GetGuestForRecipeUseCase().invoke(recipe)
        guestsInBasket.value = guests
        val price =
            FetchRecipePriceUseCase().invoke(
                FetchRecipePriceUseCaseInput(recipe.id, guests),
            ).await()
        val attributes = recipe.attributes?.copy(price = price)
        val recipeWithPrice = recipe.copy(attributes = attributes)
        setState {
            copy(
                uiState = BasicUiState.Success(recipeWithPrice),
                recipe = recipeWithPrice.copy(attributes = attributes),
                isInCart = basket.hasRecipe(recipe.id),
            )
        }
    }

    /**
     * Only reload, add and remove notifications are handled; every other kind is ignored.
     */
    private fun listenToBasket() =
        MiamDI.basketNotifier.listen {
            when (it) {
                is BasketNotification.BasketReloaded -> {
                    updateStateOnNotification(it.basket)
                }
                is BasketNotification.RecipesAdded -> {
                    updateStateOnRecipesAdded(it.basket)
                }
                is BasketNotification.RecipesRemoved -> {
                    updateStateOnRecipesRemovedFromBasket(it.basket)
                }
                else -> {}
            }
        }

    /**
     * Adding only updates isInCart; guests and price are not refetched.
     */
    private fun updateStateOnRecipesAdded(basket: Basket) {
        if (currentState.recipe == null) return
        currentState.recipe?.let { recipe ->
            setState { copy(isInCart = basket.hasRecipe(recipe.id)) }
        }
    }

    /**
     * Refetches only when the state says in cart but the basket lacks the id: isInCart true plus a
     * basket without the recipe yields a new price and isInCart false, and if isInCart is already
     * false nothing happens.
     */
    private fun updateStateOnRecipesRemovedFromBasket(basket: Basket) {
        if (currentState.recipe == null) return
        if (currentState.isInCart &&
            !basket.hasRecipe(
                currentState.recipe?.id ?: "",
            )
        ) {
            launch(coroutineHandler) {
                currentState.recipe?.let {
                    setGuestPriceAndIsInCart(it, basket)
                }
            }
        }
    }

    /**
     * Sends a recipe.show event for the loaded recipe id and does nothing when no recipe is
     * stored.
     */
    fun sendAnalyticsImpression() {
        currentState.recipe?.id?.let {
            LogHandler.debug("RecipeViewModel: sending analytics for $it")
            MiamDI.analyticsService.sendEvent("recipe.show", "", Analytics.PlausibleProps(it))
        }
    }

    /**
     * The Success state is passed through refreshFromGl with the basket store before it replaces
     * the current state.
     */
    private fun setRecipe(recipe: Recipe) {
        setState {
            copy(
                uiState = BasicUiState.Success(recipe),
                recipe = recipe,
            ).refreshFromGl(MiamDI.basketStore)
        }
    }
}
