/*
 * Contract for loading the sponsor blocks that belong to one sponsor ID.
 */
package com.pelnelor.core.data.repository

import com.pelnelor.core.model.SponsorBlock

interface SponsorBlockRepository {
    suspend fun getSponsorBlocksBySponsorId(
        sponsorId: String
    ): List<SponsorBlock>
}
