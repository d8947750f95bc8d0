package com.pelnelor.core.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The JSON:API format of the records: the record type travels as "type", unknown keys are skipped
 * and nulls are left out.
 */
internal val jsonFormat = Json {
    classDiscriminator = "type"
    ignoreUnknownKeys = true
    isLenient = true
    encodeDefaults = true
    explicitNulls = false
}

/**
 * A JSON:API document: one record or a list of records in [data], and the records they refer to
 * in [included].
 */
@Serializable
data class RecordWrapper(
    val data: JsonElement? = null,
    val included: List<JsonElement>? = null,
) {
    fun toRecord(): Record =
        checkNotNull(data?.takeIf { it !is JsonNull }?.buildRecord(includedRecords())) { "No record in response" }

    fun toRecords(): List<Record> {
        val included = includedRecords()
        return data?.jsonArray?.mapNotNull { it.buildRecord(included) } ?: listOf()
    }

    private fun includedRecords(): List<Record> = included?.mapNotNull { it.buildRecord(listOf()) } ?: listOf()

    companion object {
        fun fromRecord(record: Record): RecordWrapper = RecordWrapper(data = record.toJsonElement())

        /**
         * Builds the record of this JSON:API object from its type, its relationships resolved
         * against [included]; a type the SDK does not know gives null.
         */
        private fun JsonElement.buildRecord(included: List<Record>): Record? {
            val json = jsonObject
            val id = json.getValue("id").jsonPrimitive.content
            val attributes = json["attributes"]?.takeIf { it is JsonObject }
            val relationships = json["relationships"]?.takeIf { it is JsonObject }
            return when (json["type"]?.jsonPrimitive?.content) {
                "baskets" -> Basket(id, attributes, relationships, included)
                "basket-entries" -> BasketEntry(id, attributes, relationships, included)
                "ingredients" -> Ingredient(id, attributes, relationships, included)
                "items" -> Item(id, attributes, relationships, included)
                "packages" -> Package(id, attributes, relationships, included)
                "recipes" -> Recipe(id, attributes, relationships, included)
                "recipe-likes" -> RecipeLike(id, attributes, relationships, included)
                "recipe-steps" -> RecipeStep(id, attributes, relationships, included)
                "sponsors" -> Sponsor(id, attributes, relationships, included)
                "sponsor-blocks" -> SponsorBlock(id, attributes, relationships, included)
                "sponsor-block-types" -> SponsorBlockType(id, attributes, relationships, included)
                "suppliers" -> Supplier(id, attributes, relationships, included)
                "tags" -> Tag(id, attributes, relationships, included)
                else -> null
            }
        }
    }
}
