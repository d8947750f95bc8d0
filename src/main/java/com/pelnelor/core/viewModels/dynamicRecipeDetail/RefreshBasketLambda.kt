/*
 * Runs the basket refresh use case on the notification's basket entry, then asks the view model
 * for the product count once the returned job finishes.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetail

import com.pelnelor.core.notifier.dynamicRecipeDetail.DynamicRecipeDetailNotification
import com.pelnelor.core.usecase.dynamicRecipeDetail.RefreshBasketFromDynamicRecipeDetailUseCase

class RefreshBasketLambda(
    val notification: DynamicRecipeDetailNotification,
    val viewModel: DynamicRecipeDetailViewModel
) {
    operator fun invoke() {
        val job = RefreshBasketFromDynamicRecipeDetailUseCase().invoke(
            notification.basketEntry
        )
        val callback = RefreshBasketCompletionLambda(viewModel)
        // The callback ignores the completion cause, so the count is re-read however the job ends.
        job.invokeOnCompletion(callback)
    }
}
