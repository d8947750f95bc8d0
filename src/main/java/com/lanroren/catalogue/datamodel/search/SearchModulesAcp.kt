/*
 * Empty class; Gson serializes an instance as an empty JSON object.
 */
package com.lanroren.catalogue.datamodel.search

class SearchModulesAcp {
}
