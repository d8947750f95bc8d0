/*
 * Holds a state and reason payload that Gson fills from the JSON keys state, reason, code and
 * message_number. errorCode has no annotation, so Gson matches it by its own name.
 */
package com.lanroren.catalogue.datamodel.auth

import com.google.gson.annotations.SerializedName

data class StateReason (

    @SerializedName("state") val state: String? = null,
    @SerializedName("reason") var reason: String = "",
    @SerializedName("code") var code: String? = null,
    @SerializedName("message_number") var messageNumber: String? = null,
    var errorCode: String? = null
) {

    /**
     * Stores the number as decimal text, so 401 becomes "401".
     */
    fun setErrorCode(errorCode: Int) {
        this.errorCode = errorCode.toString()
    }

    fun setErrorReason(errorMessage: String) {
        this.reason = errorMessage
    }

    /**
     * A null field prints as null inside its quotes.
     */
    override fun toString(): String {
        return "StateReason{" +
                "state='" + state + '\''.toString() +
                ", reason='" + reason + '\''.toString() +
                ", errorCode='" + errorCode + '\''.toString() +
                ", code='" + code + '\''.toString() +
                ", message_number='" + messageNumber + '\''.toString() +
                '}'.toString()
    }
}
