/*
 * Draws a recipe card for the meal planner's search results, laid out vertically at the full
 * planner card height. Only the picture opens the recipe detail, through openDetail; the title has
 * no click handler. The full-width button calls replaceAction.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.success

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

/**
 * A recipe offered in the planner's search: picture and title open it, the button puts it in
 * the planner in place of the meal being replaced.
 */
@Composable
internal fun RecipeCardSearchPageContent(params: MealPlannerRecipeCardSuccessParameters) {
    // Uses the whole Dimension.mealPlannerCardHeight, twice the height of the card drawn by
    // RecipeCardContent.
    Surface(
        modifier = Modifier.fillMaxWidth().height(Dimension.mealPlannerCardHeight),
        shape = RoundedCornerShape(Dimension.mRoundedCorner),
        border = BorderStroke(Dimension.borderWidth, Colors.lightgrey)
    ) {
        // SpaceBetween spreads picture, title and button over the fixed height, so a one-line
        // title gets more space around it than a two-line one.
        Column(verticalArrangement = Arrangement.SpaceBetween) {
            // 140dp tall and cropped to the card's width. This clickable is the card's only route
            // into the recipe detail.
            AsyncImage(
                model = params.recipe.attributes?.mediaUrl,
                contentDescription = "Recipe Picture",
                modifier = Modifier.fillMaxWidth().height(140.dp).clickable(onClick = params.openDetail),
                contentScale = ContentScale.Crop
            )
            Text(
                text = params.recipe.attributes?.title ?: "",
                modifier = Modifier.padding(horizontal = Dimension.mPadding),
                style = Typography.bodyBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // RoundedCornerShape(50) means 50 percent corners, which gives a pill-shaped button
            // whatever its height.
            Button(
                onClick = params.replaceAction,
                modifier = Modifier.fillMaxWidth().padding(Dimension.mPadding),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(backgroundColor = Colors.primary)
            ) {
                // White bodySmallBold label on the primary background.
                Text(text = Localisation.Budget.replaceItem.localised, color = Colors.white, style = Typography.bodySmallBold)
            }
        }
    }
}
