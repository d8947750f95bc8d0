package com.pelnelor.core.base.mvi

/**
 * Marker interface for UI side effects.
 * Side effects are one-time events.
 */
interface UiEffect
