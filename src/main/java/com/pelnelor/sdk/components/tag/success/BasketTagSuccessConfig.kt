package com.pelnelor.sdk.components.tag.success

/**
 * Configuration used for displaying a successful load of the Tag Component.
 *
 */
data class BasketTagSuccessConfig(
    val view: BasketTagSuccess = BasketTagSuccessImp()
)
