/*
 * An empty callback, used as LanrorenBadge's default onClick handler.
 */
package com.lanroren.catalogue.screens.components.compose

internal object NoOpBadgeClick : () -> Unit {
    override fun invoke() {}
}
