/*
 * Contract for looking up a sponsor by id, which may yield null.
 */
package com.pelnelor.core.data.repository.sponsor

import com.pelnelor.core.model.Sponsor

interface SponsorRepository {

    suspend fun getSponsorById(sponsorId: String): Sponsor?
}
