/*
 * Builds DeliveryAddressInput values positionally, so argument order must match that constructor:
 * one from a saved address and one with fixed values.
 */
@file:JvmName("ValidatePaymentInputKt")

package com.lanroren.catalogue.datamodel.payment

import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import com.lanroren.catalogue.datamodel.auth.me.MeOutput

/**
 * First name, last name and phone fall back to me, then to an empty string, so a null me still
 * gives non-null values.
 */
fun DeliveryAddress.toDeliveryAddressInput(me: MeOutput?) = DeliveryAddressInput(
    city,
    comment,
    digicode,
    firstName ?: me?.firstName ?: "",
    floor,
    0,
    id ?: "",
    label ?: "",
    lastName ?: me?.lastName ?: "",
    "France",
    getPhoneNumber() ?: me?.phoneNumber ?: "",
    postCode,
    street,
    streetNumber
)

fun getLanrorenAddressInput() = DeliveryAddressInput(
    "Exampleville",
    "",
    "",
    "Acme",
    "",
    0,
    "",
    "Acme",
    "Acme",
    "France",
    "0100000000",
    "00000",
    "rue de l'Exemple",
    "1"
)
