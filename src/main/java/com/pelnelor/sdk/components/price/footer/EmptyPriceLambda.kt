package com.pelnelor.sdk.components.price.footer

import androidx.compose.runtime.Composable

import com.pelnelor.sdk.di.TemplateDI

/**
 * Composable lambda displaying the configured empty view of the footer price.
 */
internal val EmptyPriceLambda: @Composable () -> Unit = {
    TemplateDI.price.footerPrice.empty.view.Content()
}
