package com.pelnelor.core.base.mvi

/**
 * A basic generic sealed class representing common UI states.
 * Can be used for any data type.
 */
sealed class BasicUiState<out T> {
    /**
     * The Nothing type and covariant T let these objects fit any BasicUiState<T>.
     */
    object Idle : BasicUiState<Nothing>()
    object Loading : BasicUiState<Nothing>()
    object Empty : BasicUiState<Nothing>()
    data class Success<T>(val data: T) : BasicUiState<T>()
    data class Error(val message: String? = null) : BasicUiState<Nothing>()
}
