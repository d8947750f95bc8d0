/*
 * Draws the recipe detail header as a row with a back icon centred on a white, slightly raised
 * circle. Tapping anywhere in the row calls params.closeDialogue().
 */
package tech.pelnelor.franprixui.template.recipeDetail.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.recipeDetail.success.header.RecipeDetailHeader
import com.pelnelor.sdk.components.recipeDetail.success.header.RecipeDetailHeaderParameters
import tech.pelnelor.franprixui.R

/**
 * Holds no state, so each call to Content draws the same header and only the close action comes
 * from params.
 */
class RecipeDetailSuccessHeaderLanroren : RecipeDetailHeader {
    @Composable
    override fun Content(params: RecipeDetailHeaderParameters) {
        // The click handler sits on the whole Row rather than on the icon, so a tap anywhere
        // inside the row's bounds, padding included, closes the dialogue.
        Row(
            modifier = Modifier
                .background(Color.Transparent)
                .clickable(onClick = { params.closeDialogue() }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A Box stacks its children in order, so the Surface declared first is drawn beneath
            // the Image. The 16dp padding adds space around the 40dp circle inside the row.
            Box(
                modifier = Modifier.padding(16.dp),
            ) {
                // White circular backdrop behind the back icon
                Surface(
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.Center),
                    color = Colors.white,
                    shape = CircleShape,
                    elevation = 1.dp,
                ) {
                }
                // The 24dp icon centred on the 40dp circle leaves an 8dp ring on each side.
                // rotate(180f) turns the drawable half a turn, and the null contentDescription
                // keeps accessibility services from announcing it.
                Image(
                    painter = painterResource(id = R.drawable.ic_mealz_back),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp)
                        .rotate(180f)
                )
            }
        }
    }
}
