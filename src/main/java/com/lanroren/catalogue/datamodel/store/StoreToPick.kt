/*
 * Holds one store that can be picked, as mapped from JSON by Gson through the serialized key
 * names: its location and contact details, opening hours, filters, offered services, rating
 * figures, delivery pricing and limits, legal terms, promotion and an order address. It only
 * carries data, and the data class gives value equality and copy over every field.
 */
package com.lanroren.catalogue.datamodel.store

import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys: "free_delivery_charges_threshold" fills
 * freeDeliveryCharges, "store_legal_terms" fills legalTerms and "order_address" fills
 * lastStoreOrderAddress. Renaming a property is therefore safe, but changing a key string breaks
 * parsing of that field.
 */
data class StoreToPick(
    @SerializedName("asap")
    val asap: Boolean,
    @SerializedName("city")
    val city: String,
    @SerializedName("hours")
    val hours: List<StoreToPickHour>,
    @SerializedName("id")
    val id: String,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("postcode")
    val postcode: String,
    @SerializedName("filters")
    val filters: List<StoreToPickFilter>,
    @SerializedName("street")
    val street: String,
    @SerializedName("store_name")
    val storeName: String,
    @SerializedName("time_delivery")
    val timeDelivery: String? = null,
    @SerializedName("next_asap_available")
    val nextAsapAvailable: String? = null,
    @SerializedName("img_app")
    val img_app: String?,
    @SerializedName("mark")
    val mark: Double? = 0.0, // Note average
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("services")
    val services: List<StoreToPickService>,
    @SerializedName("available_services")
    val availableServices: List<String>,
    @SerializedName("nb_users_mark")
    val nbUsersMark: Int? = 0,
    @SerializedName("nb_products")
    val nbProducts: Int? = 0,
    @SerializedName("cart_min")
    val cartMin: Double?,
    @SerializedName("shipping_cost")
    val shippingCost: Double?,
    @SerializedName("free_delivery_charges_threshold")
    val freeDeliveryCharges: Double?,
    @SerializedName("next_slot_available")
    val nextSlotAvailable: String?,
    @SerializedName("store_legal_terms")
    val legalTerms: StoreLegalTerms? = null,
    @SerializedName("store_promotion")
    val storePromotion: StorePromotion? = null,
    @SerializedName("weight_limit")
    val weightLimit: Double? = null,
    @SerializedName("is_click_and_collect")
    val isClickAndCollect: Boolean = false,
    @SerializedName("order_address")
    val lastStoreOrderAddress: DeliveryAddress?
)
