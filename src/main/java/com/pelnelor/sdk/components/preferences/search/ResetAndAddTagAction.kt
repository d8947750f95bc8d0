/*
 * A callable action that first clears the search view model's state and then adds the given tag to
 * the search.
 */
package com.pelnelor.sdk.components.preferences.search

import com.pelnelor.core.model.Tag

class ResetAndAddTagAction(
    private val search: PreferencesSearch,
    private val tag: Tag,
) : () -> Unit {
    override fun invoke() {
        search.preferencesSearchVM.resetState()
        search.addTag(tag)
    }
}
