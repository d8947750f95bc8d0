/*
 * Shows a bottom sheet where the user steps a reload amount up or down, starts a reload and
 * browses reload history. Every tap is forwarded to FidelityReloadCardBottomSheetViewModel, and
 * the screen is redrawn from its LiveData: amount and button state, loading, error text, history
 * and one-shot actions. History is a nested list: the outer adapter holds one history row, and
 * binding that row builds an inner adapter of reload items. A caller can register a success
 * callback with setOnSuccessAction; it runs before the success snackbar and the dismissal.
 */
package com.lanroren.catalogue.screens.bibi.reload

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.BottomSheetReloadFidelityCardBinding
import com.lanroren.catalogue.databinding.ItemPaymentMeansReloadHistoryBinding
import com.lanroren.catalogue.databinding.ItemReloadBinding
import com.lanroren.catalogue.screens.bibi.reload.CagnotteHistoryBottomSheet.Companion.ReloadItem
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheetViewModel.OneShotAction.DismissDialogSuccess
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheetViewModel.OneShotAction.DisplayErrorMessage
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheetViewModel.OneShotAction.ShowFullHistoryList
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheetViewModel.ReloadHistoryItem
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class FidelityReloadCardBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetReloadFidelityCardBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it while _binding is null throws a
     * NullPointerException through the !! operator.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModel<FidelityReloadCardBottomSheetViewModel>()
    /**
     * Kept only in this field and invoked solely when the view model emits DismissDialogSuccess.
     */
    private var successAction: (() -> Unit)? = null

    // RecyclerView Adapter
    private var items = listOf<G2Item>()
    /**
     * Binds one ReloadItem row inside the nested history list; the earned and used labels go
     * through setTextOrGone, while the date and type are always set.
     */
    internal val reloadHistoryItemDef = G2WithDataItemDef<ReloadItem>(
        R.layout.item_reload,
        RELOAD_HISTORY_ITEM_TYPE,
        bindData = { item ->
            ItemReloadBinding.bind(this).run {
                tvIsWaiting.setVisible(item.isWaiting)
                tvAmountEarned.setTextOrGone(item.earnedLabel)
                tvAmountUsed.setTextOrGone(item.usedLabel)
                tvDate.text = item.dateLabel
                tvType.text = item.typeLabel
            }
        }
    )

    /**
     * Binds the single outer history row, giving it a fresh inner adapter and layout manager on
     * every bind, fed by ValorisedReloadItemsSupplier for this item and fragment.
     */
    private val reloadHistoryDef = G2WithDataItemDef<ReloadHistoryItem>(
        R.layout.item_payment_means_reload_history,
        RELOAD_HISTORY_TYPE,
        bindData = { item ->
            ItemPaymentMeansReloadHistoryBinding.bind(this).run {
                rvReloads.adapter = G2Adapter(ValorisedReloadItemsSupplier(item, this@FidelityReloadCardBottomSheet), listOf(reloadHistoryItemDef))
                rvReloads.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.VERTICAL, false)
                // A rebound row keeps its decorations, so without this check every bind would
                // stack one more divider.
                if (rvReloads.itemDecorationCount == 0) {
                    rvReloads.addItemDecoration(DividerItemDecoration(root.context, LinearLayoutManager.VERTICAL))
                }
                // The see-all tap is handled by the history item's own callback rather than by the
                // fragment.
                tvSeeAll.setOnClickListener { item.onSeelAllTap() }
            }
        }
    )
    /**
     * The adapter reads items through a lambda, so reassigning the list in the history observer is
     * picked up on the next notifyDataSetChanged without building a new adapter.
     */
    private val adapter = G2Adapter({ items }, listOf(reloadHistoryDef))


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Opens fully expanded instead of stopping at the collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetReloadFidelityCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // The handlers take a View parameter so that their references fit the click listener
            // signature.
            ivClose.setOnClickListener(::onCloseTapClicked)
            btReload.setOnClickListener(::onReloadTapClicked)
            ivMinus.setOnClickListener(::onMinusTapClicked)
            ivPlus.setOnClickListener(::onPlusTapClicked)
        }

        viewModel.data.nonNullObserve(this) {
            binding.btReload.isEnabled = it.isButtonEnabled
            // The max-amount label is shown exactly when the reload button is disabled.
            binding.tvMaxAmountLabel.setVisible(!it.isButtonEnabled)
            binding.tvMaxReloadAmount.text = it.maxBalance
            binding.tvAmountSelectedLabel.text = it.amountLabel
        }

        viewModel.loading.nonNullObserve(this) {
            binding.loader.setVisible(it)
        }

        viewModel.reloadHistory.nonNullObserve(this) {
            // Each emission replaces the whole outer list with one history row, so the list never
            // holds more than one entry.
            items = listOf (
                G2ValorisedItem(reloadHistoryDef, it)
            )

            // A full refresh is used because the list reference itself was replaced.
            adapter.notifyDataSetChanged()
        }

        viewModel.errorToDisplay.nonNullObserve(this) { err ->
            binding.tvError.apply {
                text = err
                // The error text is hidden when the message is null or empty.
                setVisible(!err.isNullOrEmpty())
            }
        }

        // Consumed observation so each action is handled once.
        viewModel.oneShotAction
            .nonNullObserveConsume(this) {
                when (it) {
                    // Order matters here: the caller's callback runs first, then the snackbar is
                    // shown on the sheet's root while an activity is attached, and only then is
                    // the sheet dismissed.
                    DismissDialogSuccess -> {
                        successAction?.invoke()
                        if (activity != null) {
                            SnackBarUtils.showFPTSnackBarSuccess(
                                binding.root,
                                getString(R.string.reload_payment_ok),
                                SnackBarUtils.LENGTH_LONG
                            )
                        }
                        dismiss()
                    }
                    is DisplayErrorMessage -> activity?.displayError(it.message)
                    is ShowFullHistoryList -> {
                        val bottomSheet = CagnotteHistoryBottomSheet.newInstance(it.reloadsList)
                        // The full history sheet opens only when a fragment manager is available;
                        // otherwise the action is dropped.
                        fragmentManager?.let { manager -> bottomSheet.show(manager, null) }
                    }
                }
            }

        binding.rvReloadHistory.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // Qualified with the fragment because inside apply a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@FidelityReloadCardBottomSheet.adapter
        }
    }

    private fun onCloseTapClicked(view: View) {
        dismiss()
    }

    private fun onReloadTapClicked(view: View) {
        // A reload needs the activity, so a tap while the fragment is detached does nothing.
        activity?.let {
            viewModel.onReloadTap(it)
        }
    }

    private fun onMinusTapClicked(view: View) {
        viewModel.onMinusTap()
    }

    private fun onPlusTapClicked(view: View) {
        viewModel.onPlusTap()
    }

    fun setOnSuccessAction(action: () -> Unit) {
        successAction = action
    }

    companion object {
        /**
         * Distinct view types keep the outer history row and the inner reload rows apart in
         * G2Adapter.
         */
        private const val RELOAD_HISTORY_TYPE = 1
        private const val RELOAD_HISTORY_ITEM_TYPE = 2
    }
}
