/*
 * Supplies a shared composable that draws the localized see-all label in the primary colour and
 * small semibold style.
 */
package com.lanroren.catalogue.screens.recipe

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanroren.catalogue.R
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

object SeeAllTextLambda {
    /**
     * Created once with the object, so every caller reuses one lambda.
     */
    val instance: @Composable () -> Unit = {
        Text(
            stringResource(R.string.miamTemplates_cta_seeAll),
            color = Colors.primary,
            style = smallTextSemiBoldStyle
        )
    }
}
