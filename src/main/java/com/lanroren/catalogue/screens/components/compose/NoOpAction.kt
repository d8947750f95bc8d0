/*
 * An empty callback, used as CircularProgressBar's default onFinished.
 */
package com.lanroren.catalogue.screens.components.compose

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
