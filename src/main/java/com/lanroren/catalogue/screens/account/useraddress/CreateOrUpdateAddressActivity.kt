/*
 * Screen for creating or editing a user address. It binds a form to a view model provided by Koin.
 * At startup, intent extras decide whether this is a creation and which address id to use, and the
 * view model turns them into the title, delete-button visibility and button label. The view model
 * then pushes data back through observers: the loaded address into the fields, the loader,
 * dropdown suggestions, the validate button's enabled state, and one-shot actions. Edits to the
 * label, phone and address fields report all three values on each change, and address edits also
 * drive suggestion queries. Validate gathers the form into an AddressItem, together with whether
 * the user typed the address.
 */
package com.lanroren.catalogue.screens.account.useraddress

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityCreateOrUpdateAddressBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateOrUpdateAddressActivity : BaseActivityNoInjection() {

    private lateinit var binding: ActivityCreateOrUpdateAddressBinding

    private val viewModel by viewModel<CreateOrUpdateAddressActivityViewModel>()

    /**
     * Starts false and, once set to true, is never reset during this activity's life. It is sent
     * with onFinishTap.
     */
    private var isUserEditAdresseValue: Boolean = false

    companion object {
        /**
         * Intent extra keys read in initActivity; callers must use these exact strings.
         */
        const val IS_CREATION_EXTRA = "IS_CREATION_EXTRA"
        const val ADDRESS_ID_EXTRA = "ADDRESS_ID_EXTRA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateOrUpdateAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run after the binding is inflated, because it writes the title, delete visibility
        // and button label into bound views.
        initActivity()
        binding.ivBack.setOnClickListener(::onBackClick)
        // The same adapter instance is given to AddressSuggestionsObserver, which replaces its
        // list each time new suggestions arrive.
        val adapter = AddressesAdapter(this, android.R.layout.simple_dropdown_item_1line, null)
        binding.editTextAddress.setAdapter(adapter)

        // Each action maps to one reaction: a long snackbar, finishing the activity, or a
        // confirmation dialog that runs the view model's own callback on delete.
        viewModel.oneShotAction.nonNullObserveConsume(this) { oneShotAction ->
            when (oneShotAction) {
                is CreateOrUpdateAddressActivityViewModel.OneShotAction.DisplayErrorMessage -> displayErrorMessage(
                    oneShotAction.message
                )
                CreateOrUpdateAddressActivityViewModel.OneShotAction.Close -> finish()
                is CreateOrUpdateAddressActivityViewModel.OneShotAction.DisplayDeleteDialog -> displayDeletionDialog(
                    oneShotAction.onValidate
                )
            }
        }

        // These setText calls fire the text watchers registered below. Filling the address
        // therefore also sends a suggestion query and re-checks the mandatory fields, but it only
        // marks a user edit if the address field has focus at that moment.
        viewModel.addressItem.nonNullObserve(this) { addressItem ->
            binding.editTextAddress.setText(addressItem.address)
            binding.editTextAddressLabel.setText(addressItem.label)
            binding.editTextPhone.setText(addressItem.phone)
            binding.editTextCode.setText(addressItem.doorCode)
            binding.editTextFloor.setText(addressItem.floor)
            binding.editTextComplement.setText(addressItem.comment)
            binding.switchPostal.isChecked = addressItem.isPostalAddress
        }
        viewModel.loading.nonNullObserve(this) { isLoading ->
            binding.loader.setVisible(isLoading)
        }
        viewModel.addressSuggestions.nonNullObserve(this, AddressSuggestionsObserver(adapter))
        viewModel.buttonEnabled.nonNullObserve(this) { enabled ->
            binding.btValidate.isEnabled = enabled
        }
        binding.btValidate.setOnClickListener(::onFinishClick)
        binding.btDelete.setOnClickListener(::onDeleteClick)
        // Scrolls the address input layout to the top of the scroll view so the field has room
        // below it when it gains focus.
        binding.editTextAddress.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                binding.scrollView.smoothScrollTo(0, binding.inputLayoutAddress.top)
        }

        // Only the label, phone and address fields affect the validate button; door code, floor
        // and complement have no watcher.
        setTextListener(binding.editTextAddressLabel)
        setTextListener(binding.editTextPhone)

        binding.editTextAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Remember once the address was typed by the user (field focused) rather than set programmatically
                if (!isUserEditAdresseValue) isUserEditAdresseValue =
                    binding.editTextAddress.hasFocus()
                // A null Editable passes a null query through to the view model.
                viewModel.onAddressQueryChanged((s?.toString()))
                onMandatoryFieldUpdated()
            }
        })
    }

    /**
     * Cancelable, so a tap outside the dialog or the back button closes it without deleting. Only
     * the positive button calls onValidate; the negative button just dismisses.
     */
    private fun displayDeletionDialog(onValidate: () -> Unit) {
        AlertDialog.Builder(this)
            .setCancelable(true)
            .setMessage(
                getString(R.string.delete_address_message)
            )
            .setNegativeButton(
                getString(R.string.action_close)
            ) { di, _ -> di.dismiss()
            }
            .setPositiveButton(
                getString(R.string.action_delete)
            ) { di, _ ->
                onValidate()
            }
            .show()
    }

    private fun setTextListener(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                onMandatoryFieldUpdated()
            }
        })
    }

    /**
     * Always sends the current label, phone and address text, in that order, whichever of the
     * three fields changed.
     */
    private fun onMandatoryFieldUpdated() {
        viewModel.onMandatoryFieldsUpdated(
            binding.editTextAddressLabel.text.toString(),
            binding.editTextPhone.text.toString(),
            binding.editTextAddress.text.toString()
        )
    }

    private fun initActivity() {
        // If the extras or the key are absent, the screen falls back to creation mode and
        // addressId is null.
        val isCreation = intent.extras?.getBoolean(IS_CREATION_EXTRA) ?: false
        val addressId = intent.extras?.getString(ADDRESS_ID_EXTRA)
        val config = viewModel.getActivityConfig(
            isCreation = isCreation,
            addressId = addressId
        )
        binding.tvTitle.setText(config.title)
        binding.btDelete.setVisible(config.isDeletionVisible)
        binding.btValidate.setText(config.buttonLabel)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * The flag tells the view model whether the address text came from typing in the focused field
     * or only from loaded data.
     */
    private fun onFinishClick(view: View) {
        viewModel.onFinishTap(
            addressItem = computeAddressItem(),
            isUserEditAddress = isUserEditAdresseValue
        )
    }

    private fun onDeleteClick(view: View) {
        viewModel.onDeleteTap()
    }

    /**
     * Reads the current widget state at tap time. Empty fields yield empty strings, not null, and
     * the postal flag comes from the switch.
     */
    private fun computeAddressItem(): CreateOrUpdateAddressActivityViewModel.AddressItem {
        val isPostalAddress = binding.switchPostal.isChecked
        val labelAddress = binding.editTextAddressLabel.text.toString()
        val postalAddress = binding.editTextAddress.text.toString()
        val phoneAddress = binding.editTextPhone.text.toString()
        val digitCode = binding.editTextCode.text.toString()
        val floorCode = binding.editTextFloor.text.toString()
        val addressComplement = binding.editTextComplement.text.toString()
        return CreateOrUpdateAddressActivityViewModel.AddressItem(
            label = labelAddress,
            address = postalAddress,
            phone = phoneAddress,
            isPostalAddress = isPostalAddress,
            doorCode = digitCode,
            floor = floorCode,
            comment = addressComplement
        )
    }

    private fun displayErrorMessage(message: String) {
        SnackBarUtils.showFPTSnackBar(this, message, SnackBarUtils.LENGTH_LONG)
    }
}
