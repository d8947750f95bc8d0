/*
 * An Android view that hosts a Compose UI previewing the meal-planner basket and is backed by a
 * view model it creates itself. Entering composition registers the view model's listeners, and
 * leaving composition disposes it. Its status flow selects the layout: a loader, an empty view, or
 * a scaffold with the recipe details above a footer showing the total price and product count.
 * Every visual piece is taken from TemplateDI, and the host reacts through the two callback
 * properties.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView

import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.viewModels.mealPlanner.basketPreview.MealPlannerBasketPreviewViewModel
import com.pelnelor.sdk.components.baseComponent.loader.LoaderParameters
import com.pelnelor.sdk.components.mealPlanner.basketPreview.empty.MealPlannerBasketPreviewEmptyParameters
import com.pelnelor.sdk.components.mealPlanner.basketPreview.footer.MealPlannerBasketPreviewFooterParameters
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.MealPlannerBasketPreviewSuccess
import com.pelnelor.sdk.di.TemplateDI

class MealPlannerBasketPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Created once per view instance and shared by Content and BottomBar; disposed when Content
     * leaves composition.
     */
    private val mealPlannerBasketPreviewViewModel = MealPlannerBasketPreviewViewModel()

    /**
     * Invoked from the empty-state template's action.
     */
    var onEmptyState: () -> Unit = {}

    /**
     * Invoked from the footer's confirm action, after the view model's onClickFinalize has run.
     */
    var onComfirmBasket: () -> Unit = {}

    @Composable
    override fun Content() {
        // The key is the hash of one fixed view model, so it stays constant; dispose runs once
        // each time Content leaves composition, such as when the view is detached.
        DisposableEffect(mealPlannerBasketPreviewViewModel.hashCode()) {
            onDispose {
                mealPlannerBasketPreviewViewModel.dispose()
            }
        }

        // Runs once per entry into composition, since the key never changes while the view exists.
        LaunchedEffect(mealPlannerBasketPreviewViewModel.hashCode()) {
            mealPlannerBasketPreviewViewModel.registerListeners()
        }

        // Each new emission of these flows recomposes the branches that read them.
        val state by mealPlannerBasketPreviewViewModel.uiState.collectAsState()
        val totalPrice by mealPlannerBasketPreviewViewModel.totalPrice.collectAsState()
        val productCount by mealPlannerBasketPreviewViewModel.productCount.collectAsState()

        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            when(state.status) {
                ComponentUiState.LOADING -> {
                    // A basket-preview loading template is used when one is configured; otherwise
                    // the default loader is shown.
                    TemplateDI.mealPlanner.basketPreview.loading?.view?.Content(LoaderParameters)
                        ?: TemplateDI.defaultViews.loading.view.Content(LoaderParameters)
                }
                ComponentUiState.EMPTY -> {
                    TemplateDI.mealPlanner.basketPreview.empty.view.Content(MealPlannerBasketPreviewEmptyParameters {
                        onEmptyState()
                    })
                }
                // LOCKED reuses the success layout, including the footer.
                ComponentUiState.SUCCESS,
                ComponentUiState.LOCKED -> {
                    Scaffold(
                        bottomBar = {
                            BottomBar(totalPrice, productCount)
                        }
                    ) {
                        // The scaffold's inner padding keeps the recipe list clear of the bottom
                        // bar.
                        Box(modifier = Modifier.padding(it)) {
                            MealPlannerBasketPreviewSuccess(mealPlannerBasketPreviewViewModel.recipesDetailsVM)
                        }
                    }
                }
                else -> {
                    // Any other status renders an empty box.
                    Box(contentAlignment = Alignment.TopStart) { }
                }
            }
        }
    }

    @Composable
    fun BottomBar(totalPrice: Double, productCount: Int) {
        val isProcessing by mealPlannerBasketPreviewViewModel.isProcessing.collectAsState()
        // Confirm finalizes in the view model first, then notifies the host; goToBasket does
        // nothing.
        TemplateDI.mealPlanner.basketPreview.footer.view.Content(
            MealPlannerBasketPreviewFooterParameters(
                budget = mealPlannerBasketPreviewViewModel.budget,
                totalPrice = totalPrice,
                isProcessing = isProcessing,
                productCount = productCount,
                confirmAction = {
                    mealPlannerBasketPreviewViewModel.onClickFinalize()
                    onComfirmBasket()
                },
                goToBasket = {},
            )
        )
    }
}
