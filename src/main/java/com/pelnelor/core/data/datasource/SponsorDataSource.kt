/*
 * Contract for loading one sponsor by its identifier in a suspending call.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.model.Sponsor

interface SponsorDataSource {
    suspend fun getSponsorById(sponsorId: String): Sponsor
}
