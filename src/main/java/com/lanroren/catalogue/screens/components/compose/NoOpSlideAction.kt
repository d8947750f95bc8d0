/*
 * An empty callback, passed as the gauge's onClick in the preview.
 */
package com.lanroren.catalogue.screens.components.compose

internal object NoOpSlideAction : () -> Unit {
    override fun invoke() {}
}
