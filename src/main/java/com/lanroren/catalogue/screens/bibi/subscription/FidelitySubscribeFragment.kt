/*
 * Shows a loyalty-programme signup screen with advantage wording, a birthdate field, a terms link
 * and either a connect button or the subscription form. onViewCreated wires the view model's
 * LiveData to visibility, the loader, the validate button and one-shot actions, while switch and
 * birthday input are pushed back to the view model. The FROM_SUBSCRIPTION argument picks the flow:
 * inside registration, subscribing or skipping is reported to the shared
 * RegisteringActivityViewModel, otherwise the view model subscribes directly. Build the fragment
 * through createInstance so the argument is set.
 */
package com.lanroren.catalogue.screens.bibi.subscription

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.databinding.FragmentFidelitySubscribeBinding
import com.lanroren.catalogue.screens.auth.ConnectionActivity
import com.lanroren.catalogue.screens.auth.registering.RegisteringActivityViewModel
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.utils.extensions.FIRST_JANUARY_1980
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.openWebview
import com.lanroren.catalogue.utils.extensions.replaceOccurenceWithImage
import com.lanroren.catalogue.utils.extensions.setClickableTextPart
import com.lanroren.catalogue.utils.extensions.setMarkdown
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.showEditDateDialogWithMax
import com.lanroren.catalogue.utils.formatWithPattern
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FidelitySubscribeFragment : Fragment() {
    private val kdataTaggingManager by inject<KdataTaggingManager>()
    private val parentViewModel by sharedViewModel<HomeActivityViewModel>()
    private val viewModel by viewModel<FidelitySubscribeFragmentViewModel>()
    private val registeringActivityViewModel by sharedViewModel<RegisteringActivityViewModel>()
    private var _binding: FragmentFidelitySubscribeBinding? = null
    /**
     * Throws NullPointerException if read while _binding is null, that is before onCreateView or
     * after onDestroy clears it.
     */
    internal val binding: FragmentFidelitySubscribeBinding
        get() = _binding!!

    private fun convertDateToString(birthday: Date?): String? {
        // A null birthday gives null, which leaves the date field without text.
        return birthday?.formatWithPattern(BIRTHDAY_DATE_PATTERN_SDF)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentFidelitySubscribeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The view-based observers below use viewLifecycleOwner, so they stop before this
        // reference is dropped.
        _binding = null
        super.onDestroy()
    }

    private fun sendScreenEvent(isFromSubscription: Boolean) {
        var deeplinkUrl: Uri? = null
        // The deep link is only reported when it has been handled here, and then consumed
        requireActivity().intent.data?.let { uri ->
            if (parentViewModel.treatManualDeepLink(uri)) {
                // Clearing the intent data means a later onViewCreated on the same activity will
                // not handle or report the same link again.
                requireActivity().intent.data = null
                deeplinkUrl = uri
            }
        }
        viewModel.sendPianoEvent(isFromSubscription, deeplinkUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        kdataTaggingManager.onBibiDisplayedKdata()
        // Without arguments, for example when built without createInstance, the fragment behaves
        // as the standalone flow.
        val isFromSubscription = arguments?.getBoolean(FROM_SUBSCRIPTION) ?: false

        sendScreenEvent(isFromSubscription)

        binding.btnConnect.setOnClickListener { onConnectBtnClicked() }
        binding.registerBibiSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.bibiRegisterContainer.setVisible(isChecked)
            // The view model is told of each toggle so its state follows the switch, not only the
            // container's visibility.
            viewModel.onSwitchChanged(isChecked)
        }
        // The "later" link exists only in the registration flow, where it reports that fidelity
        // was declined.
        binding.tvLater.setVisible(isFromSubscription)
        binding.tvLater.setOnClickListener { skipFidelity() }

        // Skipped when the fragment is not attached, leaving the terms text without its clickable
        // part.
        activity?.let { activity ->
            binding.tvSubscribeFidCondition.setClickableTextPart(
                getString(R.string.fidelity_cgu_label),
                getString(R.string.fidelity_cgu_label_clickable_part),
                ContextCompat.getColor(activity, R.color.primary_black),
                true
            ) {
                activity.openWebview(getString(R.string.url_cgu_fid_bibi))
            }
        }

        binding.btSubscribeFid.setOnClickListener {
            onSubscribeClicked(isFromSubscription)
        }

        // Pre-fills the field from the birthday the view model already holds.
        binding.editTextBirthdate.setText(convertDateToString(viewModel.getBirthday()))
        binding.editTextBirthdate.setOnClickListener { openBirthdayDialog() }

        viewModel.loading.nonNullObserve(viewLifecycleOwner) { show ->
            binding.loader.setVisible(show)
        }

        viewModel.isConnected.nonNullObserve(viewLifecycleOwner) { isConnected ->
            binding.btnConnect.setVisible(!isConnected && !isFromSubscription)
            // From registration, the form is always shown and the connect button never is.
            // Otherwise, connected shows the form only and disconnected shows the connect button
            // only.
            binding.subscribtionContainer.setVisible(isConnected || isFromSubscription)
        }

        viewModel.isValidateButtonEnabled.nonNullObserve(viewLifecycleOwner) { isEnabled ->
            binding.btSubscribeFid.isEnabled = isEnabled
        }

        // Consumed actions fire once, so a rotation does not replay an error or a close.
        viewModel.oneShotAction.nonNullObserveConsume(viewLifecycleOwner) {
            when (it) {
                is FidelitySubscribeFragmentViewModel.OneShotAction.DisplayMinorLabel -> {
                    binding.tvBirthdayError.setVisible(it.show)
                }

                FidelitySubscribeFragmentViewModel.OneShotAction.CloseWithSuccess -> {
                    // Only a FidSubscribeActivity host is finished; toFidelity is called for every
                    // host.
                    if (activity != null && activity is FidSubscribeActivity) {
                        activity?.finish()
                    }
                    parentViewModel.toFidelity()
                }

                is FidelitySubscribeFragmentViewModel.OneShotAction.DisplayError -> {
                    activity?.displayError(it.message)
                }
            }
        }

        // A null wording leaves that card line with whatever text it already had.
        viewModel.advantage.nonNullObserve(viewLifecycleOwner) {
            it.eurosWording?.let { wording ->
                binding.includeBibiCard.tvEuros.setMarkdown(wording)
            }
            it.percentageWording?.let { wording ->
                binding.includeBibiCard.tvPercent.setMarkdown(wording)
            }
            it.giftWording?.let { wording ->
                binding.includeBibiCard.tvGift.setMarkdown(wording)
            }
        }

        // Failures while loading the logo or swapping it into the title are logged instead of
        // crashing the screen.
        try {
            val logoFid = ContextCompat.getDrawable(requireContext(), R.drawable.logo_bibi)
            // With no drawable, the title keeps its layout text.
            if (logoFid != null) {
                binding.tvTitle.replaceOccurenceWithImage(
                    getString(R.string.discover_fidelity_title),
                    getString(R.string.discover_fidelity_title_occurrence),
                    logoFid
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun onConnectBtnClicked() {
        activity?.let {
            val intent = Intent(it, ConnectionActivity::class.java)
            startActivity(intent)
        }
    }

    private fun onSubscribeClicked(isFromSubscription: Boolean) {
        if (isFromSubscription) {
            // In registration the view model's subscribeToFid is not called here; completion is
            // reported with true.
            registeringActivityViewModel.onUserFidelityCompleted(true)
        } else {
            viewModel.subscribeToFid()
        }
    }

    private fun openBirthdayDialog() {
        // Nothing opens if the fragment has no context.
        context?.let { safeContext ->
            safeContext.showEditDateDialogWithMax(
                viewModel.getBirthday(),
                viewModel.getBirthday() ?: FIRST_JANUARY_1980,
                Calendar.getInstance(Locale.getDefault())
            ) {
                // Field and view model are updated together so the shown date matches the one used
                // for subscribing.
                binding.editTextBirthdate.setText(convertDateToString(it))
                viewModel.setBirthday(it)
            }
        }
    }

    private fun skipFidelity() {
        // Reporting false lets the registering flow continue without fidelity.
        registeringActivityViewModel.onUserFidelityCompleted(false)
    }

    companion object {
        private const val FROM_SUBSCRIPTION = "FROM_SUBSCRIPTION"
        /**
         * Also used by convertDateToString to fill the birthdate field.
         */
        private const val BIRTHDAY_DATE_PATTERN_SDF = "dd/MM/yyy"
        /**
         * Defaults to false, the flow that shows the connect button and hides the "later" link.
         */
        fun createInstance(isFromSubscription: Boolean = false): FidelitySubscribeFragment {
            return FidelitySubscribeFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(FROM_SUBSCRIPTION, isFromSubscription)
                }
            }
        }
    }
}
