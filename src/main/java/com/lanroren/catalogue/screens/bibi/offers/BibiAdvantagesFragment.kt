/*
 * Shows the fidelity screen: an animated points gauge drawn with Compose, a preview list of offers
 * and a fidelity description text. BibiAdvantagesFragmentViewModel feeds each part through
 * LiveData that onViewCreated observes for the view's lifetime, and a shared HomeActivityViewModel
 * handles a pending deep link when the screen event is sent. Offers flow from
 * previewOffersLiveData into the items list, which G2Adapter reads back through a lambda. Gauge
 * taps and the confetti callback go back to the view model and the motion layout, and one-shot
 * actions open detail screens, dialogs or errors.
 */
package com.lanroren.catalogue.screens.bibi.offers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.showDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.FragmentBibiAdvantagesBinding
import com.lanroren.catalogue.databinding.ItemOfferBinding
import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.lanroren.catalogue.screens.bibi.FidelityAdvantagesBottomSheet
import com.lanroren.catalogue.screens.components.compose.CircularProgressBar
import com.lanroren.catalogue.screens.components.compose.theme.orange3
import com.lanroren.catalogue.screens.components.compose.theme.orange5
import com.lanroren.catalogue.screens.components.compose.theme.orange6
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2UniqueItemDef
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.forceRangeValues
import com.lanroren.catalogue.utils.extensions.addClickableOccurence
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.replaceOccurenceStyle
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.setVisibleInvisible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class BibiAdvantagesFragment : Fragment() {

    companion object {
        /**
         * View types that G2Adapter uses to tell the empty placeholder from offer cells; the two
         * values must differ.
         */
        const val EMPTY_VIEWTYPE = 1
        const val OFFER_VIEWTYPE = 2
        const val OPEN_AVANTAGE_DETAIL_REQUEST_CODE = 687

        fun newInstance() = BibiAdvantagesFragment()
    }

    val bibiAdvantagesFragmentViewModel: BibiAdvantagesFragmentViewModel by viewModel()
    private val homeViewModel: HomeActivityViewModel by sharedViewModel()

    /**
     * Holds what the list displays. The adapter reads it on demand through its def lambda, so the
     * list is changed in place and the adapter is then notified, never replaced.
     */
    private val items: MutableList<G2Item> = mutableListOf()

    private val emptyItemDef = G2UniqueItemDef(idLayout = R.layout.item_empty_offers, viewType = EMPTY_VIEWTYPE)

    /**
     * bindData runs with the item view as receiver, which is why ItemOfferBinding.bind(this)
     * works; each bind recreates the click listener for the current offer.
     */
    private val offerItemDef = G2WithDataItemDef<Offer>(
        idLayout = R.layout.item_offer,
        viewType = OFFER_VIEWTYPE,
        bindData = { data: Offer ->
            ItemOfferBinding.bind(this).apply {
                offerEnd.text = data.getValidityLabel(requireContext())
                // Falls back to logoMax when logo or its url is null.
                offerImg.loadImage(data.logo?.url ?: data.logoMax?.url)
                offerTitle.text = data.name
                // Partner offers get the orange reward icon; every other offer gets the discount
                // icon.
                offerPE.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), if (data.isPartner()) R.drawable.ic_detail_advantage_reward_orange else R.drawable.ic_detail_advantage_discount)
                )
                root.setOnClickListener {
                    // Opens the detail with isChest false, unlike the chest path in
                    // OpenDetailAdvantage; an offer without id does nothing on click.
                    data.id?.let { startActivity(DetailAdvantageActivity.getIntent(requireContext(), false, it)) }
                }
            }
        }
    )

    /**
     * Each call replaces the Compose content of composeView, so a new bibiProgress value rebuilds
     * the gauge and replays its animation.
     */
    private fun initJauge(
        userPoints: Int,
        limitPoints: Int,
        badge: Int,
        showReward: Boolean,
        onTap: () -> Unit,
        onShowConfetti: () -> Unit
    ) {
        binding.composeView.setContent {
            // Keyed on userPoints, so the state is recreated when a different point value comes
            // in.
            val pointsState = remember(userPoints) { mutableStateOf(userPoints) }

            // Starts false so the first frame targets 0. The LaunchedEffect below then flips it,
            // and the gauge sweeps from 0 up to the points; for userPoints 600 it animates 0 to
            // 600 over 2500 ms.
            val startAnimation = remember {
                mutableStateOf(false)
            }
            // A constant key runs the effect once per entry into composition and not on
            // recomposition.
            LaunchedEffect(key1 = true) {
                startAnimation.value = true
            }
            val pointsPercentageAnimation by animateFloatAsState(
                targetValue = if (startAnimation.value) pointsState.value.toFloat() else 0f,
                animationSpec = tween(durationMillis = 2500)
            )

            // The animated value is drawn against limitPoints as the maximum; badge, showReward
            // and both callbacks are passed through unchanged.
            CircularProgressBar(
                300.dp,
                pointsPercentageAnimation,
                limitPoints.toFloat(),
                orange3,
                30.dp,
                orange5,
                20.dp,
                orange6.copy(alpha = 0.2f),
                false, badge, showReward, onTap, onShowConfetti
            )
        }
    }

    internal lateinit var binding: FragmentBibiAdvantagesBinding
    /**
     * def returns the same items list every time, so changes to it become visible after
     * notifyDataSetChanged.
     */
    private val adapter = G2Adapter(
        def = { items },
        possibleDefs = listOf(
            emptyItemDef,
            offerItemDef
        )
    )

    /**
     * Sends a pending deep link with the screen event only when the home view model accepts it.
     * Accepted links are cleared from the activity intent, so a later call reads null and does not
     * send them again; rejected links are replaced by null.
     */
    private fun sendScreenEvent() {
        var deeplink: Uri? = requireActivity().intent.data
        if (deeplink != null) {
            if (homeViewModel.treatManualDeepLink(deeplink)) {
                requireActivity().intent.data = null
            } else {
                deeplink = null
            }
        }
        bibiAdvantagesFragmentViewModel.sendScreenEvent(deeplink)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBibiAdvantagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every onViewCreated, so recreating the view sends the screen event again.
        sendScreenEvent()

        binding.offersContainer.rvOffers.adapter = adapter

        // One-shot actions are handled once each; unlisted action types are ignored.
        bibiAdvantagesFragmentViewModel.oneShotLiveData.observe(viewLifecycleOwner) { action ->
            when (action) {
                is BibiAdvantagesFragmentViewModel.OneShotAction.DisplayErrorMessage -> activity?.displayError(action.message)
                is BibiAdvantagesFragmentViewModel.OneShotAction.DisplayProgressPoints -> {
                    // Shows the raw limitPoints, while the gauge receives the value after
                    // forceRangeValues.
                    binding.limitPointsTxt.text = "${action.bibiProgress.limitPoints} pts"
                }

                is BibiAdvantagesFragmentViewModel.OneShotAction.OpenDetailAdvantage -> {
                    action.offer.id?.let {
                        startActivity(
                            DetailAdvantageActivity.getIntent(
                                context = requireContext(),
                                isChest = true,
                                offerId = it
                            )
                        )
                    }
                }

                // Shown through childFragmentManager, so the sheet is tied to this fragment.
                BibiAdvantagesFragmentViewModel.OneShotAction.ShowDiscoverFidelityDialog -> childFragmentManager.showDialog(
                    FidelityAdvantagesBottomSheet()
                )

                else -> Unit
            }
        }
        bibiAdvantagesFragmentViewModel.previewOffersLiveData.observe(viewLifecycleOwner) { offers ->

            binding.offersContainer.tvSeeAllTxt.setVisible(offers.displaySeeAll)
            // The listener is set again on every emission; the view model is told of the click
            // before SeeAllOffersActivity is launched.
            binding.offersContainer.tvSeeAllTxt.setOnClickListener {
                bibiAdvantagesFragmentViewModel.onSeeAllOffersClicked()
                startActivity(Intent(activity, SeeAllOffersActivity::class.java))
            }
            items.clear()

            // A null or empty preview list shows one placeholder item in a linear list; otherwise
            // each offer becomes a valorised item in a two-column vertical staggered grid.
            if (offers.previewOffers.isNullOrEmpty()) {
                items.add(emptyItemDef)
                // The layout manager is switched together with the data, because the placeholder
                // and the offer cells use different layouts.
                binding.offersContainer.rvOffers.layoutManager = LinearLayoutManager(requireContext())
                binding.offersContainer.rvOffers.adapter?.notifyDataSetChanged()
            } else {
                offers.previewOffers?.forEach {
                    items.add(G2ValorisedItem(offerItemDef, it))
                }
                binding.offersContainer.rvOffers.layoutManager = StaggeredGridLayoutManager(
                    2, StaggeredGridLayoutManager.VERTICAL
                )
                binding.offersContainer.rvOffers.adapter?.notifyDataSetChanged()
            }
        }
        bibiAdvantagesFragmentViewModel.previewOffersLoading.nonNullObserve(viewLifecycleOwner) {
            binding.offersContainer.loaderOffers.setVisible(it)
        }
        bibiAdvantagesFragmentViewModel.loading.nonNullObserve(viewLifecycleOwner) {
            binding.loader.setVisible(it)
        }
        bibiAdvantagesFragmentViewModel.progressLoader.nonNullObserve(viewLifecycleOwner) {
            binding.progressLoader.setVisible(it)
        }
        // A null progress shows the error view and hides the gauge; any non-null value shows the
        // gauge and hides the error view.
        bibiAdvantagesFragmentViewModel.bibiProgressLiveData.observe(viewLifecycleOwner) { bibiProgress ->
            binding.progressErrorView.setVisible(bibiProgress == null)
            binding.composeView.setVisibleInvisible(bibiProgress != null)
            // Exceptions thrown while building the gauge are logged with the incoming values and
            // then swallowed, so the observer keeps running.
            try {
                bibiProgress?.let {
                    // Both point values pass through forceRangeValues with 0..1000 before reaching
                    // the gauge.
                    initJauge(
                        it.userPoints.forceRangeValues(0..1000),
                        it.limitPoints.forceRangeValues(0..1000),
                        it.badge, it.showReward, {
                        // Tapping the gauge asks the view model to activate the chest offer; the
                        // confetti callback plays the motion layout to its end state.
                        bibiAdvantagesFragmentViewModel.activateChestOffer()
                    }, {
                        binding.bibiAdvantageMotionLayout.transitionToEnd()
                    }
                    )
                }
            } catch (e : Exception){
                Timber.e("Error on init jauge with : point = ${bibiProgress?.userPoints} / limit = ${bibiProgress?.limitPoints} / badge = ${bibiProgress?.badge} / showreward : ${bibiProgress?.showReward} \n $e")
            }
        }
        bibiAdvantagesFragmentViewModel.fidelityDescription.nonNullObserve(viewLifecycleOwner) {
            // The label is always set. The clickable and styled ranges are added only while the
            // fragment is attached to an activity, each from a pair of occurrence values.
            binding.tvFidelityDescription.text = it.label
            if (activity != null) {
                binding.tvFidelityDescription.addClickableOccurence(
                    it.clickOccurrence.first,
                    it.clickOccurrence.second,
                    true
                )
                binding.tvFidelityDescription.replaceOccurenceStyle(
                    it.styleOccurrence.first,
                    it.styleOccurrence.second
                )
            }
        }
    }
}
