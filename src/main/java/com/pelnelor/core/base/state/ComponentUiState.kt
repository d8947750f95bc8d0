package com.pelnelor.core.base.state

/**
 * State of a component: its loading phases, and the product actions it is locked on.
 */
enum class ComponentUiState {
    IDLE,
    LOADING,
    SUCCESS,
    EMPTY,
    ERROR,
    LOCKED,
    ADD_PRODUCT,
    UPDATE_PRODUCT,
    IGNORE
}
