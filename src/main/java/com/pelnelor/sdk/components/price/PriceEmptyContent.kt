/*
 * Composable function object that draws whatever view is registered for the empty price state in
 * TemplateDI, so swapping that template changes the output without touching callers.
 */
package com.pelnelor.sdk.components.price

import androidx.compose.runtime.Composable
import com.pelnelor.sdk.di.TemplateDI

/**
 * Renders the configured empty price template.
 */
public class PriceEmptyContent :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The template is looked up on every invocation, so it follows the TemplateDI value
        // current at composition.
        TemplateDI.price.emptyPrice.view.Content()
    }

    public companion object {
        /**
         * Default instance.
         */
        public val instance: PriceEmptyContent = PriceEmptyContent()
    }

}
