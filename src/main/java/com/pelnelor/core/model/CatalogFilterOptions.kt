/*
 * Represents one catalog filter choice; off, on and toogle each return a copy with the new
 * isSelected and leave the receiver unchanged.
 */
package com.pelnelor.core.model

data class CatalogFilterOptions(val name: String, val uiLabel: String, var isSelected: Boolean = false) {
  fun off(): CatalogFilterOptions {
    return this.copy(isSelected = false)
  }
  fun on(): CatalogFilterOptions {
    return this.copy(isSelected = true)
  }
  fun toogle(): CatalogFilterOptions {
    return this.copy(isSelected = !this.isSelected)
  }
}
