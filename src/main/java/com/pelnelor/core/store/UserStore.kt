package com.pelnelor.core.store

import com.pelnelor.core.model.Authorization
import kotlinx.coroutines.flow.StateFlow

/**
 * Who the user is for the recipes API, and what the host allows for them.
 */
interface UserStore {
    val state: StateFlow<UserState>
    var sessionId: String?
    var enableLike: Boolean
    var profilingAllowed: Boolean

    fun refreshUser(userId: String?, authorization: Authorization)
    fun refreshToken(token: String)
    fun sameSession(sessionId: String): Boolean
    fun ProfilingForbiden(): Boolean
    fun getAndIncreaseMealPlannerUsesCount(): Int
}
