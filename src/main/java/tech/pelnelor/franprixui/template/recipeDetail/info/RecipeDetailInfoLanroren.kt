/*
 * Renders the top block of a recipe detail screen. A cropped 400 dp recipe image fills it, a
 * circular like button is overlaid at the top right, and a guest counter sits at the bottom right.
 * All data and callbacks come from RecipeDetailInfoParameters. The counter view is looked up from
 * TemplateDI during composition, and count changes flow back through params.updateGuest. Nothing
 * is drawn when the recipe has no attributes.
 */
package tech.pelnelor.franprixui.template.recipeDetail.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.pelnelor.sdk.components.baseComponent.counter.CounterParameters
import com.pelnelor.sdk.components.baseComponent.likeButton.LikeButton
import com.pelnelor.sdk.components.recipeDetail.success.info.RecipeDetailInfo
import com.pelnelor.sdk.components.recipeDetail.success.info.RecipeDetailInfoParameters
import com.pelnelor.sdk.di.TemplateDI

class RecipeDetailInfoLanroren : RecipeDetailInfo {

    @Composable
    override fun Content(params: RecipeDetailInfoParameters) {
        // When attributes is null, the let block is skipped and nothing is emitted, counter
        // included.
        params.recipe.attributes?.let { attributes ->
            Box() {
                // Box paints children in order, so the image goes first and the overlays draw on
                // top of it. Crop fills the full width and trims any overflow.
                AsyncImage(
                    model = attributes.mediaUrl,
                    contentDescription = "Recipe Image",
                    modifier = Modifier
                        .height(400.dp)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )

                // With the full-width Row set to End, the button lands 16 dp in from the top-right
                // corner.
                if (params.isLikeEnable) {
                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This Row paints the white 40 dp circle and centres the button on it.
                        // LikeButton itself gets a RectangleShape background.
                        Row(
                            modifier = Modifier
                                .size(40.dp)
                                .background(Color.White, CircleShape),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            LikeButton(
                                backgroundShape = RectangleShape,
                                recipeId = params.recipe.id
                            ).Content()
                        }
                    }
                }
                // Guest counter, only shown when a counter template is configured
                Box(modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp)) {
                    // If no counter template or view is set, the safe calls give null and the Box
                    // stays empty. The counter starts at guestCount (for example 4) and is held
                    // between 1 and 99. While isUpdating is true, it is marked loading and
                    // disabled.
                    TemplateDI.recipeDetail.success.info.counter?.view?.Content(
                        CounterParameters(
                            initialCount = params.guestCount,
                            isLoading = params.isUpdating,
                            onCounterChanged = { params.updateGuest(it) },
                            minValue = 1,
                            maxValue = 99,
                            isDisable = params.isUpdating
                        )
                    )
                }
            }
        }
    }
}
