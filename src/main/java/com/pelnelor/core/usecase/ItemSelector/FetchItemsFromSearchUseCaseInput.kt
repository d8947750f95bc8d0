/*
 * Bundles the search text and ingredient id passed to FetchItemsFromSearchUseCase.
 */
package com.pelnelor.core.usecase.ItemSelector

data class FetchItemsFromSearchUseCaseInput(
    val search: String,
    val ingredientId: String,
)
