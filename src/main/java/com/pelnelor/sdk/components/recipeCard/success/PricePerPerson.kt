/*
 * Stacks a formatted per-serving price above a localised per-guest caption.
 */
package com.pelnelor.sdk.components.recipeCard.success

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.sdk.components.price.formatPrice

/**
 * The price of one serving, with the per-guest caption below.
 */
@Composable
fun PricePerPerson(pricePerServe: Double) {
    Column {
        // formatPrice gives currency text in the default locale. The amount is shown exactly as
        // passed, with no division by guests here.
        Text(text = formatPrice(pricePerServe), style = Typography.subtitleBold, color = Colors.primary)
        Text(text = Localisation.Price.perGuest.localised, style = Typography.overLine, color = Colors.grey)
    }
}
