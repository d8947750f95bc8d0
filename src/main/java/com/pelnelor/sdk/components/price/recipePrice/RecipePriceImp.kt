package com.pelnelor.sdk.components.price.recipePrice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.sdk.components.price.formatPrice

/**
 * This class represents the UI component for displaying the price of a recipe.
 *
 * It implements the RecipePrice interface and provides a @Composable function for building the UI component.
 * The price is formatted using the `formatPrice` function.
 *
 * Additional info:
 *
 *  - This class should be used as default value for the view config field for RecipePriceConfig
 *  - This class is responsible for the UI representation of the price of the recipe, followed by a per-guest label.
 *  - The price is formatted using the `formatPrice` function.
 *  -The `Content` function that is responsible for representing the price component
 *
 * @property Content The implementation of the method that builds the recipe price item using RecipePriceParameters.
 * @see RecipePrice
 * @see RecipePriceParameters
 * @see Text
 * @see Column
 * @see Row
 */
public class RecipePriceImp : RecipePrice {
    @Composable
    override fun Content(params: RecipePriceParameters) {
        // Centering covers both children: the price Row and the label.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the price sits in this Row; items added here stay beside it, above the label.
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                // Displays params.price as given; no per-guest calculation happens here, despite
                // the label below.
                Text(
                    text = params.price.formatPrice(),
                    color = Colors.black,
                    style = Typography.subtitleBold
                )
            }
            // The label sits outside the Row, so the Column stacks it below the price and centres
            // it horizontally.
            Text(
                text = Localisation.Price.perGuest.localised,
                color = Colors.grey,
                style = Typography.bodySmall
            )
        }
    }
}
