package com.pelnelor.core.base.mvi

/**
 * Marker interface for UI state.
 * State represents the complete UI representation at any point in time.
 */
interface UiState
