/*
 * Renders a full-width white row with an icon, a localised count of meals in the basket and a
 * trailing button that reports taps. MyMealButtonSuccessImp supplies the Content of
 * MyMealButtonSuccess, reading both values from MyMealButtonSuccessParameters: recipeCount feeds
 * the text and onClick is called from the button. The row sits inside an AnimatedVisibility with
 * vertical slide transitions.
 */
package com.pelnelor.sdk.components.baseComponent.myMealButton.success

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

class MyMealButtonSuccessImp: MyMealButtonSuccess {

    /**
     * Stateless: everything shown comes from params, so a new recipeCount or onClick takes effect
     * on the next recomposition.
     */
    @Composable
    override fun Content(params: MyMealButtonSuccessParameters) {
        AnimatedVisibility(
            visible = true,
            // Slides in from and out to a full height below its position
            enter = slideInVertically(
                initialOffsetY = { it }
            ),
            exit = slideOutVertically(
                targetOffsetY = { it }
            ),
        ) {
            // SpaceBetween puts the icon at the start edge, the button at the end edge and the
            // text in the space between them, all centred vertically.
            Row(
                modifier = Modifier.fillMaxWidth().background(color = Colors.white),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(Image.recipeIdea),
                    contentDescription = "icon categories page floating",
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(24.dp)
                )
                // The wording comes from Localisation; the count is only passed through, so a
                // recipeCount of 3 becomes mealsInBasket(3).
                Text(
                    text = Localisation.MyMeals.mealsInBasket(params.recipeCount).localised,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(600),
                        lineHeight = 20.sp,
                    )
                )

                // The lambda reads params.onClick at tap time, so each tap calls whatever callback
                // the current parameters hold.
                IconButton(
                    onClick = {
                        params.onClick()
                    },
                    modifier = Modifier.padding(start = 16.dp),
                    content = {
                    },
                )
            }
        }
    }
}
