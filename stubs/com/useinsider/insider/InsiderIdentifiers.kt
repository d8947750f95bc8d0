// Stand-in for the Insider SDK's login identifiers (com.useinsider.insider.InsiderIdentifiers).
package com.useinsider.insider

/**
 * Only keeps identifiers in a map for toString.
 */
class InsiderIdentifiers {
    private val identifiers = LinkedHashMap<String, String?>()

    fun addEmail(email: String?) {
        identifiers["email"] = email
    }

    fun addPhoneNumber(phoneNumber: String?) {
        identifiers["phone_number"] = phoneNumber
    }

    fun addUserID(userId: String?) {
        identifiers["uuid"] = userId
    }

    override fun toString() = identifiers.toString()
}
