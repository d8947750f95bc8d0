/*
 * Drives a recipe detail screen: a SetRecipeId event fetches the recipe, builds one
 * ProductViewModel per ingredient and feeds a footer view model, then keeps both in sync. Children
 * report back through a shared DynamicRecipeDetailNotifier. Its notifications trigger list
 * rebuilds, footer counts or the changeProduct callback. Guest changes are clamped into the
 * recipeGuests flow, debounced and handed to UpdateRecipeGuestUseCase, with products and footer
 * locked until the use case calls back. registerListeners must run before notifications or guest
 * changes have any effect.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetail

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.notifier.dynamicRecipeDetail.DynamicRecipeDetailNotification
import com.pelnelor.core.notifier.dynamicRecipeDetail.DynamicRecipeDetailNotifier
import com.pelnelor.core.usecase.dynamicRecipeDetail.AddAllRemainingIngredientsUseCaseInput
import com.pelnelor.core.usecase.dynamicRecipeDetail.AddAllRemainingProductsUseCase
import com.pelnelor.core.usecase.dynamicRecipeDetail.FetchRecipeWithRelationsUseCase
import com.pelnelor.core.usecase.dynamicRecipeDetail.ResetGuestForRecipeUseCase
import com.pelnelor.core.usecase.dynamicRecipeDetail.UpdateRecipeGuestUseCase
import com.pelnelor.core.usecase.dynamicRecipeDetail.UpdateRecipeGuestUseCaseInput
import com.pelnelor.core.usecase.recipe.GetGuestForRecipeUseCase
import com.pelnelor.core.usecase.recipe.GetIsLikeEnableUseCase
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailContract.Effect
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailContract.Event
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailContract.State
import com.pelnelor.core.viewModels.dynamicRecipeDetailFooter.DynamicRecipeDetailFooterContract.Event as FooterEvent
import com.pelnelor.core.viewModels.dynamicRecipeDetailFooter.DynamicRecipeDetailFooterViewModel
import com.pelnelor.core.viewModels.product.ProductContract.Event as ProductEvent
import com.pelnelor.core.viewModels.product.ProductViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

open class DynamicRecipeDetailViewModel(
    val continueShopping: () -> Unit,
    open val changeProduct: (String) -> Unit
) : BaseViewModel<Event, State, Effect>() {
    /**
     * Open so a subclass can swap how failures in this view model's launched coroutines are
     * handled; the default only logs them.
     */
    internal open val coroutineHandler: CoroutineExceptionHandler = ExceptionLogHandler()
    /**
     * Replaced as a whole on each successful fetch; the filter, lock, count and price methods all
     * read this list.
     */
    internal var productsViewModel: List<ProductViewModel> = emptyList()

    /**
     * These three initializers run while productsViewModel is still the empty list, so each flow
     * starts empty and is refilled only by setRecipeId or rebuild.
     */
    val canBeAddedProduct = MutableStateFlow<List<ProductViewModel>>(getCanBeAdded())
    val oftenDeletedProduct = MutableStateFlow<List<ProductViewModel>>(getOftenDeleted())
    val unavailableProduct = MutableStateFlow<List<ProductViewModel>>(getUnavailableProduct())
    /**
     * The footer calls back into this instance: its add-all action runs the private
     * addAllRemainingIngredients, and continueShopping is passed on unchanged.
     */
    val dynamicRecipeDetailFooterViewModel: DynamicRecipeDetailFooterViewModel =
        DynamicRecipeDetailFooterViewModel(
            addAllRemainingIngredients = {
                addAllRemainingIngredients()
            }, continueShopping
        )

    /**
     * Holds -1 until initGuestCount stores the recipe's count; updateGuest only writes values from
     * 1 to 100.
     */
    val recipeGuests = MutableStateFlow(-1)
    /**
     * True from lockChildren until unlockChildren or onGuestChange sets it back to false.
     */
    val guestIsUpdating = MutableStateFlow(false)

    internal val dynamicRecipeDetailNotifier: DynamicRecipeDetailNotifier =
        DynamicRecipeDetailNotifier()

    /**
     * Passes every product view model, not only the addable ones, together with the current recipe
     * id and guest count.
     */
    private fun addAllRemainingIngredients() {
        val useCase = AddAllRemainingProductsUseCase()
        val input = AddAllRemainingIngredientsUseCaseInput(
            productsViewModel = productsViewModel,
            recipeId = currentState.recipeId,
            guests = recipeGuests.value
        )
        useCase.invoke(input = input)
    }

    /**
     * These checks compare with true or false, so a product whose basketEntry is still null fails
     * both of them.
     */
    private fun checkIfInBasketAndNotUnavailable(productVM: ProductViewModel) =
        productVM.currentState.basketEntry?.isInBasket == true &&
                productVM.currentState.basketEntry?.selectedItem != null &&
                productVM.currentState.basketEntry?.isUnavailable == false

    private fun checkIfNotUnavailableAndNotDeleted(productVM: ProductViewModel) =
        productVM.currentState.basketEntry?.isInitial == true &&
                productVM.currentState.basketEntry?.isUnavailable == false &&
                productVM.currentState.basketEntry?.isDeleted == false

    /**
     * Requires isUnavailable and isOftenDeleted to be false, so this list never shares a product
     * with the other two lists; a null basketEntry puts a product in none of the three.
     */
    private fun getCanBeAdded(): List<ProductViewModel> {
        return productsViewModel.filter {
            (it.currentState.basketEntry?.isInitial == true || it.currentState.basketEntry?.isInBasket == true || it.currentState.basketEntry?.isIgnored == true || it.currentState.basketEntry?.isDeleted == true) && it.currentState.basketEntry?.isUnavailable == false && it.currentState.basketEntry?.isOftenDeleted == false
        }
    }

    private fun getOftenDeleted(): List<ProductViewModel> {
        return productsViewModel.filter {
            it.currentState.basketEntry?.isOftenDeleted == true
        }
    }

    private fun getUnavailableProduct(): List<ProductViewModel> {
        return productsViewModel.filter { it.currentState.basketEntry?.isUnavailable == true }
    }

    /**
     * Footer counts here rest only on isInitial: non-initial entries in canBeAddedProduct count as
     * in the basket, and only initial entries count as remaining, with null entries dropped by
     * mapNotNull.
     */
    private fun initFooter(recipe: Recipe) {
        dynamicRecipeDetailFooterViewModel.setEvent(
            FooterEvent.SetRecipe(recipe = recipe)
        )

        dynamicRecipeDetailFooterViewModel.setEvent(
            FooterEvent.SetIngredientsStatus(
                productsInBasket = canBeAddedProduct.value.filterNot { it.currentState.basketEntry?.isInitial == true }
                    .mapNotNull { it.currentState.basketEntry }.toList(),
                remainingAddableProducts = productsViewModel
                    .filterNot { it.currentState.basketEntry?.isInitial == false }
                    .mapNotNull { it.currentState.basketEntry }.toList()
            )
        )
    }

    /**
     * Runs before the products exist, so they receive this count through ProductEvent.Init rather
     * than SetGuests.
     */
    private fun initGuestCount(recipe: Recipe): Int {
        val useCase = GetGuestForRecipeUseCase()
        val guests = useCase.invoke(input = recipe)

        dynamicRecipeDetailFooterViewModel.setEvent(
            FooterEvent.SetGuests(
                guests = guests
            )
        )
        recipeGuests.value = guests
        return guests
    }

    /**
     * Debouncing for 500 ms collapses rapid changes into one value, and distinctUntilChanged
     * prevents a use case call when the settled count repeats; for example, 4, 5 and 6 set within
     * half a second give one update with 6.
     */
    private fun listenGuestSubjectChanges(): Job {
        return launch(coroutineHandler) {
            // skip the initial value and only react once the guest count has settled
            recipeGuests
                .debounce(500)
                .drop(1)
                .distinctUntilChanged().collect {
                    // Locking comes first; the use case receives unlockChildren and onGuestChange
                    // as callbacks, so it decides when the children are released.
                    lockChildren()

                    val useCase = UpdateRecipeGuestUseCase()

                    val input = UpdateRecipeGuestUseCaseInput(
                        recipeId = currentState.recipeId,
                        guestNumber = it,
                        unlockChildrenCallBack = { unlockChildren() },
                        updateGuestInChildrenCallbacks = { onGuestChange(it) }
                    )

                    useCase.invoke(input = input)
                }
        }
    }

    private fun lockChildren() {
        guestIsUpdating.value = true
        productsViewModel.forEach { it.setEvent(ProductEvent.LockFromParent) }
        dynamicRecipeDetailFooterViewModel.setEvent(FooterEvent.LockFromParent)
    }

    private fun setRecipeId(recipeId: String) {
        // Setting the same id again does not fetch the recipe a second time, unless the recipe is idle.
        if (currentState.recipeId == recipeId && currentState.recipe !is BasicUiState.Idle) return

        // Marking Loading first makes a repeat call with this id return early until the fetch
        // succeeds or falls back to Idle.
        setState {
            copy(recipe = BasicUiState.Loading, recipeId = recipeId)
        }

        // Completion with any cause, whether failure or cancellation, resets the recipe to Idle
        // only while this id is still current, so a later SetRecipeId with the same id fetches
        // again.
        launch(coroutineHandler) {
            // If another SetRecipeId arrived during the fetch, the ids no longer match and this
            // result is dropped, leaving the newer request's state untouched.
            FetchRecipeWithRelationsUseCase().invoke(input = recipeId).await().let { fullRecipe ->
                if (currentState.recipeId != recipeId) return@let
                val recipeGuest = initGuestCount(fullRecipe)
                // Creates one child per ingredient, each sharing this view model's notifier, and
                // overwrites the ingredient's recipeId with the requested id; a recipe without
                // ingredient relationships gives an empty list.
                productsViewModel = fullRecipe.relationships?.ingredients?.data?.map {
                    ProductViewModel(dynamicRecipeDetailNotifier).apply {
                        recipe = fullRecipe
                        it.recipeId = recipeId
                        setEvent(
                            ProductEvent.Init(
                                ingredient = it,
                                guests = recipeGuest
                            )
                        )
                    }
                } ?: emptyList()

                // Until the children report ready, every product counts as addable; rebuild
                // narrows this list once they have basket entries.
                canBeAddedProduct.value = productsViewModel

                // The footer is filled before the state turns Success.
                initFooter(fullRecipe)

                setState { copy(recipe = BasicUiState.Success(fullRecipe)) }
            }
        }.invokeOnCompletion { cause ->
            if (cause != null && currentState.recipeId == recipeId) setState { copy(recipe = BasicUiState.Idle) }
        }
    }

    /**
     * Reverses lockChildren for the same targets; it is handed to the guest use case as its unlock
     * callback.
     */
    internal fun unlockChildren() {
        guestIsUpdating.value = false
        productsViewModel.forEach { it.setEvent(ProductEvent.UnLockFromParent) }
        dynamicRecipeDetailFooterViewModel.setEvent(FooterEvent.UnLockFromParent)
    }

    /**
     * Clamps to MIN_GUESTS..MAX_GUESTS, so 0 becomes 1, 150 becomes 100 and 4 stays 4; the value
     * then goes through the debounced listener instead of being applied directly.
     */
    private fun updateGuest(nbGuest: Int) {
        val lowerGuest = max(MIN_GUESTS, nbGuest)
        val guest = min(MAX_GUESTS, lowerGuest)

        launch(coroutineHandler) {
            recipeGuests.value = guest
        }
    }

    fun clearRecipeGuest() {
        val useCase = ResetGuestForRecipeUseCase()
        useCase.invoke()
    }

    /**
     * The guest reset runs after the base teardown.
     */
    override fun dispose() {
        super.dispose()
        clearRecipeGuest()
    }

    /**
     * Returns true for an empty product list, so a recipe with no ingredients counts as ready.
     */
    internal fun getAllChildrenReady() = productsViewModel.all {
        it.currentState.basketEntry != null
    }

    /**
     * Unlike initFooter, this counts a product as in the basket only with a selected, available
     * item, and as remaining only when it is initial, available and not deleted.
     */
    internal fun getNumberOfProductsToAddToBasket() {
        dynamicRecipeDetailFooterViewModel.setEvent(
            FooterEvent.SetIngredientsStatus(
                productsInBasket = canBeAddedProduct.value.filter {
                    checkIfInBasketAndNotUnavailable(it)
                }
                    .mapNotNull { it.currentState.basketEntry }.toList(),
                remainingAddableProducts = productsViewModel.filter {
                    checkIfNotUnavailableAndNotDeleted(it)
                }
                    .mapNotNull { it.currentState.basketEntry }.toList()
            )
        )
    }

    /**
     * Sums prices of in-basket entries, with a null price counting as 0.0; entries priced 2.5,
     * null and 1.0 give 3.5.
     */
    internal fun getRecipePrice(): Double {
        val selectedProducts = productsViewModel.filter {
            it.currentState.basketEntry?.isInBasket == true
        }

        return selectedProducts.map { it.currentState.basketEntry?.price ?: 0.0 }.sum()
    }

    /**
     * ChildReady and GoToItemSelector are handled alone; every other notification reaches
     * RefreshBasketLambda, and ProductAdded or ProductRemoved first rebuild the three lists.
     */
    internal open fun listenDynamicRecipeNotifier(): Job {
        return dynamicRecipeDetailNotifier.listen {
            when (it) {
                is DynamicRecipeDetailNotification.ChildReady -> {
                    onChildReady()
                }

                is DynamicRecipeDetailNotification.GoToItemSelector -> {
                    changeProduct(it.ingredientId)
                }

                else -> {
                    if (it is DynamicRecipeDetailNotification.ProductAdded || it is DynamicRecipeDetailNotification.ProductRemoved) {
                        onProductStatusChange()
                    }

                    // puts the changed entry in the basket, then refreshes the footer
                    RefreshBasketLambda(it, this)()
                }
            }
        }
    }

    /**
     * Reset only returns the recipe to Idle and keeps recipeId, so a SetRecipeId with the same id
     * then fetches again.
     */
    override fun handleEvent(event: Event) {
        when (event) {
            is Event.AddAllRemainingIngredients -> {
                addAllRemainingIngredients()
            }

            is Event.SetRecipeId -> {
                setRecipeId(recipeId = event.recipeId)
            }

            is Event.Reset -> {
                setState { copy(recipe = BasicUiState.Idle) }
            }

            is Event.UpdateGuests -> {
                updateGuest(nbGuest = event.guests)
            }
        }
    }

    /**
     * likeIsEnable is read once here and is never updated by this class.
     */
    override fun createInitialState(): State {
        return State(
            recipe = BasicUiState.Idle,
            recipeId = "",
            likeIsEnable = GetIsLikeEnableUseCase().invoke()
        )
    }

    /**
     * Without these two jobs, child notifications and guest changes are never processed.
     */
    override fun registerListeners() {
        addListener(key = "DYNAMIC_RECIPE_NOTIFIER", listenDynamicRecipeNotifier())
        addListener(key = "GUEST", listenGuestSubjectChanges())
    }

    /**
     * Every ChildReady calls this, but the lists and footer refresh only once every child has a
     * basket entry.
     */
    internal open fun onChildReady() {
        if (getAllChildrenReady()) {
            rebuild()
            getNumberOfProductsToAddToBasket()
        }
    }

    /**
     * Clears guestIsUpdating but sends no UnLockFromParent; releasing the children is left to
     * unlockChildren.
     */
    internal open fun onGuestChange(guests: Int) {
        guestIsUpdating.value = false

        dynamicRecipeDetailFooterViewModel.setEvent(
            FooterEvent.SetGuests(
                guests = guests
            )
        )

        productsViewModel.forEach {
            it.setEvent(ProductEvent.SetGuests(guests = guests))
        }
    }

    internal open fun onProductStatusChange() {
        rebuild()
    }

    /**
     * Each list is an independent filter over productsViewModel, so the order of these three
     * writes does not change their contents.
     */
    internal open fun rebuild() {
        canBeAddedProduct.value = getCanBeAdded()

        oftenDeletedProduct.value = getOftenDeleted()

        unavailableProduct.value = getUnavailableProduct()
    }

    /**
     * These are the bounds for updateGuest; they are read only inside methods, after construction.
     */
    private val MAX_GUESTS = 100
    private val MIN_GUESTS = 1
}
