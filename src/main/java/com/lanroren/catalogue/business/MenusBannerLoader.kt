/*
 * Loads the menus banner for the given categories; a null categories value does nothing, and
 * exceptions are logged.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.shelves.Categories
import timber.log.Timber

class MenusBannerLoader(
    private val shelvesBusinessModel: ShelvesBusinessModelImpl,
    private val categories: Categories?
) {
    suspend fun load() {
        try {
            categories?.let { shelvesBusinessModel.loadMenusBanner(it) }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
