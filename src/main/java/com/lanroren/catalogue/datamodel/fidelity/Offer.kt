/*
 * Models a catalogue offer read from JSON by Gson, gathering cost, texts, intervals, images, EAN
 * codes and content into one Serializable value. Most nested fields are nullable, so callers must
 * handle their absence, and isPartner reads the raw type string rather than an OfferType constant.
 */
package com.lanroren.catalogue.datamodel.fidelity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization of an Offer also serializes its nested cost, texts, interval, image and
 * content values, so each of those types must itself be Serializable.
 */
data class Offer(
        @SerializedName("displayOrder") val displayOrder: Int,
        @SerializedName("id")           val id: String?,
        @SerializedName("lanrorenId")   val lanrorenId: String,
        @SerializedName("name")         val name: String,
        @SerializedName("partnerName")  val partner: String?,
        @SerializedName("cost")         val cost: OffersCost,
        @SerializedName("text")         val texts: OffersTexts,
        @SerializedName("publication")  val publication: OffersInterval?,
        @SerializedName("validity")     val validity: OffersInterval?,
        @SerializedName("logo")         val logo: OffersImage?,
        @SerializedName("logoMin")      val logoMin: OffersImage?,
        @SerializedName("logoMax")      val logoMax: OffersImage?,
        @SerializedName("logoPartner")  val logoPartner: OffersImage?,
        @SerializedName("logoIcon")     val logoIcon: OffersImage?,
        @SerializedName("ean")          val eans: List<String>?,
        @SerializedName("type")         val type: String?,
        @SerializedName("content")      val content: OfferContent?,
        @SerializedName("welcomePack")  val welcomePack: Int?
) : Serializable {

    /**
     * Compares the raw type string with the constant name "PARTNER", ignoring case. A null type
     * returns false.
     */
    fun isPartner() = type.equals(OfferType.PARTNER.name, ignoreCase = true)
}
