package com.pelnelor.sdk.components.tag.loading

/**
 * Configuration used for displaying the loading state of the Tag Component.
 *
 */
data class BasketTagLoadingConfig(
    val view: BasketTagLoading = BasketTagLoadingImp()
)
