/*
 * Default title view for the recipes page success state: stacks the title above an optional
 * subtitle inside 8 dp padding, both in black, with only the title using the bold subtitle style.
 */
package com.pelnelor.sdk.components.baseComponent.recipesPage.success.title

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

class RecipesPageSuccessTitleImp : RecipesPageSuccessTitle {

    @Composable
    override fun Content(params: RecipesPageSuccessTitleParameters) =
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = params.title,
                color = Colors.black,
                style = Typography.subtitleBold
            )
            // A null subtitle emits nothing, so the column holds the title alone with no extra 4
            // dp gap below it.
            params.subtitle?.let { subtitle ->
                Text(
                    text = subtitle,
                    color = Colors.black,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
}
