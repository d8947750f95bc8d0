package com.pelnelor.sdk.components.tag

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.model.Recipe
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.tag.success.BasketTagSuccessParameters
import com.pelnelor.sdk.di.TemplateDI
import kotlinx.coroutines.flow.MutableStateFlow

// Shows the configured loading view
internal val basketTagLoadingView: @Composable () -> Unit = {
    TemplateDI.basketTag.loading.view.Content()
}

// Shows the configured empty view
internal val basketTagEmptyView: @Composable () -> Unit = {
    TemplateDI.basketTag.empty.view.Content()
}

/**
 * Tag on a product of the grocery cart: the recipes of the recipe basket that use this product.
 * A tap on one calls goToDetail with it.
 */
class BasketTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var goToDetail: (Recipe) -> Unit = {}
    private val recipeList = MutableStateFlow<BasicUiState<List<Recipe>>>(BasicUiState.Loading)

    /**
     * Finds the basket's recipes whose entries hold the product with this retailer id.
     */
    fun bind(retailerProductId: String, goToDetail: (Recipe) -> Unit) {
        this.goToDetail = goToDetail
        val basketStore = MiamDI.basketStore
        val recipeIds = basketStore.entries
            .filter { it.selectedItem?.attributes?.extId == retailerProductId }
            .flatMap { it.attributes?.recipeIds.orEmpty() }
            .map { it.toString() }
            .toSet()
        val recipes = basketStore.basket?.recipes.orEmpty().filter { it.id in recipeIds }
        recipeList.value = if (recipes.isEmpty()) BasicUiState.Empty else BasicUiState.Success(recipes)
    }

    @Composable
    override fun Content() {
        val state = recipeList.collectAsState()
        ManagementResourceState(
            state.value,
            { recipes ->
                TemplateDI.basketTag.success.view.Content(
                    BasketTagSuccessParameters(requireNotNull(recipes), GoToDetailReference(this@BasketTag))
                )
            },
            basketTagLoadingView,
            basketTagEmptyView
        )
    }
}
