/*
 * Composable function object that draws the item selector's loading view configured in TemplateDI.
 */
package com.pelnelor.sdk.components.itemSelector

import androidx.compose.runtime.Composable
import com.pelnelor.sdk.di.TemplateDI

object ItemSelectorLoadingLambda: @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TemplateDI.itemSelector.loading.view.Content()
    }
}
