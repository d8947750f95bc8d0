/*
 * Default error page: a full-screen column centres the error message above an outlined button that
 * runs the caller's action, with texts and action all taken from ErrorPageParameters.
 */
package com.pelnelor.sdk.components.baseComponent.errorPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

public class ErrorPageImp : ErrorPage {

    @Composable
    override fun Content(params: ErrorPageParameters) {
        // Filling the whole screen is what gives the Center arrangement room to place the content
        // in the vertical middle.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = params.errorText,
                style = Typography.subtitle
            )
            // Fixed 10 dp gap between the message and the button.
            Spacer(modifier = Modifier.size(10.dp))
            // The caller's lambda is passed straight through, so with the default empty action the
            // button does nothing.
            OutlinedButton(onClick = params.action) {
                // The label is tinted with the theme's primary colour, while the message above
                // sets no explicit colour.
                Text(
                    text = params.actionText,
                    color = Colors.primary,
                    style = Typography.body
                )
            }
        }
    }
}
