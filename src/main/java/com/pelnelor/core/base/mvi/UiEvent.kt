package com.pelnelor.core.base.mvi

/**
 * Marker interface for UI events.
 * Events represent user actions or system events that can trigger state changes.
 */
interface UiEvent
