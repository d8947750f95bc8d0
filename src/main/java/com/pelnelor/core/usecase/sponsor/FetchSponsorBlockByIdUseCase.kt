/*
 * Starts an asynchronous lookup of the sponsor blocks for a sponsor id and returns the pending
 * result as a Deferred. The lookup runs in a MainScope that this class delegates to.
 */
package com.pelnelor.core.usecase.sponsor

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.SponsorBlockRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.SponsorBlock
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

internal class FetchSponsorBlockByIdUseCase(
    private val sponsorBlockRepository: SponsorBlockRepository = MiamDI.sponsorBlockRepository
) : ParameterisedUseCase<String, Deferred<List<SponsorBlock>>>, CoroutineScope by MainScope() {
    /**
     * Writes the exception to the error log under this use case's name.
     */
    private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in FetchSponsorBlockByIdUseCase $exception")
    }
    /**
     * Each call starts a new coroutine, and the caller decides when to await the list.
     */
    override fun invoke(input: String): Deferred<List<SponsorBlock>> = async(coroutineHandler) {
        sponsorBlockRepository.getSponsorBlocksBySponsorId(input)
    }
}
