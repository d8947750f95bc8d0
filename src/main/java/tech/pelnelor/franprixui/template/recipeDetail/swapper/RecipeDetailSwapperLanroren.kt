/*
 * Draws a two-option pill toggle for a recipe detail screen from three full-width rows stacked in
 * one box: a grey track, a sliding black thumb and two centred labels, each painted over the one
 * before. A tap on the box flips a local flag and forwards the tap through the parameters' toggle
 * callback. The flag sets both which half the thumb fills and which label turns white, so the two
 * always match.
 */
package tech.pelnelor.franprixui.template.recipeDetail.swapper

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.recipeDetail.success.swapper.Swapper
import com.pelnelor.sdk.components.recipeDetail.success.swapper.SwapperParameters

import tech.pelnelor.franprixui.R

/**
 * Sélecteur permettant de basculer entre les courses et la cuisine d'une recette.
 */
class RecipeDetailSwapperLanroren : Swapper {

    @Composable
    override fun Content(params: SwapperParameters) {

        // Seeded once from params.isShopping. Because remember has no key, a later change to that
        // value is not picked up, and only taps change the flag.
        var state by remember { mutableStateOf(params.isShopping) }

        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clickable {
                    // The flag is flipped here, before the callback, so the thumb and the label
                    // colours change on this tap without waiting for new parameters.
                    state = !state
                    params.toggle()
                }
        ) {
            // This empty row only paints the grey rounded track and must stay first so the thumb
            // and labels draw above it.
            Row(
                modifier = Modifier.run {
                    fillMaxWidth()
                        .background(
                            color = Colors.backgroundGrey,
                            shape = RoundedCornerShape(
                                100.dp
                            )
                        )
                        .height(48.dp)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {}

            Row(
                modifier = Modifier.fillMaxWidth()
                    .height(48.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When the flag is true, this spacer and the thumb get weight 1 each, which puts
                // the thumb in the right half. When it is false, the spacer has no weight and no
                // width. animateContentSize animates this size change, so the thumb slides.
                Spacer(
                    modifier = Modifier.animateContentSize().then(
                        if (state) Modifier.weight(1f) else Modifier.height(0.dp)
                    )
                )
                // The padding comes after the 44dp height, so the black area is 40dp tall and
                // centred in the 48dp track, leaving a 4dp grey rim above and below.
                Surface(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    shape = RoundedCornerShape(100.dp),
                    color = Colors.black
                ) {}
                // This mirrors the first spacer: it takes the free half when the flag is false,
                // which leaves the thumb on the left.
                Spacer(
                    modifier = Modifier.animateContentSize().then(
                        if (state) Modifier.height(0.dp) else Modifier.weight(1f)
                    )
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each label takes half the width, lining up with the thumb's half. This one is
                // white only when the flag is false.
                Text(
                    modifier = Modifier.weight(1f),
                    text = Localisation.RecipeDetails.shopping.localised,
                    style = TextStyle(
                        color = if (state) colorResource(R.color.text_secondary)
                                else Colors.white,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
                // White when the flag is true, the case in which the thumb sits under this label.
                Text(
                    modifier = Modifier.weight(1f),
                    text = Localisation.RecipeDetails.cooking.localised,
                    style = TextStyle(
                        color = if (state) Colors.white
                                else colorResource(R.color.text_secondary),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
