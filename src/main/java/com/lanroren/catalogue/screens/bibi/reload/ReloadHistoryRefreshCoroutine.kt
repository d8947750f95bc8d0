package com.lanroren.catalogue.screens.bibi.reload

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import timber.log.Timber

class ReloadHistoryRefreshCoroutine(
    private val viewModel: FidelityReloadCardBottomSheetViewModelImpl
) {

    suspend fun refresh() {
        // Any exception from the wait or either update, other than cancellation, is logged and never reaches the caller.
        try {
            // Waits 3000 ms before refreshing.
            delay(3000L)

            viewModel.fidelityBusinessModel.reloadHistory.update(true, true)
            viewModel.fidelityBusinessModel.bibiProgress.upToDate(true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
