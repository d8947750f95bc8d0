/*
 * Draws one recipe in a meal list as a bordered, clickable card: an image with a guest-count badge
 * on the left, and on the right a title, delete button, product count, price per person and a
 * bottom action. Content reads every value from the parameters object and hands each helper
 * composable only the values it needs. Tapping the card and tapping the bottom action both call
 * openRecipeDetail, while the delete button calls delete.
 */
package tech.pelnelor.coursesuui.template.myMeal

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.pelnelor.core.helpers.formatPrice
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.success.MyMealRecipeCardSuccess
import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.success.MyMealRecipeCardSuccessParameters

class MyMealRecipeLanroren : MyMealRecipeCardSuccess {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun Content(params: MyMealRecipeCardSuccessParameters) {
        // with(params) lets openRecipeDetail be used unqualified on the Surface, while later lines
        // spell out params; both refer to the same object.
        with(params) {
            // Surface with onClick needs the ExperimentalMaterialApi opt-in above. The border
            // comes after the padding in the chain, so it is drawn inside the 12dp outer margin.
            Surface(
                onClick = openRecipeDetail,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                    .border(
                        1.dp,
                        Colors.disabledText,
                        shape = RoundedCornerShape(12.dp)
                    ),
            ) {
                Row(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.Start) {
                    // A recipe without attributes or a media URL passes an empty string, so the
                    // image loader gets no usable address.
                    RecipeImage(params.recipe.attributes?.mediaUrl ?: "", params.guestCount)

                    // The 144dp height matches the image size, so the text column and the picture
                    // are the same height.
                    Column(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .height(144.dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The fixed 130dp width, at most two lines and an ellipsis stop a long
                            // title from pushing the delete button out of the row.
                            Text(text = params.recipe.attributes?.title ?: "",
                                modifier = Modifier.width(130.dp),
                                style = Typography.subtitleBold.copy(fontSize = 14.sp),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                            // isDeleting goes to DeleteIcon, and delete runs on every tap.
                            DeleteButton(params.isDeleting, params.delete )
                        }
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = Localisation.MyMeals.products(
                                    params.numberOfProductsInRecipe
                                ).localised,
                                color = Colors.disabledText,
                                style = Typography.bodySmall,
                            )
                            PricePerPerson(params.totalPrice, params.guestCount)
                        }

                        // The weighted spacer takes all the leftover height in the column, which
                        // pushes the action button to the bottom edge and leaves SpaceBetween no
                        // free space to share out.
                        Spacer(modifier = Modifier.weight(1f))

                        Surface(shape = RoundedCornerShape(50)) {
                            // This uses the same callback as the card's onClick, so the button and
                            // the card lead to the same place.
                            OrderListAddRecipeFab(params.openRecipeDetail)
                        }
                    }
                }
            }
        }
    }

    @Composable
    internal fun RecipeImage(imageUrl: String, guestCount: Int) {
        Box(modifier = Modifier) {
            // RoundedCornerShape(12) with an Int is a percentage: 12% of 144dp rounds each corner
            // by about 17dp. Crop fills the square without stretching the image.
            AsyncImage(
                model = imageUrl,
                contentDescription = "Recipe Image",
                modifier = Modifier
                    .size(144.dp)
                    .clip(RoundedCornerShape(12)),
                contentScale = ContentScale.Crop
            )
            // Aligning to BottomEnd inside the Box places the badge over the lower-right corner of
            // the image.
            BadgeViewGuest(
                guestCount,
                modifier = Modifier.align(Alignment.BottomEnd)
            )
        }
    }

    @Composable
    internal fun BadgeViewGuest(guestCount: Int, modifier: Modifier = Modifier) {
        // The padding comes before the clip, so the 8dp offset stays outside the 50% rounded pill
        // shape that the white background fills.
        Surface(
            modifier = modifier
                .padding(bottom = 8.dp, end = 8.dp)
                .clip(RoundedCornerShape(50))
                .background(Colors.white)
        ) {
            BadgeContent(guestCount)
        }
    }

    @Composable
    internal fun DeleteButton(
        isDeleting: Boolean,
        delete: () -> Unit,
    ) {
        // The 24dp size keeps the button small next to the title.
        IconButton(
            onClick = delete,
            modifier = Modifier.size(24.dp)
        ) {
            DeleteIcon(isDeleting)
        }
    }

    @Composable
    internal fun PricePerPerson(totalPrice: Double, guestCount: Int) {
        // Guards against dividing by zero: a total of 12.0 for 4 guests gives 3.0, and 0 guests
        // shows 0.00 instead of a non-finite value.
        val totalPricePerPerson = if (guestCount != 0) totalPrice / guestCount else 0.00
        Row(
            modifier = Modifier.padding(0.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(text = totalPricePerPerson.formatPrice(), color = Colors.black, textAlign = TextAlign.Left, maxLines = 2, style = Typography.subtitleBold)
            Text(text = Localisation.MyMeals.perPerson.localised, color = Colors.grey, textAlign = TextAlign.Left, style = Typography.bodySmall)
        }
    }
}
