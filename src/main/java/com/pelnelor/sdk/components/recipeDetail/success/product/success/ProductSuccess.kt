/*
 * Contract for a replaceable view that renders product success content from
 * ProductSuccessParameters.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product.success

import androidx.compose.runtime.Composable

interface ProductSuccess {

    @Composable
    fun Content(
        parameters: ProductSuccessParameters,
    )
}
