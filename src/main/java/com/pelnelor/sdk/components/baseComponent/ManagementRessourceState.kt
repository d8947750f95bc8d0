/*
 * Shows one view per BasicUiState inside a centred Column. Success shows its data through
 * successView. Empty, Error and Loading show the caller's lambda, or the shared Empty, Error or
 * Loading composable when that lambda is null.
 */
package com.pelnelor.sdk.components.baseComponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.kmm_miam_sdk.android.ui.components.states.Empty
import com.pelnelor.kmm_miam_sdk.android.ui.components.states.Error
import com.pelnelor.kmm_miam_sdk.android.ui.components.states.Loading

@Composable
fun <T> ManagementResourceState(
    resourceState: BasicUiState<out T>,
    successView: @Composable (data: T) -> Unit,
    loadingView: @Composable (() -> Unit)? = null,
    emptyView: @Composable (() -> Unit)? = null,
    errorView: @Composable (() -> Unit)? = null,
    idleView: @Composable (() -> Unit)? = {}
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (resourceState) {
            is BasicUiState.Empty -> {
                emptyView?.let { it() } ?: Empty()
            }
            is BasicUiState.Error -> {
                errorView?.let { it() } ?: Error { }
            }
            BasicUiState.Loading -> {
                loadingView?.let { it() } ?: Loading()
            }
            BasicUiState.Idle -> {
                // Idle has no built-in fallback, so a null idleView draws nothing, and the default
                // empty lambda also draws nothing.
                idleView?.invoke()
            }
            is BasicUiState.Success -> {
                // The cast to T is unchecked under type erasure, so a wrong type shows up only
                // where successView uses the value.
                successView(resourceState.data as T)
            }
        }
    }
}
