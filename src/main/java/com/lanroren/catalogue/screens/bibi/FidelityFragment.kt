/*
 * Renders a screen from a view model's LiveData: a header with a welcome message, a balance, a
 * barcode and action buttons, a mentoring block, and a challenge card with a step-by-step
 * progression. Button clicks go back to the view model, which answers through oneShotAction; each
 * action opens a bottom sheet or an activity, or hides the challenge card. Each challenge emission
 * rebuilds the progression: the previous dynamic views are removed, one step view is inflated per
 * score unit, the steps are joined by lines and registered with a Flow helper. challengeViews is
 * shared between that rebuild and onDestroyView, which empties it along with the binding.
 */
package com.lanroren.catalogue.screens.bibi

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.showDialog
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.FragmentFidelityBinding
import com.lanroren.catalogue.screens.account.mentoring.MentoringActivity
import com.lanroren.catalogue.screens.account.mentoring.MentoringBottomSheet
import com.lanroren.catalogue.screens.bibi.FidelityFragmentViewModel.FidelityChallenge
import com.lanroren.catalogue.screens.bibi.FidelityFragmentViewModel.OneShotAction
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheet
import com.lanroren.catalogue.screens.delivery.catalog.searchproduct.CatalogActivity
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setBarCodeImageBitmap
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FidelityFragment : Fragment() {

    private var _binding: FragmentFidelityBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on the
     * null binding.
     */
    private val binding get() = _binding!!

    /**
     * Holds every step view and connecting line added at runtime to cvBibiDefisProgression, so a
     * rebuild removes only those and leaves the container's static children, such as the Flow
     * helper, in place.
     */
    private val challengeViews = mutableListOf<View>()

    val viewModel by viewModel<FidelityFragmentViewModel>()
    /**
     * Scoped to the host activity rather than this fragment; it is used here only to decide
     * whether a deep link is handled.
     */
    private val homeViewModel by sharedViewModel<HomeActivityViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFidelityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These views belonged to the destroyed hierarchy, so they are dropped here; otherwise a
        // later rebuild would try to remove them from the new container.
        challengeViews.clear()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any observer is registered, and may clear the activity intent's data as a
        // side effect.
        sendScreenEvent()

        // HideBibiBloc only hides the card; the next bibiChallenge emission sets its visibility
        // again from whether the challenge is null.
        viewModel.oneShotAction.nonNullObserve(viewLifecycleOwner) {
            when (it) {
                OneShotAction.OpenAdvantages -> {
                    childFragmentManager.showDialog(FidelityAdvantagesBottomSheet())
                }

                OneShotAction.OpenBarcode -> {
                    childFragmentManager.showDialog(FidelityCardBottomSheet())
                }

                is OneShotAction.OpenMentoring -> {
                    openMentoringView(it.hasMentoringHistory)
                }

                is OneShotAction.OpenPromotions -> {
                    openCatalog(it.slugId)
                }

                OneShotAction.OpenReloading -> {
                    childFragmentManager.showDialog(FidelityReloadCardBottomSheet())
                }

                OneShotAction.HideBibiBloc -> {
                    binding.cvBibiDefis.setVisible(false)
                }
            }
        }

        viewModel.fidelityHeader.nonNullObserve(viewLifecycleOwner) { header ->
            binding.tvWelcoming.text = header.welcomeMessage
            binding.tvCagnotte.text = header.cagnotte

            // When fidNumber is null, the barcode image and number text keep whatever they showed
            // before.
            header.fidNumber?.let {
                binding.ivBarCode.setBarCodeImageBitmap(code = it)
                binding.tvFidNumber.text = it
            }

            // Listeners are reassigned on every emission, so clicks always invoke the callbacks of
            // the latest header.
            binding.ivBarCode.setOnClickListener { header.onBarcodeClicked() }
            binding.ivExpandBarcode.setOnClickListener { header.onBarcodeClicked() }
            binding.btSeePromotion.setOnClickListener { header.onSeePromotionClicked() }
            binding.btReload.setOnClickListener { header.onReloadClicked() }
        }

        viewModel.mentoringAmount.nonNullObserve(viewLifecycleOwner) {
            // The same amount fills both format strings, so the amount label and the description
            // stay consistent.
            binding.includeFidelityMentor.tvMentoringAmount.text = getString(R.string.euros_amount_plus).format(it)
            binding.includeFidelityMentor.btMentoring.setOnClickListener { viewModel.onMentoringClicked() }
            binding.includeFidelityMentor.tvDescription.text = getString(R.string.fidelity_mentoring_subtitle).format(it)
        }

        viewModel.isLoading.nonNullObserve(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }

        viewModel.isMentoringContainerHidden.nonNullObserve(viewLifecycleOwner) {
            binding.includeFidelityMentor.root.setVisible(!it)
        }

        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.primary_orange)
            setOnRefreshListener { viewModel.onSwipeRefreshed() }
        }
        binding.includeFidelityAdvantages.btDiscover.setOnClickListener {
            viewModel.onAdvantagesClicked()
        }

        // Uses plain observe instead of nonNullObserve so that a null challenge still reaches the
        // builder and hides the card.
        viewModel.bibiChallenge.observe(viewLifecycleOwner) { challenge: FidelityChallenge? ->
            buildBibiChallengeView(challenge)
        }
    }

    @SuppressLint("MissingInflatedId")
    private fun buildBibiChallengeView(challenge: FidelityChallenge?) {
        challengeViews.forEach { binding.cvBibiDefisProgression.removeView(it) }
        challengeViews.clear()

        binding.cvBibiDefis.setVisible(challenge != null)

        // Returns only after the old views are cleared and the card is hidden, so a null challenge
        // leaves no stale progression behind.
        challenge ?: return

        binding.tvBibiDefisTitle.text = challenge.title

        // When the score has reached or passed the limit, only the description is shown; otherwise
        // the reward is appended after a space, coloured with the brand colour across its whole
        // length.
        if (challenge.currentScore >= challenge.scoreLimit) {
            binding.tvBibiDefisDescription.text = challenge.description
        } else {
            binding.tvBibiDefisDescription.text = challenge.description

            val firstPart = SpannableString(challenge.description)
            val secondPart = SpannableString(challenge.reward).apply {
                setSpan(
                    ForegroundColorSpan(requireContext().getColor(R.color.lanroren)),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            binding.tvBibiDefisDescription.text = TextUtils.concat(firstPart, " ", secondPart)
        }

        binding.tvBibiDefisCGU.text = challenge.CGU

        // mettre l'image correspondant à l'étape
        val elementsId = mutableListOf<Int>()

        // One step per unit of scoreLimit; a limit of zero or less adds none. Example: score 2,
        // limit 4 gives steps 1 and 2 active with their number shown, and steps 3 and 4 inactive
        // with the number hidden.
        for (i in 0..<challenge.scoreLimit) {
            val stepStatus = challenge.currentScore > i

            layoutInflater.inflate(
                R.layout.fidelity_bibi_challenge_step,
                binding.cvBibiDefisProgression,
                false
            ).apply {
                // A generated id is needed because both the connecting-line constraints and the
                // Flow look the steps up by id.
                id = View.generateViewId()

                elementsId += id

                val tvChallengeStep = findViewById<TextView>(R.id.tvChallengeStep)
                val ivChallengeStep = findViewById<ImageView>(R.id.ivChallengeStep)

                tvChallengeStep.text = (i + 1).toString()
                tvChallengeStep.setVisible(stepStatus)

                ivChallengeStep.setImageResource(
                    if (stepStatus) R.drawable.panier_active
                    else R.drawable.panier_inactive
                )
            }.let {
                binding.cvBibiDefisProgression.addView(it)
                challengeViews += it
            }
        }

        for (i in 0..<elementsId.size - 1) {
            // Get the view for the current ID and the next ID
            val tvCurrent: View = binding.cvBibiDefisProgression.getViewById(elementsId[i])
            val tvNext: View = binding.cvBibiDefisProgression.getViewById(elementsId[i + 1])

            // Create a line view
            val line = View(requireContext()).apply {
                setBackgroundResource(
                    if (i < challenge.currentScore - 1) {
                        R.drawable.fidelity_challenge_active_line
                    } else {
                        R.drawable.fidelity_challenge_inactive_line
                    }
                )
            }

            // The height 5 is in pixels, because LayoutParams take raw pixel sizes.
            val params = ConstraintLayout.LayoutParams(
                0, // width (0 will be ignored by the start/end constraints)
                5  // height
            ).apply {
                // Start the line at the end of the first view
                startToEnd = tvCurrent.id

                // End the line at the start of the second view
                endToStart = tvNext.id

                // Align the line vertically with the views
                topToTop = tvCurrent.id
                bottomToBottom = tvCurrent.id
            }

            // Add the line to the container
            binding.cvBibiDefisProgression.addView(line, params)
            // The lines are tracked like the steps, so the next rebuild removes them too.
            challengeViews += line
        }

        binding.cvBibiDefisProgressionFlow.apply {
            // More than five steps wrap into aligned rows, while five or fewer stay on one row;
            // only the step ids are referenced, and the lines follow them through their own
            // constraints.
            setWrapMode(if (elementsId.size > 5) Flow.WRAP_ALIGNED else Flow.WRAP_NONE)
            setReferencedIds(elementsId.toIntArray())
        }

    }

    /**
     * Opens the catalog activity for the given slug, with the promotion-universe and from-home
     * flags both set to true.
     */
    private fun openCatalog(slugId: String) {
        startActivity(
            Intent( requireContext(), CatalogActivity::class.java).apply {
                putExtra("SLUG_ID_EXTRA", slugId)
                putExtra("IS_PROMOTION_UNIVERSE_EXTRA", true)
                putExtra("IS_FROM_HOME_EXTRA", true)
            }
        )
    }

    private fun openMentoringView(hasMentoringHistory: Boolean) {
        // Users with a mentoring history get the full activity with the flag false; all others get
        // the bottom sheet with the flag true.
        if (hasMentoringHistory) {
            val intent = MentoringActivity.getIntent(requireContext()).apply {
                putExtra("IS_FROM_FIDELITY_SCREEN_ARG", false)
            }

            startActivity(intent)
        } else {
            MentoringBottomSheet().apply {
                arguments = bundleOf("IS_FROM_FIDELITY_SCREEN_ARG" to true)
            }
                .also { childFragmentManager.showDialog(it) }
        }
    }

    private fun sendScreenEvent() {
        // Reads the deep link from the host activity's intent. If homeViewModel handles it, the
        // intent data is cleared so a later view creation does not handle it again, and the link
        // is passed on; otherwise, or when there is no link, the view model receives null.
        val deepLink = requireActivity().intent.data?.let { link ->
            if (homeViewModel.treatManualDeepLink(link)) {
                requireActivity().intent.data = null
                link
            } else {
                null
            }
        }
        viewModel.sendScreenEvent(deepLink)
    }
}
