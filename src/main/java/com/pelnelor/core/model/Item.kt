/*
 * Models a serializable record with the serial name "items" whose attributes and relationships are
 * decoded from JSON, and formats capacity text from those attributes. The secondary constructor
 * decodes raw JSON elements, drops empty relationships, then links relationships to the included
 * records. getCapacity joins factor, volume and unit as stored, while getCapacityCombined also
 * switches between kg and g or l and ml at the 1 and 999 bounds.
 */
package com.pelnelor.core.model

import com.pelnelor.core.helpers.formatDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

@Serializable
@SerialName("items")
data class Item(
  override val id: String,
  override val attributes: ItemAttributes? = null,
  override val relationships: ItemRelationships? = null,
) : Record() {

  constructor(
    id: String,
    attributes: JsonElement?,
    json_relationships: JsonElement?,
    includedRecords: List<Record>,
  ) : this(
    id = id,
    attributes = attributes?.let { jsonFormat.decodeFromJsonElement<ItemAttributes>(it) },
    relationships = json_relationships?.let { jsonFormat.decodeFromJsonElement<ItemRelationships>(Relationships.filterEmptyRelationships(it)) }
  ) {
    // Runs after the primary constructor has assigned relationships, so included records are
    // resolved on the decoded object; null relationships skip this step.
    relationships?.buildFromIncluded(includedRecords = includedRecords)
  }

  companion object : AttributesField(Item::class)

  fun getCapacity() =
    buildString {
      val cf = attributes?.capacityFactor
      /**
       * A null factor or one below 1 adds no prefix; a factor of 2 gives "2 x ".
       */
      val capacityFactor = if (cf != null && cf >= 1) "$cf x " else ""
      val capacity =
        if (attributes != null && attributes.capacityVolume != null) formatDecimal(
          attributes.capacityVolume.toDouble(),
          3
        ) else null
      val capacityUnit = attributes?.capacityUnit
      /**
       * A null volume or unit is dropped from the join, so with only unit "l" set the result is
       * "l".
       */
      append(capacityFactor + listOfNotNull(capacity, capacityUnit).joinToString(" "))
    }


  fun getCapacityCombined(): String {
    attributes?.let {
      // A missing volume counts as 0.0, so a "kg" item with no volume falls into the gram branch.
      val volume = it.capacityVolume?.toDouble() ?: 0.0
      val unit = it.capacityUnit
      var capacity: String
      val capacityFactor = it.capacityFactor
      val multiplier = if (capacityFactor != null && capacityFactor >= 1) "$capacityFactor x " else ""

      // Switch to the smaller or larger unit when the value is below 1 or above 999
      capacity = when {
        // Example: 0.5 kg with factor 2 becomes "2 x ", then formatDecimal(500.0, 0), then " g".
        volume < 1.0 && unit == "kg" -> "${multiplier}${
          formatDecimal(
            volume * 1000,
            0
          )
        } g"

        volume > 999.0 && unit == "g" -> "${multiplier}${formatDecimal(volume / 1000, 3)} kg"
        volume < 1.0 && unit == "l" -> "${multiplier}${
          formatDecimal(
            volume * 1000,
            0
          )
        } ml"

        volume > 999.0 && unit == "ml" -> "${multiplier}${formatDecimal(volume / 1000, 3)} L"
        else -> listOfNotNull("${multiplier}${formatDecimal(volume, 3)}", unit).joinToString(" ")
      }
      return capacity
    }
    // Reached only when attributes is null.
    return ""
  }
}
