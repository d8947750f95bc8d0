/*
 * An empty callback, used as CircularProgressBar's default onClick handler.
 */
package com.lanroren.catalogue.screens.components.compose

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
