/*
 * Shows the user's mentoring screen: the mentor code, the reward amounts, and the people they
 * mentor, split into pending and validated. onCreate inflates the layout, reports a screen event
 * and routes every button to a MentoringViewModel call. It then observes two streams. State sets
 * the reward texts and switches between the code section, the no-fid section and the mentored
 * list. One-shot actions finish the screen, navigate, share text or open a web page. The list
 * adapter reads the current state lazily through lambdas, so it has to be refreshed whenever a
 * WithMentored state arrives.
 */
package com.lanroren.catalogue.screens.account.mentoring

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityMentoringBinding
import com.lanroren.catalogue.databinding.ItemMentoredPendingBinding
import com.lanroren.catalogue.databinding.ItemMentoredValidatedBinding
import com.lanroren.catalogue.screens.account.mentoring.MentoringViewModel.OneShotAction
import com.lanroren.catalogue.screens.account.mentoring.MentoringViewModel.State.WithFid
import com.lanroren.catalogue.screens.account.mentoring.MentoringViewModel.State.WithMentored
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.bibi.subscription.FidSubscribeActivity
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.utils.ArrayItem
import com.lanroren.catalogue.utils.GenericAdapter
import com.lanroren.catalogue.utils.extensions.linkVisibilityTo
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.openWebview
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.shareText
import org.koin.androidx.viewmodel.ext.android.viewModel

class MentoringActivity : BaseActivityNoInjection() {
    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, MentoringActivity::class.java)
        }

        const val REWARD_DEFAULT = 5
    }

    private lateinit var binding: ActivityMentoringBinding
    val vm: MentoringViewModel by viewModel()
    private val homeViewModel: HomeActivityViewModel by viewModel()

    private fun sendScreenEvent() {
        // A missing extra or missing extras bundle both count as false.
        val fromFidelityScreen =
            intent.extras?.getBoolean("IS_FROM_FIDELITY_SCREEN_ARG") ?: false

        // The deep link is only forwarded (and consumed) when the home view model handled it
        val uri = intent.data?.let { uri ->
            if (homeViewModel.treatManualDeepLink(uri)) {
                // The URI is cleared from the activity's intent so that a later read of
                // intent.data here gets null and the same link is not handled twice.
                intent.data = null
                uri
            } else null
        }
        // uri is null when the intent had no data or when the home view model did not handle it.
        vm.sendScreenEvent(fromFidelityScreen, uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMentoringBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sendScreenEvent()
        // Placeholder text formatted with 5, shown until the state observer below replaces it.
        binding.tvSubTitle.text = getString(R.string.mentoring_text2).format(REWARD_DEFAULT)
        binding.btnBack.setOnClickListener { vm.back() }
        binding.btnHelp.setOnClickListener { vm.help() }
        binding.btnShare.setOnClickListener { vm.share() }
        binding.btnSubscribeFid.setOnClickListener { vm.subscribeFid() }

        binding.progressBar.linkVisibilityTo(vm.loading, this)
        binding.rvMentored.layoutManager = LinearLayoutManager(this)
        // Two sections are given, pending first and then validated. Each data lambda reads
        // vm.state.value at the moment it is called and returns an empty list for any state that
        // is not WithMentored. The adapter therefore holds no copy of the data.
        val mentoredAdapter = GenericAdapter(
            listOf(
                ArrayItem(
                    R.layout.item_mentored_pending,
                    { (vm.state.value as? WithMentored)?.pendingMentored ?: emptyList() }
                ) { mentored ->
                    val binding = ItemMentoredPendingBinding.bind(this)
                    // Resharing from a pending row triggers the same share action as the main
                    // share button.
                    binding.btnReshare.setOnClickListener { vm.share() }
                    binding.tvFirstName.text = mentored.firstName
                },
                ArrayItem(
                    R.layout.item_mentored_validated,
                    { (vm.state.value as? WithMentored)?.validatedMentored ?: emptyList() }
                ) { mentored ->
                    val binding = ItemMentoredValidatedBinding.bind(this)
                    binding.tvFirstName.text = mentored.firstName
                },
            )
        )
        binding.rvMentored.adapter = mentoredAdapter

        // The reward texts are refreshed for every state, before the branch that picks which
        // sections to show.
        vm.state.nonNullObserve(this) { state ->
            binding.tvRewardsLabel.text = getString(R.string.mentoring_reward_label)
                .format(state.rewardMentor, state.rewardMentored)
            binding.tvNoFidText.text = getString(R.string.mentoring_no_fid_text)
                .format(state.rewardMentor)
            binding.tvSubTitle.text = getString(R.string.mentoring_text2)
                .format(state.rewardMentor)
            when (state) {
                is WithFid -> {
                    binding.boxCode setVisible true
                    binding.boxNoFid setVisible false
                    binding.tvCode.text = getString(R.string.mentoring_code)
                        .format(state.mentorCode)

                    // The mentored list is only checked inside the WithFid branch. A state that is
                    // WithMentored but not WithFid would land in the outer else and never show the
                    // list.
                    when (state) {
                        is MentoringViewModel.State.WithMentored -> {
                            // This refresh is required because the adapter's lambdas read the
                            // state lazily. Without it the list would keep showing rows from the
                            // previous state.
                            binding.rvMentored.adapter?.notifyDataSetChanged()
                            binding.tvMentoredHeader setVisible true
                            val validatedMentoredCount = state.validatedMentored.size
                            // A count of 0 uses a dedicated string. A count of 3 picks the plural
                            // form for 3 and formats it with 3.
                            binding.tvMentoredHeaderMessage.text =
                                if (validatedMentoredCount == 0) getString(R.string.mentoring_no_mentored_already_validated)
                                else resources.getQuantityString(
                                    R.plurals.mentoring_n_mentored_already_validated,
                                    state.validatedMentored.size,
                                ).format(validatedMentoredCount)
                            binding.tvMentoredHeaderMessage setVisible true
                            binding.textsNotYetMentoring setVisible false
                            binding.rvMentored setVisible true
                        }

                        else -> {
                            binding.tvMentoredHeader setVisible false
                            binding.tvMentoredHeaderMessage setVisible false
                            binding.textsNotYetMentoring setVisible true
                            binding.rvMentored setVisible false
                        }
                    }
                }

                else -> {
                    // The mentored header, message, list and not-yet texts are left as the last
                    // WithFid state set them.
                    binding.boxCode setVisible false
                    binding.boxNoFid setVisible true
                }
            }
        }
        vm.oneShotAction.nonNullObserveConsume(this) { action ->
            when {
                // Finish and SubscribeToFid are matched by equality, while ShareText and
                // OpenWebView are matched by type because they carry data. Any other action is
                // ignored.
                action == MentoringViewModel.OneShotAction.Finish -> finish()
                action == MentoringViewModel.OneShotAction.SubscribeToFid -> {
                    // FidSubscribeActivity is started with no extras.
                    startActivity(Intent(this, FidSubscribeActivity::class.java))
                }

                action is OneShotAction.ShareText -> shareText(action.text)
                action is OneShotAction.OpenWebView -> openWebview(action.url)
            }
        }
    }
}
