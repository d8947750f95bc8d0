/*
 * A mutable builder whose view must be assigned before build() wraps it in a FilterSuccessConfig.
 */
package com.pelnelor.sdk.components.baseComponent.filter.success

class FilterSuccessConfigBuilder {
    lateinit var view: FilterSuccess

    /**
     * Calling this while view is unset throws UninitializedPropertyAccessException, because the
     * config's default view is not applied here.
     */
    @PublishedApi
    internal fun build() =
        FilterSuccessConfig(
            view = view
        )
}
