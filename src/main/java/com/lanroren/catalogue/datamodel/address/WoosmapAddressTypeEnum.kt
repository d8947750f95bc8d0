/*
 * Address component types as enum constants; the JsonAdapter annotation makes Gson use
 * EnumByValueAdapter, and each constant exposes its JSON string through EnumHasValue's value.
 */
package com.lanroren.catalogue.datamodel.address

import com.lanroren.catalogue.network.jsonAdapter.EnumByValueAdapter
import com.lanroren.catalogue.network.jsonAdapter.EnumHasValue
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(EnumByValueAdapter::class)
enum class WoosmapAddressTypeEnum(override val value: String): EnumHasValue {
    STREET_NUMBER(value = "street_number"),
    POSTAL_CODE(value = "postal_codes"),
    POSTAL_TOWN(value = "postal_town"),
    /**
     * Constant names need not match the JSON text: STREET stands for route, and CITY for locality.
     */
    STREET(value = "route"),
    DISTRICT(value = "district"),
    CITY(value = "locality"),
    STATE(value = "state"),
    COUNTRY(value = "country")
}
