/*
 * Draws the empty search state as a padded, horizontally centered column. A bold, full-width
 * message comes first, then an illustration, then a smaller grey message. Both texts come from the
 * budget localisation's search-failure entry.
 */
package com.pelnelor.sdk.components.mealPlanner.search.empty

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

class MealPlannerSearchEmptyImp : MealPlannerSearchEmpty {

    @Composable
    override fun Content(mealPlannerSearchEmptyParameters : MealPlannerSearchEmptyParameters) {
        // The 16dp padding applies on every side, and the horizontal centering only moves children
        // narrower than the column.
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // fillMaxWidth makes this text span the column, so the column's centering does not
            // position it.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = Localisation.Budget.mealPlannerSearchFailed.localised,
                style = Typography.bodyBold
            )

            // The 8dp spacers above and below the image separate it from both texts.
            Spacer(modifier = Modifier.height(8.dp))
            // The image height is fixed at 250dp. A null content description makes accessibility
            // services skip this decorative image.
            Image(
                modifier = Modifier.height(250.dp),
                painter = painterResource(Image.miamEmpty),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(8.dp))

            // This text does not fill the width, so the column centers it.
            Text(
                text = Localisation.Budget.mealPlannerSearchFailed.localised,
                color = Colors.grey_0d7,
                style = Typography.bodySmall
            )
        }
    }
}
