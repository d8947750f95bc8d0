/*
 * Shows a small badge marking a recipe as in the cart: a white cart icon on a strip in the primary
 * colour. It takes no parameters and holds no state, so it draws the same badge every time.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

@Composable
private fun InCartIconRowContent() {
    // Background comes before padding, so the primary colour also fills the 12 dp side and 8 dp
    // top and bottom margins. spacedBy(8.dp) only has an effect once the row has more than one
    // child.
    Row(
        modifier = Modifier
            .background(Colors.primary)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unlike the delete icon, this one has a description, so screen readers announce it.
        Image(
            painter = painterResource(Image.cart),
            contentDescription = "recipe is in cart icon",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(Colors.white)
        )
    }
}
