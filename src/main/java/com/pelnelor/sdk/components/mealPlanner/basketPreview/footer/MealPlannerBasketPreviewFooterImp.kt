/*
 * Draws the default footer as a white, padded row holding one full-width button with a
 * primary-coloured rounded outline and the localised finalize label. A tap calls confirmAction
 * from the parameters only while isProcessing is false. Each recomposition reads the current
 * params, so tapping again once processing has finished works without any extra state.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.footer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

class MealPlannerBasketPreviewFooterImp() : MealPlannerBasketPreviewFooter {
    @Composable
    override fun Content(params: MealPlannerBasketPreviewFooterParameters) {
        Row(
            modifier = Modifier.background(Colors.white).padding(8.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // The border and the click handler sit on the same Box, so the whole outlined area is
            // the tap target. The click stays enabled during processing; the tap just does nothing
            // then.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(BorderStroke(1.dp, Colors.primary), RoundedCornerShape(8.dp))
                    .clickable { if (!params.isProcessing) params.confirmAction() }
            ) {
                // The text fills the Box width and is centre-aligned, so the label stays centred
                // whatever its length.
                Text(
                    text = Localisation.Budget.mealPlannerFinalize.localised,
                    modifier = Modifier.padding(8.dp).fillMaxWidth(),
                    color = Colors.primary,
                    textAlign = TextAlign.Center,
                    style = Typography.bodyBold
                )

            }
        }
    }

}
