// Stand-in for the Insider SDK's current-user profile (reached through Insider.Instance.currentUser).
// Attributes are kept in memory until logout.
package com.useinsider.insider

import java.util.Date

/**
 * Only keeps attributes in memory under synchronized access; login just logs identifiers with
 * attributes, and logout clears attributes and logs.
 */
class InsiderUser internal constructor() {
    private val attributes = LinkedHashMap<String, Any?>()

    fun setName(name: String?) = set("name", name)

    fun setSurname(surname: String?) = set("surname", surname)

    fun setAge(age: Int) = set("age", age)

    fun setBirthday(birthday: Date) = set("birthday", birthday)

    fun setLanguage(language: String) = set("language", language)

    fun setEmailOptin(optin: Boolean) = set("email_optin", optin)

    fun setPushOptin(optin: Boolean) = set("push_optin", optin)

    fun setSMSOptin(optin: Boolean) = set("sms_optin", optin)

    fun setLocationOptin(optin: Boolean) = set("location_optin", optin)

    fun setCustomAttributeWithString(key: String, value: String?) = set(key, value)

    fun setCustomAttributeWithInt(key: String, value: Int) = set(key, value)

    fun setCustomAttributeWithArray(key: String, value: Array<out String?>) = set(key, value.toList())

    @Synchronized
    fun login(identifiers: InsiderIdentifiers) {
        Insider.Instance.log("login $identifiers with $attributes")
    }

    @Synchronized
    fun logout() {
        attributes.clear()
        Insider.Instance.log("logout")
    }

    @Synchronized
    private fun set(key: String, value: Any?) {
        attributes[key] = value
    }
}
