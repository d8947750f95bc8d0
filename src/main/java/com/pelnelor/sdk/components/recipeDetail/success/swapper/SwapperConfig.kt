/*
 * Holds the swapper view to use, defaulting to SwapperImp.
 */
package com.pelnelor.sdk.components.recipeDetail.success.swapper

class SwapperConfig(
    val view: Swapper = SwapperImp(),
)
