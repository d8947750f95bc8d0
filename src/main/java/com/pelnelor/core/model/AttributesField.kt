/*
 * Builds query-parameter strings from the serialization descriptor of class t, using the element
 * names of its "attributes" and "relationships" properties. The fields string joins the attribute
 * names with whichever requested relationships exist. The include string joins defaultIncluded,
 * which subclasses may narrow.
 */
package com.pelnelor.core.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.serializer
import kotlin.reflect.KClass

open class AttributesField(val t: KClass<*>) {
    @OptIn(ExperimentalSerializationApi::class)
    private fun attributesToChainedString(parentAttributeName: String): List<String> {
        // Requires t to be serializable and to declare a property with that name.
        val serializer = serializer(t, listOf(), false)
        val relationShipIndex = serializer.descriptor.getElementIndex(parentAttributeName)
        return serializer.descriptor.getElementDescriptor(relationShipIndex).elementNames.toList()
    }

    private fun includedFields(included: List<String>): String =
        attributesToChainedString("relationships").intersect(included.toSet()).joinToString(",")

    /**
     * E.g. attributes name, price and included brand give "name,price,brand".
     */
    fun fields(included: List<String> = defaultIncluded): String =
        "${attributesToChainedString("attributes").joinToString(",")},${includedFields(included)}"

    open val defaultIncluded: List<String>
        get() = attributesToChainedString("relationships")

    val fieldParameterName: String
        @OptIn(ExperimentalSerializationApi::class)
        get() = "fields[${serializer(t, listOf(), false).descriptor.serialName}]"

    val includedRelationships: String
        get() = defaultIncluded.joinToString(",")
}
