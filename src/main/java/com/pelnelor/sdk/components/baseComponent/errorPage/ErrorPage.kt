/*
 * Defines the contract for a composable that draws an error page from ErrorPageParameters.
 */
package com.pelnelor.sdk.components.baseComponent.errorPage

import androidx.compose.runtime.Composable

public interface ErrorPage {
    @Composable
    public fun Content(params: ErrorPageParameters)
}
