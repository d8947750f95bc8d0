/*
 * Draws a recipe detail header as a 280dp-tall, full-width cropped image, with an optional like
 * button and an optional guest counter layered over it in one Box. Whether each overlay appears
 * depends on flags in RecipeDetailInfoParameters. Counter changes go back to the caller through
 * updateGuest and are not kept here. The counter view comes from the TemplateDI configuration, so
 * the shown count follows whatever guestCount the caller passes back in.
 */
package com.pelnelor.sdk.components.recipeDetail.success.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.pelnelor.sdk.components.baseComponent.counter.CounterParameters
import com.pelnelor.sdk.components.baseComponent.likeButton.LikeButton
import com.pelnelor.sdk.di.TemplateDI

class RecipeDetailInfoImp : RecipeDetailInfo {
    @Composable
    override fun Content(params: RecipeDetailInfoParameters) {
        // If the recipe has no attributes, nothing is drawn at all, including the like button and
        // the counter.
        params.recipe.attributes?.let { recipeAttributes ->
            Box {
                AsyncImage(
                    model = recipeAttributes.mediaUrl,
                    contentDescription = "Recipe Image",
                    modifier = Modifier
                        .height(280.dp)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Crop,
                )

                if (params.isLikeEnable) {
                    // The Box's default top-start alignment places this full-width row at the top,
                    // and Arrangement.End pushes the button to the right corner.
                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        LikeButton(
                            backgroundShape = RectangleShape,
                            recipeId = params.recipe.id
                        ).Content()
                    }
                }

                if (params.showGuestCounter) {
                    // Aligned to the image's bottom-right corner, separate from the top-right like
                    // button.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(16.dp)
                    ) {
                        // The recipe-detail counter view is tried first. If its config or view is
                        // null, the chain yields null and the elvis falls back to the default
                        // counter view. If both are null, no counter is drawn. In both branches
                        // the count is kept within 1 to 99, and isUpdating both disables the
                        // counter and shows it as loading.
                        TemplateDI.recipeDetail.success.info.counter?.view?.Content(
                            CounterParameters(
                                initialCount = params.guestCount,
                                isDisable = params.isUpdating,
                                onCounterChanged = { params.updateGuest(it) },
                                minValue = 1,
                                maxValue = 99,
                                isLoading = params.isUpdating
                            )
                        ) ?: TemplateDI.defaultViews.counter?.view?.Content(
                            CounterParameters(
                                initialCount = params.guestCount,
                                isDisable = params.isUpdating,
                                onCounterChanged = { params.updateGuest(it) },
                                minValue = 1,
                                maxValue = 99,
                                isLoading = params.isUpdating
                            )
                        )
                    }
                }
            }
        }
    }
}
