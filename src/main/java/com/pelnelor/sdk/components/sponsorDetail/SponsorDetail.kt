/*
 * Displays a sponsor's content blocks and switches between success, loading and empty views as the
 * view model's resource state changes. A caller binds it first, by sponsor or by id, which starts
 * the fetch and stores the back action. Content then collects the state and recomposes on each
 * update. Loading and empty views use sponsor-specific templates when set, otherwise the defaults.
 * The back action serves both the success view and the empty page's button.
 */
package com.pelnelor.sdk.components.sponsorDetail

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.Sponsor
import com.pelnelor.core.viewModels.sponsorDetailViewModel.SponsorDetailViewModelImpl
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageParameters
import com.pelnelor.sdk.components.baseComponent.loader.LoaderParameters
import com.pelnelor.sdk.components.sponsorDetail.success.SponsorDetailSuccessView
import com.pelnelor.sdk.di.TemplateDI

internal class SponsorDetail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Each instance creates its own view model, so fetched state is per instance.
     */
    private val vmSponsorDetail = SponsorDetailViewModelImpl()
    /**
     * Only the Sponsor overload of bind sets this. When bound by id it stays null, and the success
     * view receives null.
     */
    private var sponsorLogo: String? = null

    /**
     * No-op until bind replaces it.
     */
    internal var previous: () -> Unit = {}

    @Composable
    override fun Content() {
        val state = vmSponsorDetail.state.collectAsState()

        state.value.let {
            // The success branch throws through requireNotNull if the blocks it is given are null.
            ManagementResourceState(
                resourceState = it.sponsorBlocks,
                successView = { sponsorBlocks ->
                    SponsorDetailSuccessView(requireNotNull(sponsorBlocks), previous, sponsorLogo)
                },
                loadingView = {
                    TemplateDI.sponsorDetail.loading?.view
                        ?.Content(LoaderParameters) ?: run {
                        // Used when no sponsor-specific loading template is configured.
                        TemplateDI.defaultViews.loading.view.Content(LoaderParameters)
                    }
                },
                emptyView = {
                    val emptyLoc = Localisation.SponsorDetail
                    val parameters = EmptyPageParameters(
                        title = emptyLoc.emptyTitle.localised,
                        subtitle = emptyLoc.emptySubtitle.localised,
                        haveAnAction = true,
                        actionText = emptyLoc.emptyCta.localised,
                        action = { previous() },
                    )
                    TemplateDI.sponsorDetail.empty?.view?.Content(parameters)
                        ?: run {
                            // Used when no sponsor-specific empty template is configured.
                            TemplateDI.defaultViews.empty.view.Content(parameters)
                        }
                }
            )
        }
    }

    fun bind(sponsor: Sponsor, previous: () -> Unit) {
        vmSponsorDetail.fetchSponsorBlockByIds(sponsor)
        this.previous = previous

        // The logo is updated only when both attributes and logoUrl are non-null. Otherwise any
        // logo from an earlier bind remains.
        sponsor.attributes?.logoUrl?.apply {
            sponsorLogo = this
        }
    }

    fun bind(sponsorId: String, previous: () -> Unit) {
        vmSponsorDetail.fetchSponsorBlockByIds(sponsorId)
        this.previous = previous
    }
}
