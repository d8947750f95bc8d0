/*
 * Finds items for an ingredient or a search text at the current point of sale and replaces each
 * item's unitPrice with its price from the configured price book. getPrice keeps prices per item
 * id in localItemPrice until resetLocalItemPrice clears them. The two listing methods ask
 * itemDataSource for every price directly, with one call per item.
 */
package com.pelnelor.core.data.repository.item

import com.pelnelor.core.data.datasource.ItemDataSource
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Item
import com.pelnelor.core.store.Environment
import com.pelnelor.core.store.PointOfSaleStore

class ItemRepositoryImp(
    private val posStore: PointOfSaleStore,
    private val itemDataSource: ItemDataSource,
    private val environment: Environment
) : ItemRepository {

    /**
     * Keyed by item id alone, so a stored price is returned whatever posId and priceBook a later
     * call passes.
     */
    private val localItemPrice = mutableMapOf<String, Double>()

    override suspend fun fetchWithIngredientId(
        ingredientId: String
    ): List<Item> {
        val posId = posStore.posId

        // Without a point of sale no lookup is made: the error is logged and an empty list is
        // returned.
        if (posId == null) {
            LogHandler.error("Point of sale not found or incorrect")
            return listOf()
        }

        // Items whose attributes are null stay null and cause no price call, because the safe call
        // skips its arguments. Prices are stored as text, so 4.5 becomes "4.5".
        val items = itemDataSource.fetchWithIngredientId(
            ingredientId = ingredientId,
            posId = posId
        ).toMutableList()

        // update items price with priceBook
        return items.map { item ->
            item.copy(
                attributes = item.attributes?.copy(
                    unitPrice = itemDataSource.getPrice(
                        itemId = item.id,
                        posId = posId,
                        priceBook = environment.priceBook
                    ).toString()
                )
            )
        }
    }

    override suspend fun getPrice(
        itemId: String,
        posId: String,
        priceBook: String
    ): Double {
        val itemPrice = localItemPrice[itemId]

        if (itemPrice != null) {
            return itemPrice
        }

        // Only a miss reaches the data source. For example, getPrice("a","p1","b") fetches 4.5 and
        // stores it, and a later getPrice("a","p2","c") returns 4.5 from the map.
        return itemDataSource.getPrice(
            itemId = itemId,
            posId = posId,
            priceBook = priceBook
        ).also {
            localItemPrice[itemId] = it
        }
    }

    /**
     * After this, the next getPrice for each item goes to the data source again.
     */
    override fun resetLocalItemPrice() {
        localItemPrice.clear()
    }

    override suspend fun search(
        search: String,
        ingredientId: String
    ): List<Item> {
        val posId = posStore.posId

        if (posId == null) {
            LogHandler.error("Point of sale not found or incorrect")
            return listOf()
        }

        val items = itemDataSource.search(
            search = search,
            posId = posId,
            ingredientId = ingredientId
        )

        // update items price with priceBook
        return items.map { item ->
            item.copy(
                attributes = item.attributes?.copy(
                    unitPrice = itemDataSource.getPrice(
                        itemId = item.id,
                        posId = posId,
                        priceBook = environment.priceBook
                    ).toString()
                )
            )
        }
    }
}
