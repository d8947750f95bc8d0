/*
 * Renders the loaded state of a recipe detail screen as a scaffold with a scrollable body of
 * template views, all looked up through TemplateDI. The guest count comes from the view model's
 * recipeGuests flow and feeds the info, ingredient, product and price sections. Guest changes go
 * back to the view model as UpdateGuests events. A local flag switches the body between the
 * grocery product lists and the ingredients-plus-steps view. The footer view model registers its
 * listeners on first composition and is disposed when the screen leaves composition.
 */
package com.pelnelor.sdk.components.recipeDetail.success

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailContract
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailViewModel
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.price.footer.FooterPrice
import com.pelnelor.sdk.components.recipeDetail.success.header.RecipeDetailHeaderParameters
import com.pelnelor.sdk.components.recipeDetail.success.info.RecipeDetailInfoParameters
import com.pelnelor.sdk.components.recipeDetail.success.ingredients.IngredientsParameters
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.OftenDeletedProducts
import com.pelnelor.sdk.components.recipeDetail.success.product.Products
import com.pelnelor.sdk.components.recipeDetail.success.productListHeader.RecipeDetailProductListHeaderParameters
import com.pelnelor.sdk.components.recipeDetail.success.sponsorBanner.RecipeDetailSponsorBannerParameters
import com.pelnelor.sdk.components.recipeDetail.success.steps.RecipeDetailStepsParamters
import com.pelnelor.sdk.components.recipeDetail.success.swapper.SwapperParameters
import com.pelnelor.sdk.components.recipeDetail.success.tag.RecipeDetailSuccessTagParameters
import com.pelnelor.sdk.components.recipeDetail.success.unavailable.UnavailableProducts
import com.pelnelor.sdk.di.TemplateDI

/**
 * isCartMode picks the bottom bar (price footer instead of the add bar), hides the swapper and
 * sets which body view is shown first.
 */
