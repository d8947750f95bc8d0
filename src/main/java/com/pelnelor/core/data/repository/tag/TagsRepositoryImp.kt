/*
 * Tag queries over TagDataSource; list queries turn a null result into an empty list.
 */
package com.pelnelor.core.data.repository.tag

import com.pelnelor.core.data.datasource.TagDataSource
import com.pelnelor.core.model.Tag

class TagsRepositoryImp(
    private val tagDataSource: TagDataSource
) {
    suspend fun getTags(filters: Map<String, String>): List<Tag> = tagDataSource.getTags(filters).orEmpty()

    /**
     * A null result throws IllegalStateException whose message gives the missing id.
     */
    suspend fun getTagById(id: String): Tag = checkNotNull(tagDataSource.getTagById(id)) { "No tag $id" }

    suspend fun autocomplete(searchStr: String): List<Tag> = tagDataSource.autocompleteTag(searchStr).orEmpty()
}
