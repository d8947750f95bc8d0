/*
 * Shows the payment means screen: a vertical RecyclerView built from the view model's
 * paymentMeansList, a loader, and one-off actions. Each list it observes is mapped to G2Item
 * values by pairing each PaymentMeansListItem subtype with a definition that fixes its layout,
 * view type and binder. The adapter reads the items field through a lambda, so the field is
 * replaced first and the adapter is then told to redraw. One-shot actions open bottom sheets,
 * dialogs and snackbars, or finish with a result for the caller.
 */
package com.lanroren.catalogue.screens.account.paymentmeans

import android.app.AlertDialog
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityPaymentMeansBinding
import com.lanroren.catalogue.databinding.ItemPaymentMeansReloadHistoryBinding
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModel.OneShotAction
import com.lanroren.catalogue.screens.account.paymentmeans.PaymentMeansActivityViewModel.PaymentMeansListItem
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.screens.bibi.reload.CagnotteHistoryBottomSheet
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheet
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2UniqueItemDef
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.SnackBarUtils.showFPTSnackBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentMeansActivity : BaseActivityNoInjection() {

    private lateinit var binding: ActivityPaymentMeansBinding
    private val viewModel by viewModel<PaymentMeansActivityViewModel>()

    /**
     * Current rows. The adapter pulls this through its def lambda instead of holding a copy, so
     * reassigning it is how new data reaches the list.
     */
    private var items: List<G2Item> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentMeansBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }

        binding.rvPaymentMeans.apply {
            layoutManager = LinearLayoutManager(this@PaymentMeansActivity, LinearLayoutManager.VERTICAL, false)
            // The five definitions passed here match the five branches of mapToViewItems.
            // reloadHistoryItemDef is left out because only the nested history adapters built in
            // reloadHistoryDef use it.
            adapter = G2Adapter(def = { items }, possibleDefs = listOf(
                titleItemDef,
                cardItemDef,
                fidelityItemDef,
                emptyCardItemDef,
                reloadHistoryDef
            ))
        }

        viewModel.paymentMeansList.nonNullObserve(this) { paymentMeansList ->
            items = paymentMeansList.mapToViewItems()
            // Called after items is reassigned, because otherwise the RecyclerView keeps showing
            // the old rows. The whole list is redrawn on each emission.
            binding.rvPaymentMeans.adapter?.notifyDataSetChanged()
        }

        viewModel.loading.nonNullObserve(this) {
            binding.loader.setVisible(it)
        }

        viewModel.oneShotAction.nonNullObserveConsume(this) {
            when (it) {
                is OneShotAction.DisplayErrorMessage -> displayErrorMessage(it.message)
                OneShotAction.OpenReloadScreen -> FidelityReloadCardBottomSheet().show(
                    supportFragmentManager,
                    null
                )
                is OneShotAction.DisplayDeletionDialog -> {
                    // The dialog's positive button runs the action's own onValidate callback, so
                    // what deletion does stays with the action.
                    displayDeletionDialog { it.onValidate() }
                }
                OneShotAction.GoToFidScreen -> {
                    // The result must be set before finish so that the activity which started this
                    // screen receives OPEN_FID_RESULT.
                    this.setResult(OPEN_FID_RESULT)
                    finish()
                }
                is OneShotAction.ShowFullHistoryList -> {
                    CagnotteHistoryBottomSheet.newInstance(it.reloadsList).show(supportFragmentManager, null)
                }
            }
        }
    }

    /**
     * Cancelable, so back or a tap outside closes it like the close button without calling
     * onValidate; only the delete button runs it.
     */
    private fun displayDeletionDialog(onValidate: () -> Unit) {
        AlertDialog.Builder(this)
            .setCancelable(true)
            .setMessage(getString(R.string.delete_credit_cart_message))
            .setNegativeButton(getString(R.string.action_close)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.action_delete)) { _, _ -> onValidate() }
            .show()
    }

    private fun displayErrorMessage(message: String) {
        showFPTSnackBar(this, message, SnackBarUtils.LENGTH_LONG)
    }

    /**
     * Wraps each data item with the definition for its type and keeps the view model's order. For
     * example, a FidelityItem becomes G2ValorisedItem(fidelityItemDef, item) and is drawn with
     * FIDELITY_TYPE.
     */
    private fun List<PaymentMeansListItem>.mapToViewItems(): List<G2Item> {
        return map {
            when (it) {
                is PaymentMeansListItem.TextItem -> G2ValorisedItem(titleItemDef, it)
                is PaymentMeansListItem.PaymentMeanItem -> G2ValorisedItem(cardItemDef, it)
                is PaymentMeansListItem.FidelityItem -> G2ValorisedItem(fidelityItemDef, it)
                // EmptyItem carries no data, so the unique definition itself is placed in the list
                // as the row.
                PaymentMeansListItem.EmptyItem -> emptyCardItemDef
                is PaymentMeansListItem.ReloadHistoryItem -> G2ValorisedItem(reloadHistoryDef, it)
            }
        }
    }

    /**
     * These are initialised at construction, before onCreate builds the adapter that uses them.
     */
    private val titleItemDef = G2WithDataItemDef(
        idLayout = R.layout.item_payment_means_label,
        viewType = HEADER_TYPE,
        bindData = TitleItemBinder.instance
    )

    private val cardItemDef = G2WithDataItemDef(
        idLayout = R.layout.item_payment_mean,
        viewType = CARD_TYPE,
        bindData = CardItemBinder.instance
    )

    private val fidelityItemDef =
        G2WithDataItemDef(
            idLayout = R.layout.item_payment_means_fidelity,
            viewType = FIDELITY_TYPE,
            bindData = FidelityItemBinder.instance
        )

    private val emptyCardItemDef = G2UniqueItemDef(
        idLayout = R.layout.item_payment_means_empty,
        viewType = EMPTY_CARDS_TYPE
    )

    /**
     * Definition for one row of the nested reload list, used only by the adapters created in
     * reloadHistoryDef.
     */
    internal val reloadHistoryItemDef = G2WithDataItemDef(
        idLayout = R.layout.item_reload,
        viewType = RELOAD_HISTORY_ITEM_TYPE,
        bindData = ReloadHistoryItemBinder.instance
    )

    private val reloadHistoryDef = G2WithDataItemDef<PaymentMeansListItem.ReloadHistoryItem>(
        idLayout = R.layout.item_payment_means_reload_history,
        viewType = RELOAD_HISTORY_TYPE,
        bindData = { item ->
            val viewBinding = ItemPaymentMeansReloadHistoryBinding.bind(this)
            viewBinding.rvReloads.adapter = G2Adapter(
                def = ReloadHistoryItemsMapper(item, this@PaymentMeansActivity),
                possibleDefs = listOf(reloadHistoryItemDef)
            )
            viewBinding.rvReloads.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            if (viewBinding.rvReloads.itemDecorationCount == 0) viewBinding.rvReloads.addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )

            viewBinding.tvSeeAll.setOnClickListener { item.onSeelAllTap() }
        }
    )

    /**
     * View type ids. Each definition needs its own value, and RELOAD_HISTORY_ITEM_TYPE is used
     * only inside the nested list.
     */
    companion object {
        const val HEADER_TYPE = 1
        const val CARD_TYPE = 2
        const val FIDELITY_TYPE = 3
        const val EMPTY_CARDS_TYPE = 4
        const val RELOAD_HISTORY_TYPE = 5
        const val RELOAD_HISTORY_ITEM_TYPE = 6
        // Result code set when the user is sent on to the fidelity screen
        const val OPEN_FID_RESULT = 230
    }
}
