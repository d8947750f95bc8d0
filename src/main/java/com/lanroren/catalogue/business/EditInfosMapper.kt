/*
 * Builds a copy of a MeOutput with edited profile fields, where each null argument keeps the
 * stored value; a null MeOutput yields null.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.utils.toPhoneNumber

class EditInfosMapper(
    private val firstName: String?,
    private val lastName: String?,
    private val email: String?,
    private val birthdate: String?,
    private val phoneNumber: String?
) : (MeOutput?) -> MeOutput? {

    override fun invoke(meStore: MeOutput?): MeOutput? {
        meStore ?: return null

        val fName = if (firstName != null) firstName else meStore.firstName
        val lName = if (lastName != null) lastName else meStore.lastName
        val mail = if (email != null) email else meStore.email
        val birth = if (birthdate != null) birthdate else meStore.birthdate

        // The stored phone stays when the argument is null or toPhoneNumber returns null.
        val phone = phoneNumber?.toPhoneNumber() ?: meStore.phoneNumber

        return meStore.copy(
            email = mail,
            firstName = fName,
            lastName = lName,
            birthdate = birth,
            _phone = phone
        )
    }
}
