/*
 * Turns typed text into tag proposals. search() only writes the text into a state flow. A
 * collector started at creation debounces it and asks the tags repository to autocomplete texts of
 * two or more characters. Each lookup moves the proposals through Loading to Success, Empty or
 * Error.
 */
package com.pelnelor.core.viewModels.preferencesSearch

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * Proposes the ingredient tags matching what the user types.
 */
class PreferencesSearchViewModel :
    BaseViewModel<PreferencesSearchContract.Event, PreferencesSearchContract.State, PreferencesSearchContract.Effect>() {
    /**
     * A state flow passes on no repeated value, so setting the same text twice starts no new
     * lookup.
     */
    private val searchString = MutableStateFlow("")

    private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in PreferencesSearchViewModel $exception")
        setState { copy(searchProposal = BasicUiState.Error(exception.message)) }
    }

    init {
        addListener(SEARCH, launch(coroutineHandler) {
            // Text is passed on only after DEBOUNCE_TIME ms with no newer value. For example,
            // typing "to" then "tom" within 300 ms looks up "tom" alone. Lookups run one after
            // another inside collect.
            searchString.debounce(DEBOUNCE_TIME).collect { search ->
                if (search.length < MIN_SEARCH_CHAR_COUNT) {
                    setState { copy(searchProposal = BasicUiState.Empty) }
                    return@collect
                }
                setState { copy(searchProposal = BasicUiState.Loading) }
                // Errors are caught inside the loop so one failed lookup does not end the
                // collection. An exception reaching coroutineHandler would stop later searches.
                try {
                    val tags = MiamDI.tagsRepository.autocomplete(search)
                    setState { copy(searchProposal = if (tags.isEmpty()) BasicUiState.Empty else BasicUiState.Success(tags)) }
                } catch (e: CancellationException) {
                    // Rethrown so cancelling the listener still stops the collection.
                    throw e
                } catch (e: Exception) {
                    LogHandler.error("Miam error in PreferencesSearchViewModel $e")
                    setState { copy(searchProposal = BasicUiState.Error(e.message)) }
                }
            }
        })
    }

    override fun createInitialState() = PreferencesSearchContract.State(BasicUiState.Empty)

    override fun handleEvent(event: PreferencesSearchContract.Event) = Unit

    fun search(searchString: String) {
        this.searchString.value = searchString
    }

    /**
     * Clears the search and its proposals.
     */
    fun resetState() {
        // Clearing the text also makes the collector send Empty after the debounce, unless the
        // text was already empty.
        searchString.value = ""
        setState { initialState }
    }

    private companion object {
        const val SEARCH = "SEARCH"
        const val MIN_SEARCH_CHAR_COUNT = 2
        const val DEBOUNCE_TIME = 300L
    }
}
