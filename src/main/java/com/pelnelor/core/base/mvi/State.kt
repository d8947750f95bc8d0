package com.pelnelor.core.base.mvi

/**
 * State is the complete screen representation.
 */
interface State
