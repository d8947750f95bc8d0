/*
 * Bundles what a filter-success view needs: the difficulty, cost and time option lists, a change
 * callback for each list, callbacks to clear the filters, close the dialog and apply, and the
 * result count.
 */
package com.pelnelor.sdk.components.baseComponent.filter.success

import com.pelnelor.core.model.CatalogFilterOptions

data class FilterSuccessParameters(
    val difficulties: List<CatalogFilterOptions>,
    val costs: List<CatalogFilterOptions>,
    val times: List<CatalogFilterOptions>,
    val onCostFilterChanged: (CatalogFilterOptions) -> Unit,
    val onTimeFilterChanged: (CatalogFilterOptions) -> Unit,
    val onDifficultyChanged: (CatalogFilterOptions) -> Unit,
    val clearFilter: () -> Unit,
    val closeDialog: () -> Unit,
    val applyAndGo: () -> Unit,
    val numberOfResult: Int
)
