/*
 * Checks mentor codes against the remote API and keeps the last successful answer in memory.
 * validateMentorCode returns that answer when the same code is asked for again within the
 * strategy's validity window. Otherwise it calls validateMentorCodeFromApi, which stores the code,
 * its result and a fresh timestamp together. HTTP errors become an Invalid result that carries the
 * server's reason, and other exceptions propagate to the caller.
 */
package com.lanroren.catalogue.business.data.repository.domain.mentoring

import com.lanroren.catalogue.datamodel.mentoring.MentorCodeError
import com.lanroren.catalogue.datamodel.mentoring.MentorCodeInfos
import com.lanroren.catalogue.datamodel.mentoring.MentorCodeValidity
import com.lanroren.catalogue.datamodel.mentoring.TestMentorRequest
import com.lanroren.catalogue.datamodel.mentoring.parse
import com.lanroren.catalogue.network.services.LanrorenAPIService

import retrofit2.HttpException

class MentoringRepositoryImpl(
    private val lanrorenAPIService: LanrorenAPIService,
    private val mentorCodeInfosCacheStrategy: MentorCodeInfosCacheStrategy
) : MentoringRepository {

    /**
     * Single-entry cache: these two fields hold the last accepted code and its result, and they
     * are written only together, on success.
     */
    private var cacheMentorCodeInfos: MentorCodeInfos? = null
    private var cacheMentorCode: String? = null

    override suspend fun validateMentorCode(mentorCode: String): MentorCodeInfos {
        var mentorCodeInfos = cacheMentorCodeInfos
        // Any one of three misses forces a network call: a different code, nothing cached, or the
        // strategy reporting the entry as expired.
        if (cacheMentorCode != mentorCode || mentorCodeInfos == null || !mentorCodeInfosCacheStrategy.isDataValid()) {
            mentorCodeInfos = validateMentorCodeFromApi(mentorCode)
        }

        return mentorCodeInfos
    }

    private suspend fun validateMentorCodeFromApi(mentorCode: String): MentorCodeInfos {
        return try {
            val res = lanrorenAPIService.isMentoringCodeValid(
                TestMentorRequest(mentorCode)
            )
            // Only Valid results are cached. Invalid ones are returned without touching the cache,
            // so the next call for that code goes to the API again.
            MentorCodeInfos(MentorCodeValidity.Valid, res.firstName).also {
                cacheMentorCode = mentorCode
                cacheMentorCodeInfos = it
                mentorCodeInfosCacheStrategy.dataIsSet()
            }
        } catch (exception: Exception) {
            // Rethrowing non-HTTP exceptions keeps network failures and coroutine cancellation
            // visible to the caller.
            when (exception) {
                is HttpException -> {
                    // The error body is parsed as MentorCodeError, and if that yields no reason a
                    // fixed fallback message is used.
                    MentorCodeInfos(
                        MentorCodeValidity.Invalid(
                            exception.parse(MentorCodeError::class.java)?.reason ?: "Problème serveur"
                        )
                    )
                }
                else -> throw exception
            }
        }
    }
}
