/*
 * Draws a full-width pill button, in the primary colour on white, that shows the localised count
 * of meals in the basket and calls the caller's click handler when tapped. It implements
 * MyMealButtonSuccess, so Content receives recipeCount and onClick through its parameters. It
 * wraps the button in AnimatedVisibility, whose vertical slide offsets come from
 * SlideInOffsetProvider and SlideOutOffsetProvider.
 */
package tech.pelnelor.franprixui.template.myMealButton

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.baseComponent.myMealButton.success.MyMealButtonSuccess
import com.pelnelor.sdk.components.baseComponent.myMealButton.success.MyMealButtonSuccessParameters
import tech.pelnelor.franprixui.R

class MyMealButtonLanroren : MyMealButtonSuccess {

    @Composable
    override fun Content(params: MyMealButtonSuccessParameters) {
        // With visible fixed at true, the button stays shown while it is composed. Both offset
        // providers return the full height, so for a 48px tall button the slide runs between y =
        // 48, one height below its place, and y = 0.
        AnimatedVisibility(
            visible = true,
            enter = slideInVertically(initialOffsetY = SlideInOffsetProvider),
            exit = slideOutVertically(targetOffsetY = SlideOutOffsetProvider),
        ) {

            Box(
                modifier = Modifier.background(Colors.white),
                contentAlignment = Alignment.Center
            ) {
                // Modifier order sets the layout. The first clickable comes before all padding, so
                // a tap on the outer 8dp margin also calls onClick. padding(8dp) then height(32dp)
                // gives a 48dp tall row holding a 32dp pill, and the 32dp corner radius is clamped
                // to half the height, so the ends are fully round. The second padding insets the
                // content 8dp inside the border, and the white background covers only that inner
                // area.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { params.onClick() }
                        .padding(8.dp)
                        .height(32.dp)
                        .border(
                            1.dp,
                            Colors.primary,
                            RoundedCornerShape(32.dp)
                        )
                        .padding(8.dp)
                        .background(Colors.white)
                        .clickable { params.onClick.invoke() },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_mealz_recipe),
                        contentDescription = "icon categories page floating",
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .size(20.dp),
                        tint = Colors.primary
                    )

                    // Shows the localised meals-in-basket text for params.recipeCount.
                    // SpaceBetween keeps it between the leading recipe icon and the trailing
                    // arrow.
                    Text(
                        text = Localisation.MyMeals.mealsInBasket(params.recipeCount).localised,
                        color = Colors.primary,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(600),
                            lineHeight = 20.sp,
                        ),
                    )

                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = "icon button categories page floating",
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .size(24.dp),
                        tint = Colors.primary
                    )
                }

            }

        }

    }
}
