/*
 * Shows the user's saved addresses in a vertical list that ends with an add-address button, and
 * opens the create/update screen for new or edited addresses. Data flows from the view model's
 * address stream into `addresses`, then into `items` through updateAddressesList. The adapter
 * reads `items` through a lambda, so reassigning the field and calling notifyDataSetChanged is
 * what redraws the list. Returning from the create/update screen forces a reload in the view
 * model. One-shot actions from the view model either show an error snackbar or open the edit
 * screen.
 */
package com.lanroren.catalogue.screens.account.useraddress

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityUserAddressBinding
import com.lanroren.catalogue.databinding.ItemAddressBinding
import com.lanroren.catalogue.databinding.ItemButtonBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2UniqueItemDef
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.replaceOccurenceStyle
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.SnackBarUtils.showFPTSnackBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class UserAddressActivity : BaseActivityNoInjection() {

    private lateinit var binding: ActivityUserAddressBinding

    private val viewModel by viewModel<UserAddressActivityViewModel>()

    /**
     * The callback ignores the result code, so even a cancelled create/update screen triggers a
     * forced refresh.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.update(force = true)
        }

    /**
     * Latest list received from the view model; it stays empty until the first emission.
     */
    private var addresses: List<UserAddressActivityViewModel.AddressItem> = emptyList()

    /**
     * A single button row that updateAddressesList always places after every address row.
     */
    private val newAddressItemDef = G2UniqueItemDef(
        idLayout = R.layout.item_button,
        viewType = NEW_ADDRESS_VIEWTYPE,
    ) {
        with(ItemButtonBinding.bind(it)) {
            button.text = getString(R.string.add_delivery_address)
            button.setOnClickListener { onNewAddressClick() }
        }
    }

    private val addressItemDef = G2WithDataItemDef(
        idLayout = R.layout.item_address,
        viewType = ADDRESS_ITEM_VIEWTYPE,
        bindData = { item: UserAddressActivityViewModel.AddressItem ->
            with(ItemAddressBinding.bind(this)) {
                tvName.setTextOrGone(item.name)
                tvADdress.text = item.address
                tvComplementaryInformations.setTextOrGone(item.complementaryInformations)
                mainAddressContainer.setVisible(item.isPostalAddress)
                // The postal address shows the main-address container and hides the delete button;
                // every other address shows the delete button instead.
                ibDelete.setVisible(item.isPostalAddress.not())
                // item.onDelete runs only when the dialog's delete button is pressed, never on
                // close or cancel.
                ibDelete.setOnClickListener { displayDeletionDialog { item.onDelete() } }
                root.setOnClickListener { item.onTap() }
                // Only the postal row restyles the label text that matches the postal-address
                // string.
                if (item.isPostalAddress) {
                    tvPostal.replaceOccurenceStyle(
                        occurrence = getString(R.string.postal_address_label),
                        style = R.style.FPText_SmallText_Semibold,
                    )
                }
            }
        }
    )

    /**
     * Starts with just the button, so the list shows it before any address data arrives.
     */
    private var items: List<G2Item> = listOf(newAddressItemDef)

    /**
     * Dismissing by close, back or an outside tap never calls onValidate; only the positive button
     * does.
     */
    fun displayDeletionDialog(onValidate: () -> Unit) {
        AlertDialog.Builder(this)
            .setCancelable(true)
            .setMessage(getString(R.string.delete_address_message))
            .setNegativeButton(getString(R.string.action_close)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.action_delete)) { _, _ -> onValidate() }
            .show()
    }

    private fun displayErrorMessage(message: String) {
        showFPTSnackBar(this, message, SnackBarUtils.LENGTH_LONG)
    }

    /**
     * The id is passed through unchanged, even when null, and the screen is launched through
     * activityLauncher so the list reloads when it returns.
     */
    private fun onEditAddressClick(id: String?) {
        Intent(this, CreateOrUpdateAddressActivity::class.java).apply {
            putExtra("IS_CREATION_EXTRA", false)
            putExtra("ADDRESS_ID_EXTRA", id)
        }.run { activityLauncher.launch(this) }
    }

    fun onNewAddressClick() {
        Intent(this, CreateOrUpdateAddressActivity::class.java).apply {
            putExtra("IS_CREATION_EXTRA", true)
        }.run { activityLauncher.launch(this) }
    }

    private fun updateAddressesList() {
        // For example, two addresses produce three items in this order: address, address, button.
        items = addresses.map { item ->
            G2ValorisedItem(
                def = addressItemDef,
                data = item,
            )
        } + listOf(newAddressItemDef)

        // The whole list is rebound because no diffing is done; the safe call skips the notify if
        // no adapter is attached yet.
        binding.rvAddresses.adapter?.notifyDataSetChanged()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
        binding.rvAddresses.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        viewModel.addresses.nonNullObserve(this) {
            addresses = it
            // Any failure while rebuilding is logged with Timber instead of crashing the activity.
            try {
                updateAddressesList()
            } catch (e: Exception) {
                Timber.e("error : $e")
            }
        }
        viewModel.loading.nonNullObserve(this) { loading ->
            binding.loader.setVisible(loading)
        }
        viewModel.oneShotAction.nonNullObserveConsume(this) { action ->
            when (action) {
                is UserAddressActivityViewModel.OneShotAction.DisplayErrorMessage -> {
                    displayErrorMessage(action.message)
                }
                is UserAddressActivityViewModel.OneShotAction.EditAddress -> {
                    onEditAddressClick(action.addressId)
                }
            }
        }
        // Passing a lambda lets the adapter read the current `items` field on each access rather
        // than a fixed snapshot; both defs are registered so either view type can be inflated.
        binding.rvAddresses.adapter = G2Adapter({ items }, listOf(newAddressItemDef, addressItemDef))
    }

    companion object {
        /**
         * The two view types must stay distinct so the adapter can tell the button row from
         * address rows.
         */
        const val NEW_ADDRESS_VIEWTYPE = 1
        const val ADDRESS_ITEM_VIEWTYPE = 2
    }

}
