/*
 * Implements SponsorBlockRepository by passing the sponsor ID straight to SponsorBlockDataSource
 * and returning its list unchanged.
 */
package com.pelnelor.core.data.repository

import com.pelnelor.core.data.datasource.SponsorBlockDataSource
import com.pelnelor.core.model.SponsorBlock

class SponsorBlockRepositoryImp(
    private val sponsorBlockDataSource: SponsorBlockDataSource
) : SponsorBlockRepository {
    override suspend fun getSponsorBlocksBySponsorId(sponsorId: String): List<SponsorBlock> {
        return sponsorBlockDataSource.getSponsorBlocksBySponsorId(sponsorId)
    }
}
