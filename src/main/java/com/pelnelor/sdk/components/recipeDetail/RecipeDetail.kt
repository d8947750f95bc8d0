/*
 * Shows a recipe detail screen inside a classic Android view by hosting the Compose function View.
 * bind must run before the first composition: it builds the view model from the back and
 * changeProduct callbacks and stores the recipe id and sponsor callback that Content passes to
 * View. View collects the view model's UI state, sends the recipe id as an event, registers
 * listeners once and disposes the view model when it leaves composition. It hands the recipe to
 * ManagementResourceState with a success slot and a loading slot.
 */
package com.pelnelor.sdk.components.recipeDetail

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailContract
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailViewModel
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.baseComponent.loader.LoaderParameters
import com.pelnelor.sdk.components.recipeDetail.success.RecipeDetailSuccess
import com.pelnelor.sdk.di.TemplateDI

class RecipeDetail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Set only by bind, so reading these before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DynamicRecipeDetailViewModel
    private lateinit var recipeId: String

    private lateinit var goToSponsor: (String) -> Unit

    @Composable
    override fun Content() {
        View(viewModel, recipeId, goToSponsor)
    }

    fun bind(
        recipeId: String,
        back: () -> Unit,
        changeProduct: (String) -> Unit,
        goToSponsor: (String) -> Unit,
    ) {
        this.viewModel = DynamicRecipeDetailViewModel(back, changeProduct)
        this.recipeId = recipeId
        this.goToSponsor = goToSponsor
    }

    companion object {
        @Composable
        fun View(
            viewModel: DynamicRecipeDetailViewModel,
            recipeId: String,
            goToSponsor: (String) -> Unit,
            showDetails: Boolean = false,
        ) {
            val state = viewModel.uiState.collectAsState()

            // Keyed on recipeId, so a new id sends SetRecipeId again without restarting the
            // listener or dispose effects.
            LaunchedEffect(recipeId) {
                viewModel.setEvent(DynamicRecipeDetailContract.Event.SetRecipeId(recipeId))
            }

            LaunchedEffect(Unit) {
                viewModel.registerListeners()
            }

            DisposableEffect(Unit) {
                onDispose {
                    viewModel.dispose()
                }
            }

            // requireNotNull throws IllegalArgumentException if the success slot receives null.
            ManagementResourceState(state.value.recipe, {
                RecipeDetailSuccess(
                    requireNotNull(it),
                    viewModel,
                    state.value.likeIsEnable,
                    showDetails,
                    goToSponsor,
                )
            }, {
                // Uses the recipe detail loader template when one is configured, and otherwise the
                // default loading view.
                TemplateDI.recipeDetail.loading?.view?.Content(LoaderParameters)
                    ?: TemplateDI.defaultViews.loading.view.Content(LoaderParameters)
            })
        }
    }
}
