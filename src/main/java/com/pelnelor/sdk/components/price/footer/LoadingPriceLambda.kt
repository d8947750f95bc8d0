package com.pelnelor.sdk.components.price.footer

import androidx.compose.runtime.Composable

import com.pelnelor.sdk.di.TemplateDI

/**
 * Composable lambda displaying the configured loading view of the footer price.
 */
internal val LoadingPriceLambda: @Composable () -> Unit = {
    TemplateDI.price.footerPrice.loading.view.Content()
}
