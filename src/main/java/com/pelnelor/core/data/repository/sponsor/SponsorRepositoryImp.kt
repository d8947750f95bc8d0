/*
 * Looks up sponsors by passing each call straight to the injected SponsorDataSource, with no
 * caching or mapping.
 */
package com.pelnelor.core.data.repository.sponsor

import com.pelnelor.core.data.datasource.SponsorDataSource
import com.pelnelor.core.model.Sponsor

class SponsorRepositoryImp(
    private val sponsorDataSource: SponsorDataSource
) : SponsorRepository {
    override suspend fun getSponsorById(sponsorId: String) =
        sponsorDataSource.getSponsorById(sponsorId)
}
