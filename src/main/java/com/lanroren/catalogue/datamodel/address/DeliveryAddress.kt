/*
 * Holds one saved delivery address as read by Gson, with contact details, location and type tags.
 * Every field defaults to null, so missing JSON keys simply stay null. The raw phone string is
 * private and reached only through getPhoneNumber, which converts it with toPhoneNumber. Type tags
 * are read by the helpers in DeliveryAddressKt to tell postal addresses apart.
 */
package com.lanroren.catalogue.datamodel.address

import com.lanroren.catalogue.datamodel.geocomplete.Position
import com.lanroren.catalogue.utils.toPhoneNumber
import com.google.gson.annotations.SerializedName

/**
 * When built in code, position defaults to a Position from lat and lon, and stays null if either
 * is missing; equals and copy include it.
 */
data class DeliveryAddress(

    @SerializedName(value = "id")
    val id: String? = null,
    @SerializedName(value = "label")
    val label: String? = null,
    @SerializedName(value = "phone")
    private val _phone: String? = null,

    @SerializedName(value = "postcode")
    val postCode: String? = null,

    @SerializedName(value = "pays")
    val pays: String? = null,

    @SerializedName(value = "street")
    val street: String? = null,

    @SerializedName(value = "comment")
    val comment: String? = null,

    @SerializedName(value = "street_number")
    val streetNumber: String? = null,

    @SerializedName(value = "first_name")
    val firstName: String? = null,

    @SerializedName(value = "city")
    val city: String? = null,

    @SerializedName(value = "floor")
    val floor: String? = null,

    @SerializedName(value = "last_name")
    val lastName: String? = null,

    @SerializedName(value = "digicode")
    val digicode: String? = null,

    @SerializedName(value = "lat")
    val lat: Double? = null,

    @SerializedName(value = "lon")
    val lon: Double? = null,

    @SerializedName(value = "default")
    val default : Boolean?=null,

    @SerializedName(value = "address_types")
    val addressType: List<AddressType>?=null,

    val position : Position? = if(lat!=null && lon!=null) Position(lat, lon) else null

) {
    /**
     * Null when no phone was given; otherwise whatever toPhoneNumber makes of the raw string.
     */
    fun getPhoneNumber() = _phone?.toPhoneNumber()
}
