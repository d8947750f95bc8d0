/*
 * Builds a UserInput from a MeOutput's profile and maps phoneNumber to phone. password is set to
 * null, and wantFidelity keeps its false default.
 */
@file:JvmName("UserInputKt")

package com.lanroren.catalogue.datamodel.auth

import com.lanroren.catalogue.datamodel.auth.me.MeOutput

fun MeOutput.toUserInput(): UserInput {
    return UserInput(
        email = email,
        password = null,
        firstName = firstName,
        lastName = lastName,
        birthdate = birthdate,
        phone = phoneNumber,
        fid = fid,
        optInMail = isOptInMail,
        optInSms = isOptInSms,
        blockRelevanc = isBlockRelevanc
    )
}
