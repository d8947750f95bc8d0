/*
 * Suspend callback that forces a refresh on the view model, ignoring the coroutine scope it
 * receives.
 */
package com.lanroren.catalogue.screens.home

import kotlinx.coroutines.CoroutineScope

class RefreshHomeSuspendLambda(
    val viewModel: HomeActivityViewModelImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refresh(force = true)
    }
}
