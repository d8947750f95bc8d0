/*
 * Pairs an optional user id with its authorization for the user store.
 */
package com.pelnelor.core.usecase.user

import com.pelnelor.core.model.Authorization

data class UserAuthInfo(
    val userId: String?,
    val authorization: Authorization
)
