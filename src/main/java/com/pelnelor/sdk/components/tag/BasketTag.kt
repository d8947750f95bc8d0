package com.pelnelor.sdk.components.tag

import androidx.compose.runtime.Composable
import com.pelnelor.sdk.di.TemplateDI

// Shows the configured loading view
internal val lambda1: @Composable () -> Unit = {
    TemplateDI.basketTag.loading.view.Content()
}

// Shows the configured empty view
internal val lambda2: @Composable () -> Unit = {
    TemplateDI.basketTag.empty.view.Content()
}