@Composable
fun RecipeDetailSuccess(
    recipe: Recipe,
    viewModel: DynamicRecipeDetailViewModel,
    isPriceVisible: Boolean,
    isCartMode: Boolean,
    goToSponsor: (url: String) -> Unit
) {
    // remember has no key, so the first viewModel passed is kept for the life of this composition
    // even if a later call passes another one.
    val recipeDetailViewModel by remember { mutableStateOf(viewModel) }
    // Every emission of recipeGuests recomposes this screen, so all sections below see the same
    // guest count.
    val guests by recipeDetailViewModel.recipeGuests.collectAsState()
    // Read only on first composition. For example, isCartMode false gives true, so the product
    // lists show first. isCartMode true gives false, and since no swapper is shown in that mode,
    // the ingredients and steps stay in view.
    var openGroceryList by remember { mutableStateOf(!isCartMode) }

    // The footer view model lives as long as this screen is composed
    DisposableEffect(Unit) {
        onDispose {
            // This pairs with the Unit-keyed LaunchedEffect below: listeners are registered once
            // on entry and released once on exit, not on each recomposition.
            recipeDetailViewModel.dynamicRecipeDetailFooterViewModel.dispose()
        }
    }

    LaunchedEffect(Unit) {
        recipeDetailViewModel.dynamicRecipeDetailFooterViewModel.registerListeners()
    }

    Scaffold(
        bottomBar = {
            if (!isCartMode) {
                // Collected only inside this branch, so footer state is observed only while the
                // add bar is shown.
                val footerStateUI =
                    recipeDetailViewModel.dynamicRecipeDetailFooterViewModel.uiState.collectAsState()
                BottomAppBar(
                    modifier = Modifier.height(60.dp),
                    backgroundColor = Colors.white
                ) {
                    // The footer content is built as a function and then called with the
                    // BottomAppBar's RowScope. The view model is wrapped in its own remembered
                    // state for it.
                    RecipeDetailSuccessFooterContent(remember { mutableStateOf(recipeDetailViewModel) }, footerStateUI)(this)
                }
            } else {
                // In cart mode the footer shows the price for this recipe id at the current guest
                // count.
                FooterPrice(recipe.id, guests)
            }
        }
    ) { padding ->
        Box() {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {
                // The guest callback sends an UpdateGuests event rather than changing guests
                // directly. The new count shows up here only once recipeGuests emits it.
                TemplateDI.recipeDetail.success.info.view.Content(
                    RecipeDetailInfoParameters(
                        recipe,
                        guests,
                        false,
                        isPriceVisible,
                        !isCartMode,
                        { count -> recipeDetailViewModel.setEvent(DynamicRecipeDetailContract.Event.UpdateGuests(count)) },
                        { recipeDetailViewModel.continueShopping() }
                    )
                )
                if (recipe.isSponsored) {
                    // One banner is drawn per sponsor, and none if any link in the chain is null.
                    // The inner lambda parameter shadows the loop variable, so goToSponsor gets
                    // the id of the sponsor the banner hands back.
                    recipe.relationships?.sponsors?.data?.forEach { sponsor ->
                        TemplateDI.recipeDetail.success.sponsorBanner.view.Content(
                            RecipeDetailSponsorBannerParameters(
                                sponsor,
                                { sponsor ->
                                    goToSponsor(sponsor.id)
                                }
                            )
                        )
                    }
                }

                // attributes may be null. The title then falls back to an empty string, while the
                // time fields are passed on as null.
                val attributes = recipe.attributes
                TemplateDI.recipeDetail.success.tag.view.Content(
                    RecipeDetailSuccessTagParameters(
                        attributes?.title ?: "",
                        recipe.totalTime,
                        attributes?.preparationTime,
                        attributes?.cookingTime,
                        attributes?.restingTime,
                        recipe.difficulty
                    )
                )

                if (!isCartMode) {
                    // The toggle only flips the local flag. Recomposition then swaps the body
                    // between the two branches below.
                    TemplateDI.recipeDetail.success.swapper.view.Content(
                        SwapperParameters(
                            isShopping = false,
                            toggle = {
                                openGroceryList = !openGroceryList
                            }
                        )
                    )
                }

                if (openGroceryList) {
                    // The header count is the number of ingredients. The header is skipped when
                    // the list is null.
                    recipe.relationships?.ingredients?.data?.let {
                        TemplateDI.recipeDetail.success.productListHeader.view.Content(
                            RecipeDetailProductListHeaderParameters(
                                it.size
                            )
                        )
                    }

                    // The recipe's own serving count defaults to 4 when attributes are missing.
                    // The live guest flow is passed alongside it, so quantities can be scaled
                    // against that base.
                    Products(
                        recipeDetailViewModel.canBeAddedProduct,
                        attributes?.numberOfGuests ?: 4,
                        recipeDetailViewModel.recipeGuests
                    )

                    // Unavailable and often-deleted products take the same guest flow and the same
                    // default of 4 as the main product list.
                    UnavailableProducts(
                        recipeDetailViewModel.unavailableProduct,
                        recipeDetailViewModel.recipeGuests,
                        attributes?.numberOfGuests ?: 4
                    )

                    OftenDeletedProducts(
                        recipeDetailViewModel.oftenDeletedProduct,
                        recipeDetailViewModel.recipeGuests,
                        attributes?.numberOfGuests ?: 4
                    )

                } else {
                    Column(verticalArrangement = Arrangement.Top) {
                        recipe.relationships?.ingredients?.data?.let {
                            // Unlike the product lists, ingredients get the current guests value
                            // rather than the flow.
                            TemplateDI.recipeDetail.success.ingredients.view.Content(
                                IngredientsParameters(
                                    it,
                                    guests,
                                    attributes?.numberOfGuests ?: 4
                                )
                            )
                        }
                        TemplateDI.recipeDetail.success.steps.view.Content(RecipeDetailStepsParamters(recipe.sortedStep))
                    }
                }
            }

        }
        // The Row is emitted after the Box in the scaffold content, so it is drawn over the top
        // 100dp of the scrolling body. Its transparent background lets that content show through.
        Row(
            modifier = Modifier.fillMaxWidth().height(100.dp).background(Color.Transparent),
            horizontalArrangement = Arrangement.Start
        ) {
            // Closing from the header calls continueShopping, the same action as the info
            // section's second callback.
            TemplateDI.recipeDetail.success.header.view.Content(
                RecipeDetailHeaderParameters(
                    recipe.attributes?.title ?: "",
                    { recipeDetailViewModel.continueShopping() }
                )
            )
        }
    }
}
