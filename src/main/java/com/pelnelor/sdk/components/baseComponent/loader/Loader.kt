/*
 * Contract for a composable loading view rendered with LoaderParameters.
 */
package com.pelnelor.sdk.components.baseComponent.loader

import androidx.compose.runtime.Composable

interface Loader {

    @Composable
    fun Content(params: LoaderParameters)
}
