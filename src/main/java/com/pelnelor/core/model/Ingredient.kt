/*
 * Models an ingredient record that is built either by kotlinx serialization or from raw JSON plus
 * a list of included records. The JSON path decodes the attributes and relationships, then
 * resolves the relationships against the included records. Callers read fields through name or
 * ingredientAttributesGuard.
 */
package com.pelnelor.core.model

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.services.UserPreferencesInstance
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@SerialName("ingredients")
data class Ingredient(
  override val id: String,
  override val attributes: IngredientAttributes? = null,
  override val relationships: IngredientRelationships? = null
) : Record() {
  /**
   * Declared in the body, so the data class equals, hashCode, toString and copy leave it out.
   */
  var recipeId: String? = null

  // Builds an ingredient from raw JSON attributes and relationships, resolving relationships against included records
  constructor(
    id: String,
    attributes: JsonElement?,
    json_relationships: JsonElement?,
    includedRecords: List<Record>
  ) : this(
    id = id,
    attributes = attributes?.let {
      jsonFormat.decodeFromJsonElement(
        deserializer = IngredientAttributes.serializer(),
        element = it
      )
    },
    relationships = json_relationships?.let {
      jsonFormat.decodeFromJsonElement(
        deserializer = IngredientRelationships.serializer(),
        element = Relationships.filterEmptyRelationships(it)
      )
    }
  ) {
    // This runs after delegation has set relationships, so buildFromIncluded sees the decoded
    // value; a null relationships skips it.
    this.relationships?.buildFromIncluded(includedRecords)
  }

  val name: String get() {
    return this.attributes?.name ?: ""
  }

  /**
   * Calls callbacks only when attributes, name, quantity and unit are all present, and error
   * throws IllegalStateException otherwise; a missing pictureUrl still calls callbacks with an
   * empty string and then logs.
   */
  fun ingredientAttributesGuard(callbacks: (name: String, quantity: String, unit: String, picture_url: String) -> Unit) {
    this.attributes?.let { _attributes ->
      _attributes.name?.let { _name ->
        _attributes.quantity?.let { _quantity ->
          _attributes.unit?.let { _unit ->
            _attributes.pictureUrl?.let { pictureUrl ->
              callbacks(_name, _quantity, _unit, pictureUrl)
            } ?: run {
              callbacks(_name, _quantity, _unit, "")
              LogHandler.error("Missing ingredient pictureUrl")
            }
          } ?: error("Missing ingredient unit")
        } ?: error("Missing ingredient quantity")
      } ?: error("Missing ingredient name")
    } ?: error("Missing ingredient attributes")
  }

  fun isIgnored(): Boolean {
    // A missing ignore_products list counts as not ignored.
    return UserPreferencesInstance.instance.getListOrNull("ignore_products")?.contains(this.id) ?: false
  }

  companion object: AttributesField(Ingredient::class)
}
