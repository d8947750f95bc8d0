/*
 * Shows the localised budget-change label as one text in link style; it takes no parameters and is
 * private to this file.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.success

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

@Composable
private fun ChangeRecipeBudgetTextContent() {
    Text(text = Localisation.Budget.myBudgetChangeRecipe.localised, style = Typography.link)
}
