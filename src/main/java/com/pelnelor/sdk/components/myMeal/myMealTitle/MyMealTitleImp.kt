/*
 * Draws the basket's meal count as one localised bold black line across the full width.
 */
package com.pelnelor.sdk.components.myMeal.myMealTitle

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

/**
 * Shows how many meals are in the basket, e.g. "3 meals in your basket".
 */
class MyMealTitleImp : MyMealTitle {
    @Composable
    override fun Content(params: MyMealTitleParameters) {
        // The localisation function builds the sentence from params.recipeCount. The 16 dp padding
        // comes after fillMaxWidth, so it insets the text on all four sides within the full width.
        Text(
            text = Localisation.MyMeals.mealsInBasket(params.recipeCount).localised,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            style = Typography.subtitleBold,
            color = Colors.black
        )
    }
}
