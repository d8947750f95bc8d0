/*
 * Loader that shows a progress bar centred both ways in a column filling all the available space.
 */
package com.lanroren.catalogue.screens.recipe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.lanroren.catalogue.screens.components.LanrorenProgressBar
import com.pelnelor.sdk.components.baseComponent.loader.LoaderParameters

class DefaultLoadingViewMealz : com.pelnelor.sdk.components.baseComponent.loader.Loader
{
    @Composable
    override fun Content(params: LoaderParameters)
    {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The constructor reference serves as the factory, so Compose builds the View-based
            // progress bar from the Context it supplies.
            AndroidView(::LanrorenProgressBar)
        }
    }
}
