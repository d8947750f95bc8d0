/*
 * Holds the user profile that Gson fills from JSON, using the SerializedName keys or, where there
 * are none, the property names. The raw phone stays private and is exposed only in formatted form
 * through phoneNumber.
 */
package com.lanroren.catalogue.datamodel.auth.me

import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.utils.toPhoneNumber
import com.google.gson.annotations.SerializedName

data class MeOutput(
    @SerializedName("phone")
    private val _phone: String? = null,

    @SerializedName("last_order")
    var lastOrder: Order? = null,

    var namespace: String? = null,

    @SerializedName("last_name")
    var lastName: String,

    @SerializedName("opt_in_sms")
    var isOptInSms: Boolean = false,

    @SerializedName("opt_in_mail")
    var isOptInMail: Boolean = false,

    @SerializedName("block_relevanc")
    var isBlockRelevanc: Boolean = false,

    var id: String? = null,

    @SerializedName("flag_cgv")
    var isFlagCgv: Boolean = false,

    @SerializedName("first_name")
    var firstName: String,

    var email: String? = null,

    var fid: String? = null,

    var birthdate: String,

    @SerializedName("fidelity_card")
    val fidelityCard: FidelityCard? = null,

    @SerializedName("top_products")
    var topProductsIds: List<String>? = null,

    @SerializedName("guid")
    var guid: String? = null
) {
    /**
     * Recomputed on every read by passing the raw value through toPhoneNumber; null when no phone
     * was received.
     */
    val phoneNumber: String?
        get() = _phone?.toPhoneNumber()
}
