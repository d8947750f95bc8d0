/*
 * Shows a mentoring referral offer in a bottom sheet, taking its texts from MentoringViewModel's
 * state and showing either a code box or a no-fid box depending on whether the state is WithFid.
 * On view creation it first reports a screen event, then wires the buttons and observers. It
 * passes along any deep link from the host activity's intent that HomeActivityViewModel accepts.
 * One-shot actions from the view model either dismiss the sheet or open a text share through the
 * activity.
 */
package com.lanroren.catalogue.screens.account.mentoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.BottomSheetMentoringBinding
import com.lanroren.catalogue.screens.account.mentoring.MentoringViewModel.OneShotAction
import com.lanroren.catalogue.screens.account.mentoring.MentoringViewModel.OneShotAction.ShareText
import com.lanroren.catalogue.screens.account.mentoring.MentoringViewModel.State.WithFid
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.utils.extensions.linkVisibilityTo
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.shareText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class MentoringBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; reading binding outside that span throws.
     */
    private var _binding: BottomSheetMentoringBinding? = null
    private val binding get() = _binding!!

    private val viewModel by viewModel<MentoringViewModel>()

    private val homeViewModel by viewModel<HomeActivityViewModel>()

    private fun sendScreenEvent() {
        // Missing arguments count as not coming from the fidelity screen.
        val isFromFidelityScreen = arguments?.getBoolean("IS_FROM_FIDELITY_SCREEN_ARG") ?: false
        val deepLinkData = requireActivity().intent.data?.let {
            // An accepted link is removed from the intent, so a later call reads null and the same
            // link is not reported twice; a refused link is sent as null.
            if (homeViewModel.treatManualDeepLink(it)) {
                requireActivity().intent.data = null
                it
            } else null
        }
        viewModel.sendScreenEvent(isFromFidelityScreen, deepLinkData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetMentoringBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendScreenEvent()

        binding.apply { // Initialize values without waiting for LiveData init
            // Placeholder reward until the first state arrives; the state observer below
            // overwrites it with state.rewardMentor.
            tvSubTitle.text = getString(R.string.mentoring_text2).format(REWARD_DEFAULT)

            btnShare.setOnClickListener { viewModel.share() }
            ivClose.setOnClickListener { dismiss() }
        }

        // The progress bar's visibility is tied to viewModel.loading for this fragment.
        binding.progressBar.linkVisibilityTo(viewModel.loading, this)

        // Each new state rewrites all three reward texts, so the labels follow the latest
        // rewardMentor and rewardMentored values.
        viewModel.state.nonNullObserve(this) { state ->
            binding.apply {
                tvRewardsLabel.text = getString(R.string.mentoring_reward_label)
                    .format(
                        state.rewardMentor,
                        state.rewardMentored
                    )
                tvNoFidText.text = getString(R.string.mentoring_no_fid_text).format(state.rewardMentor)
                tvSubTitle.text = getString(R.string.mentoring_text2).format(state.rewardMentor)

                when (state) {
                    is WithFid -> {
                        boxCode.setVisible(true)
                        boxNoFid.setVisible(false)
                        tvCode.text = getString(R.string.mentoring_code).format(state.mentorCode)
                    }

                    else -> {
                        boxCode.setVisible(false)
                        boxNoFid.setVisible(true)
                    }
                }
            }
        }

        viewModel.oneShotAction.nonNullObserveConsume(this) { oneShotAction ->
            when (oneShotAction) {
                OneShotAction.Finish -> dismiss()
                is ShareText -> {
                    // Sharing happens only while the fragment has an activity; otherwise the
                    // action is dropped.
                    activity?.let { it.shareText(oneShotAction.text) }
                }
                else -> Unit
            }
        }
    }

    companion object {
        /**
         * Used only for the subtitle placeholder before the first state arrives.
         */
        const val REWARD_DEFAULT = 5
    }
}
