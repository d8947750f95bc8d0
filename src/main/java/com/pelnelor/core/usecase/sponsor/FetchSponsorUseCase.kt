/*
 * Looks up one sponsor by id without blocking the caller and returns a Deferred that resolves to
 * the sponsor or null.
 */
package com.pelnelor.core.usecase.sponsor

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.sponsor.SponsorRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.model.Sponsor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

internal class FetchSponsorUseCase (
    private val sponsorRepository: SponsorRepository = MiamDI.sponsorRepository
) : ParameterisedUseCase<String, Deferred<Sponsor?>>, CoroutineScope by MainScope() {
    /**
     * Each call starts a new coroutine in the delegated MainScope, and a repository exception is
     * rethrown on await.
     */
    override fun invoke(input: String): Deferred<Sponsor?> = async { sponsorRepository.getSponsorById(input) }
}
