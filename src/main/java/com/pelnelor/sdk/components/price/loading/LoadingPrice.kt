/*
 * Single-method composable contract, usable as a lambda, for drawing a loading price placeholder.
 */
package com.pelnelor.sdk.components.price.loading

import androidx.compose.runtime.Composable

fun interface LoadingPrice {
    @Composable
    fun Content()
}
