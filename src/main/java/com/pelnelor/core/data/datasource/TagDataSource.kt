/*
 * Declares suspend lookups of tags by filter map, autocomplete text or id, each allowed to return
 * null.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.model.Tag

interface TagDataSource {
    suspend fun getTags(filters: Map<String, String>): List<Tag>?
    suspend fun autocompleteTag(searchStr: String): List<Tag>?
    suspend fun getTagById(id: String): Tag?
}
