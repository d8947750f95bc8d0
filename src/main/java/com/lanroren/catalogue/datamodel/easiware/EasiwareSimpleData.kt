/*
 * Gson maps each property to or from the fld_-prefixed JSON key in its annotation. The first seven
 * properties, from webCategory through phone, are required non-null strings that every caller must
 * supply. The remaining properties are nullable and optional.
 */
package com.lanroren.catalogue.datamodel.easiware

import com.google.gson.annotations.SerializedName

data class EasiwareSimpleData(
    @SerializedName("fld_CS_CategoryWeb")
    val webCategory: String,

    @SerializedName("fld_CS_Order")
    val orderId: String,

    @SerializedName("fld_Description")
    val faqAnswers: String,

    @SerializedName("fld_Email")
    val mail: String,

    @SerializedName("fld_FirstName")
    val firstname: String,

    @SerializedName("fld_LastName")
    val lastname: String,

    @SerializedName("fld_OfficePhoneNumber")
    val phone: String,

    @SerializedName("fld_Country")
    val country: Int? = 2,

    @SerializedName("fld_CS_EAN_Products")
    val productsEan: String? = null,

    @SerializedName("fld_CS_LoyaltyCard")
    val fidCard: String? = null,

    @SerializedName("fld_Address1")
    val address: String? = null,

    @SerializedName("fld_City")
    val city: String? = null,

    @SerializedName("fld_ZipCode")
    val zipcode: String? = null,
    
    @SerializedName("fld_CS_Guid")
    val userGuid: String? = null
)
