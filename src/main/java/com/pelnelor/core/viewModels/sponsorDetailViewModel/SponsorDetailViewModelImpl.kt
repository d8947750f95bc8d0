/*
 * Fetches a sponsor's blocks into a state flow a view can collect. Each fetch sets Loading, then
 * Success with the blocks, Empty when none remain, or Error through the exception handler. It runs
 * on its own main scope rather than a BaseViewModel.
 */
package com.pelnelor.core.viewModels.sponsorDetailViewModel

import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Sponsor
import com.pelnelor.core.model.SponsorBlock
import com.pelnelor.core.usecase.sponsor.FetchSponsorBlockByIdUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

data class SponsorDetailState(
    val sponsorBlocks: BasicUiState<List<SponsorBlock>> = BasicUiState.Loading,
)

/**
 * The content blocks of a sponsor's page, of the types the page can draw, in their order.
 */
class SponsorDetailViewModelImpl : CoroutineScope by MainScope() {
    private val _state = MutableStateFlow(SponsorDetailState())
    /**
     * A read-only view of _state for collectors.
     */
    val state: StateFlow<SponsorDetailState> = _state

    private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in SponsorDetailViewModel $exception")
        // Replaces the whole state, so any earlier blocks are dropped.
        _state.value = SponsorDetailState(BasicUiState.Error(exception.message))
    }

    /**
     * Same as the id overload, taking the sponsor's id.
     */
    fun fetchSponsorBlockByIds(sponsor: Sponsor) = fetchSponsorBlockByIds(sponsor.id)

    fun fetchSponsorBlockByIds(sponsorId: String) {
        _state.value = SponsorDetailState(BasicUiState.Loading)
        launch(coroutineHandler) {
            // Unknown block types are dropped before sorting by position. sortedBy puts blocks
            // with a null position first and keeps equal positions in their fetched order.
            val blocks = FetchSponsorBlockByIdUseCase().invoke(sponsorId).await()
                .filter { it.isAnKnownBlockType() }
                .sortedBy { it.attributes?.position }
            // Also Empty when every fetched block is of an unknown type.
            _state.value = SponsorDetailState(if (blocks.isEmpty()) BasicUiState.Empty else BasicUiState.Success(blocks))
        }
    }
}
