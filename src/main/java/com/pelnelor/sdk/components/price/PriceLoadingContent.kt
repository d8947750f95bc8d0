/*
 * Composable function object that shows the loading-state price template held in TemplateDI, with
 * one shared instance kept in its companion for callers to reuse.
 */
package com.pelnelor.sdk.components.price

import androidx.compose.runtime.Composable
import com.pelnelor.sdk.di.TemplateDI

public class PriceLoadingContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TemplateDI.price.loadingPrice.view.Content()
    }

    public companion object {
        /**
         * Default instance.
         */
        public val instance: PriceLoadingContent = PriceLoadingContent()
    }

}
