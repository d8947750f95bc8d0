/*
 * Holds the filter-success view to use, which defaults to FilterSuccessImp when none is passed.
 */
package com.pelnelor.sdk.components.baseComponent.filter.success

data class FilterSuccessConfig(
    val view: FilterSuccess = FilterSuccessImp()
)
