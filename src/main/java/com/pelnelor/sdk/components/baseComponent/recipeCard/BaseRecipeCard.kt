/*
 * Gives host apps an Android view for one recipe card, built with Compose, and leaves the view
 * model and the three state views to subclasses. Assigning an id sends a fetch event to the view
 * model. Content collects the view model's state and lets ManagementResourceState pick which
 * subclass view to draw.
 */
package com.pelnelor.sdk.components.baseComponent.recipeCard

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.viewModels.recipe.RecipeContract
import com.pelnelor.core.viewModels.recipe.RecipeViewModel
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState

/**
 * A recipe card whose subclass supplies the view model and the loading, success and empty views.
 * Setting idRecipe (or calling setRecipe) fetches that recipe.
 */
abstract class BaseRecipeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    abstract val vmRecipe: RecipeViewModel

    var idRecipe: String? = null
        set(value) {
            field = value
            // A null id is stored but sends no event, so the card keeps whatever state the view
            // model already has.
            value?.let { vmRecipe.setEvent(RecipeContract.Event.FetchRecipeFromId(it)) }
        }

    fun setRecipe(recipe: Recipe) {
        idRecipe = recipe.id
    }

    @Composable
    abstract fun LoadingView()

    @Composable
    abstract fun SuccessView(recipe: Recipe)

    @Composable
    abstract fun EmptyView()

    @Composable
    override fun Content() {
        val state = vmRecipe.uiState.collectAsState()
        // requireNotNull throws if the success state carries a null recipe, rather than drawing an
        // empty card.
        ManagementResourceState(
            state.value.uiState,
            { recipe -> SuccessView(requireNotNull(recipe)) },
            { LoadingView() },
            { EmptyView() }
        )
    }
}
