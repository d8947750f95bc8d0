/*
 * Shows the user's offers in a list and opens an offer's detail screen when the view model asks
 * for it. The view model's offers LiveData is mapped into adapter items, stored in the items field
 * and redrawn with notifyDataSetChanged. Taps run each row's own onTap callback. Navigation reacts
 * only to oneShotAction, which is handled separately from the list data.
 */
package com.lanroren.catalogue.screens.bibi.offers

import android.os.Bundle
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.databinding.ActivitySeeAllOffersBinding
import com.lanroren.catalogue.databinding.ItemOfferBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SeeAllOffersActivity : BaseActivityNoInjection() {

    companion object {
        private const val OFFER_VIEWTYPE = 2
    }

    private lateinit var binding: ActivitySeeAllOffersBinding
    private val pianoAnalyticsManager: PianoAnalyticsManager by inject()
    private val viewModel: SeeAllOffersActivityViewModel by viewModel()

    /**
     * Starts empty and is replaced, never mutated, on each offers emission; the adapter reads it
     * through a lambda.
     */
    private var items: List<G2Item> = listOf()

    /**
     * bindData runs with the row's View as receiver, so ItemOfferBinding.bind(this) wraps the
     * recycled row view before its fields are filled.
     */
    private val offerItemDef = G2WithDataItemDef<SeeAllOffersActivityViewModel.OfferItemView>(
        idLayout = R.layout.item_offer,
        viewType = OFFER_VIEWTYPE,
        bindData = { data ->
            with(ItemOfferBinding.bind(this)) {
                this.offerEnd.text = data.endLabel
                this.offerImg.loadImage(data.imageUrl)
                this.offerTitle.text = data.title
                this.offerPE.setImageDrawable(data.offerDrawable)
                // Set on every bind, replacing the listener of a recycled row so a tap always runs
                // the currently bound offer's onTap.
                root.setOnClickListener {
                    data.onTap()
                }
            }
        }
    )
    /**
     * Passing a lambda instead of the list lets the adapter see each newly assigned items list
     * without being rebuilt.
     */
    private val adapter =
        G2Adapter({ items }, listOf(offerItemDef))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeeAllOffersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Sent on every onCreate, so a recreated activity (for example after rotation) sends it
        // again.
        pianoAnalyticsManager.sendOffersListScreenEvent()

        binding.closeImg.setOnClickListener { finish() }

        // Inside with, a bare adapter means the RecyclerView's property, so the activity's adapter
        // needs the this@SeeAllOffersActivity qualifier.
        with(binding.seeAllOffersRv) {
            adapter = this@SeeAllOffersActivity.adapter
        }

        // Each emission rebuilds every row; an empty list leaves the screen with no rows.
        viewModel.offers.nonNullObserve(this) {
            items = it.map { offer ->
                G2ValorisedItem(offerItemDef, offer)
            }
            adapter.notifyDataSetChanged()
        }

        viewModel.oneShotAction.nonNullObserveConsume(this) {
            when (it) {
                is SeeAllOffersActivityViewModel.OneShotAction.OpenOfferDetail -> {
                    // Passes false and the offer id from the action to build the detail intent.
                    startActivity(
                        DetailAdvantageActivity.getIntent(
                            this,
                            false,
                            it.id
                        )
                    )
                }
            }
        }
    }
}
