/*
 * Renders one full-width rounded button whose colours and label switch on inCart, while the click
 * handler stays the same.
 */
package com.pelnelor.sdk.components.recipeCard.success

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

/**
 * Card button: "add" on primary when the recipe is not in the cart, "see details" outlined when it
 * is. Either way a tap calls onClick.
 */
@Composable
fun RecipeCardCTAView(inCart: Boolean, onClick: () -> Unit) {
    // An outlined button with a primary border is used in both states. Only the background
    // changes: white when the recipe is in the cart, primary otherwise.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        shape = RoundedCornerShape(50),
        border = BorderStroke(1.dp, Colors.primary),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = if (inCart) Colors.white else Colors.primary
        )
    ) {
        // Label and text colour follow the same inCart test as the background. That gives primary
        // text on white, or white text on primary, so the text always contrasts with the fill.
        Text(
            text = if (inCart) Localisation.Recipe.showDetails.localised else Localisation.Recipe.add.localised,
            color = if (inCart) Colors.primary else Colors.white,
            style = Typography.bodySmallBold
        )
    }
}
