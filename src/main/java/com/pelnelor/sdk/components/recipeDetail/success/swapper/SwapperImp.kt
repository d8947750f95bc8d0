/*
 * Draws a two-option pill toggle in a Box with three layers: a grey track, a primary-coloured
 * highlight that slides between the two halves, and two localised labels on top. A local Boolean
 * seeded from params.isShopping drives all three layers. Each tap flips that Boolean and then
 * calls params.toggle, so the caller hears of every tap but does not drive what is shown
 * afterwards.
 */
package com.pelnelor.sdk.components.recipeDetail.success.swapper

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

class SwapperImp : Swapper {
    @Composable
    override fun Content(
        params: SwapperParameters,
    ) {
        // remember has no key, so a later recomposition with a different isShopping keeps the
        // current value; only a fresh entry into composition reads it again.
        var state by remember { mutableStateOf(params.isShopping) }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .clickable {
                    state = !state
                    params.toggle.invoke()
                },
        ) {
            // Box stacks its children in order, so this empty grey row is the bottom layer, the
            // track behind the highlight and the labels.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Colors.backgroundGrey, RoundedCornerShape(100.dp))
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) { }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The two spacers take turns holding weight 1 beside the weight-1 pill. With a
                // 320dp row and state true, the left spacer and the pill get 160dp each, which
                // puts the pill on the right half; with state false, the pill takes the left
                // 160dp.
                Spacer(
                    modifier = Modifier.animateContentSize()
                        .then(if (state) Modifier.weight(1f) else Modifier.height(0.dp)),
                )
                // The padding insets the pill inside its 44dp slot, so the grey track shows around
                // it.
                Surface(
                    modifier = Modifier.weight(1f).height(44.dp).padding(horizontal = 4.dp, vertical = 2.dp),
                    shape = RoundedCornerShape(100.dp),
                    color = Colors.primary,
                ) { }
                // animateContentSize on each spacer animates its change in width, so the pill
                // appears to slide rather than jump.
                Spacer(
                    modifier = Modifier.animateContentSize()
                        .then(if (state) Modifier.height(0.dp) else Modifier.weight(1f)),
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each label takes half the width, which lines it up with one pill position; the
                // label under the pill turns white to contrast with the primary colour.
                Text(
                    text = Localisation.RecipeDetails.shopping.localised,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = if (state) Colors.boldText else Colors.white,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
                )
                Text(
                    text = Localisation.RecipeDetails.cooking.localised,
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = if (state) Colors.white else Colors.boldText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }
    }
}
