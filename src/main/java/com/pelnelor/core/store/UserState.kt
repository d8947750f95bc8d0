package com.pelnelor.core.store

import com.pelnelor.core.base.mvi.State
import com.pelnelor.core.model.Authorization

/**
 * [userId] holds the user id, or the token when [authorization] is [Authorization.BEARER];
 * [sessionId] is the session cookie the API gave.
 */
data class UserState(
    val userId: String? = null,
    val authorization: Authorization = Authorization.USER_ID,
    val sessionId: String? = null,
    val enableLike: Boolean = false,
    val profilingAllowed: Boolean = true,
) : State
