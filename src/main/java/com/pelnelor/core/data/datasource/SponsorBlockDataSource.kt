/*
 * Contract for loading every sponsor block of one sponsor id as a non-null list.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.model.SponsorBlock

interface SponsorBlockDataSource {
    suspend fun getSponsorBlocksBySponsorId(sponsorId: String): List<SponsorBlock>
}
