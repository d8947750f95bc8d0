package com.pelnelor.sdk.components.baseComponent.emptyPage

import androidx.compose.runtime.Composable

/**
 * [EmptyPage] interface for display an empty page when the content is empty
 */
interface EmptyPage {
    /**
     * Implementations draw the whole empty state from params alone.
     */
    @Composable
    fun Content(params: EmptyPageParameters)
}
