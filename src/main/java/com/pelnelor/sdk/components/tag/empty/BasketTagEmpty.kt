/*
 * Contract for the composable drawn in the basket tag's empty state.
 */
package com.pelnelor.sdk.components.tag.empty

import androidx.compose.runtime.Composable

interface BasketTagEmpty {
    /**
     * Empty view composable
     */
    @Composable
    fun Content()
}
