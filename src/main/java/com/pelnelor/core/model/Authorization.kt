package com.pelnelor.core.model

/**
 * Gives each authorization kind the literal string it stands for.
 */
enum class Authorization( val value : String) {
    BEARER("Bearer"),
    USER_ID("user_id")
}
