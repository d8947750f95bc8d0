/*
 * Contract for a filter-success view: one composable drawn from the given parameters.
 */
package com.pelnelor.sdk.components.baseComponent.filter.success

import androidx.compose.runtime.Composable

interface FilterSuccess {
    @Composable
    fun Content(parameters: FilterSuccessParameters)
}
