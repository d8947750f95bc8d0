/*
 * Holds the user in one MutableStateFlow and rewrites it by copy, so each setter changes one field
 * and collectors see a new state. refreshUser drops the session when the user id changes, stores
 * the id and authorization, then tells the user notifier. The meal-planner use counter lives in
 * user preferences, not in the state.
 */
package com.pelnelor.core.store

import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.model.Authorization
import com.pelnelor.core.notifier.user.UserNotification
import kotlinx.coroutines.flow.MutableStateFlow

class UserStoreImpl : UserStore {
    override val state = MutableStateFlow(UserState())

    override var sessionId: String?
        get() = state.value.sessionId
        set(value) {
            state.value = state.value.copy(sessionId = value)
        }

    override var enableLike: Boolean
        get() = state.value.enableLike
        set(value) {
            state.value = state.value.copy(enableLike = value)
        }

    override var profilingAllowed: Boolean
        get() = state.value.profilingAllowed
        set(value) {
            state.value = state.value.copy(profilingAllowed = value)
        }

    /**
     * A new user starts a new session; an empty id disconnects the user.
     */
    override fun refreshUser(userId: String?, authorization: Authorization) {
        // Compared before the id is replaced, so calling again with the same id keeps its session.
        if (userId != state.value.userId) {
            state.value = state.value.copy(sessionId = null)
        }
        state.value = state.value.copy(userId = userId, authorization = authorization)
        // Pushed on every call, even when the user did not change; a null or empty id gives
        // UserDisconnected.
        MiamDI.userNotifier.push(
            if (userId.isNullOrEmpty()) UserNotification.UserDisconnected else UserNotification.UserConnected
        )
    }

    override fun refreshToken(token: String) {
        refreshUser(token, Authorization.BEARER)
    }

    override fun sameSession(sessionId: String): Boolean = state.value.sessionId == sessionId

    override fun ProfilingForbiden(): Boolean = !state.value.profilingAllowed

    override fun getAndIncreaseMealPlannerUsesCount(): Int {
        // Returns the count before the increment: the first call returns 0 and stores 1.
        val count = MiamDI.userPreferences.getIntOrNull(MEAL_PLANNER_USES_KEY) ?: 0
        MiamDI.userPreferences.putInt(MEAL_PLANNER_USES_KEY, count + 1)
        return count
    }

    private companion object {
        const val MEAL_PLANNER_USES_KEY = "meal_planner_uses_count"
    }
}
