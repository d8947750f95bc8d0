/*
 * Default Loader: a full-screen white column that centres a localised loading label above a
 * circular progress indicator in the primary colour. The params argument is not read.
 */
package com.pelnelor.sdk.components.baseComponent.loader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

internal class LoaderImp: Loader {
    @Composable
    override fun Content(params: LoaderParameters) {
        // fillMaxSize with the white background makes the loader cover the whole area its parent
        // gives it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Colors.white),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The label is looked up from Localisation.Catalog rather than hard-coded.
            Text(
                text = Localisation.Catalog.loadingText.localised,
                modifier = Modifier.padding(8.dp),
                style = Typography.subtitleBold
            )
            // No progress value is passed, so the indicator is indeterminate and spins until it
            // leaves composition.
            CircularProgressIndicator(
                color = Colors.primary
            )
        }
    }
}
