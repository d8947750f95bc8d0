/*
 * Shows one recipe as a card: a classic Android view that hosts Compose content backed by its own
 * RecipeViewModel. bind sets the detail callback and sends one fetch event chosen by which
 * argument is non-null. View registers listeners when it enters composition and disposes the view
 * model when it leaves. It also sends one delayed impression. It renders the view model's ui state
 * through ManagementResourceState, using the TemplateDI success, loading and empty templates.
 */
package com.pelnelor.sdk.components.recipeCard

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.model.SuggestionsCriteria
import com.pelnelor.core.viewModels.recipe.RecipeContract
import com.pelnelor.core.viewModels.recipe.RecipeViewModel
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.recipeCard.success.RecipeCardSuccessParams
import com.pelnelor.sdk.di.TemplateDI
import kotlinx.coroutines.delay

class RecipeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * One view model per card instance, shared by bind and Content.
     */
    private var vmRecipe: RecipeViewModel = RecipeViewModel()

    /**
     * Passed unchanged into the success params.
     */
    internal var isInShelve: Boolean = true

    @Composable
    override fun Content() {
        View(vmRecipe, isInShelve)
    }

    fun bind(
        goToDetail: ((String) -> Unit),
        recipeId: String? = null,
        criteria: SuggestionsCriteria? = null,
        recipe: Recipe? = null
    ) {
        vmRecipe.goToDetail = goToDetail

        // recipeId takes priority over criteria, and criteria over recipe. If all three are null,
        // no fetch is sent, but listeners are still registered.
        if (recipeId != null) {
            vmRecipe.setEvent(RecipeContract.Event.FetchRecipeFromId(recipeId))
        } else if (criteria != null) {
            vmRecipe.setEvent(RecipeContract.Event.FetchRecipeFromCriteria(criteria))
        } else if (recipe != null) {
            // Only the recipe's id is used, so the recipe is fetched again rather than shown
            // directly.
            vmRecipe.setEvent(RecipeContract.Event.FetchRecipeFromId(recipe.id))
        }

        // Listeners are also registered by View's LaunchedEffect when the card enters composition.
        vmRecipe.registerListeners()
    }

    companion object {
        @Composable
        fun View(vmRecipe: RecipeViewModel, isInShelve: Boolean) {
            val analyticsKey = "recipeCardAnalytics"
            // Keyed by a constant, so the flag survives recomposition and resets only with a new
            // composition.
            val analyticsLock = remember(analyticsKey) {
                mutableStateOf(false)
            }

            DisposableEffect(Unit) {
                onDispose {
                    vmRecipe.dispose()
                    // Setting the lock stops any later impression check from sending.
                    analyticsLock.value = true
                }
            }

            LaunchedEffect(Unit) {
                vmRecipe.registerListeners()
            }
            // Send the impression only once, after the card has been shown for a second
            LaunchedEffect(key1 = analyticsKey) {
                // If the card leaves composition within 1000 ms, this effect is cancelled and no
                // impression is sent.
                delay(1000)
                if (!analyticsLock.value) {
                    vmRecipe.sendAnalyticsImpression()
                    analyticsLock.value = true
                }
            }

            // Each uiState emission recomposes the card.
            val vmRecipeUserState = vmRecipe.uiState.collectAsState()

            // Success throws if the recipe is null and draws nothing if attributes is null.
            // isInCart, like and sponsor values come from currentState, not the lambda's recipe.
            // The logo is taken from the first sponsor only when the recipe is sponsored.
            ManagementResourceState(
                resourceState = vmRecipeUserState.value.uiState,
                successView = { recipe ->
                    requireNotNull(recipe)

                    recipe.attributes?.let { attributes ->
                        TemplateDI.recipeCard.success.view.Content(
                            RecipeCardSuccessParams(
                                recipe = recipe,
                                recipeTitle = attributes.title,
                                recipePicture = attributes.mediaUrl,
                                isInShelve = isInShelve,
                                goToDetail = RecipeCardGoToDetailAction(vmRecipe),
                                guest = vmRecipe.guestsInBasket,
                                isInCart = vmRecipe.currentState.isInCart,
                                isSponsor = vmRecipe.currentState.recipe?.isSponsored == true,
                                sponsorLogo = if (vmRecipe.currentState.recipe?.isSponsored == true)
                                    vmRecipe.currentState.recipe?.relationships?.sponsors?.data?.first()?.attributes?.logoUrl else null,
                                likeIsEnabled = vmRecipe.currentState.isLikeEnabled
                            )
                        )
                    }
                },
                loadingView = { TemplateDI.recipeCard.loading.view.Content() },
                emptyView = { TemplateDI.recipeCard.empty.view.Content() }
            )
        }
    }
}
