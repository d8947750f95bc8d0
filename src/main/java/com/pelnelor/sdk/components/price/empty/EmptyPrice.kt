package com.pelnelor.sdk.components.price.empty

import androidx.compose.runtime.Composable

/**
 * Interface to implement to customize the empty price view.
 * By default, an instance of [EmptyPriceImp] is used.
 */
interface EmptyPrice {
    /**
     * Composable, so it must be called from another composable function.
     */
    @Composable
    fun Content()
}
