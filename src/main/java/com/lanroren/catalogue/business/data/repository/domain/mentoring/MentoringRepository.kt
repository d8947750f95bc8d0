/*
 * Suspending entry point that checks a mentor code and returns its validity information.
 */
package com.lanroren.catalogue.business.data.repository.domain.mentoring

import com.lanroren.catalogue.datamodel.mentoring.MentorCodeInfos

interface MentoringRepository {
    suspend fun validateMentorCode(mentorCode: String): MentorCodeInfos
}
