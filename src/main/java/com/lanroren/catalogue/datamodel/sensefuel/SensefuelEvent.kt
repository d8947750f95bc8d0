/*
 * Describes one event as Gson maps it: five required strings, then delivery mode, expression text,
 * total and a list of link objects, which default to null when absent.
 */
package com.lanroren.catalogue.datamodel.sensefuel

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from keys in places: "expression" fills actions, "total" fills price as a
 * Float, and "urls" fills urlObjects.
 */
data class SensefuelEvent(
    @SerializedName("timestamp")
    val timestamp: String,


    @SerializedName("location_name")
    val locationName: String,

    @SerializedName("namespace")
    val namespace: String,

    @SerializedName("type_id")
    val typeId: String,

    @SerializedName("tag")
    val tag: String,

    @SerializedName("delivery_mode")
    val deliveryMode: String? = null,

    @SerializedName("expression")
    val actions: String? = null,

    @SerializedName("total")
    val price: Float? = null,

    @SerializedName("urls")
    val urlObjects: List<SensefuelUrlObject>? = null

)
