/*
 * Runs the delivery-address step of the shopping funnel: it inflates the address form, sends a
 * snapshot of the form to ShoppingFunnelAddressFragmentViewModel on each text edit or
 * register-switch tap, and renders what that view model publishes. Text watchers and the switch
 * both go through mandatoryFieldUpdated. The confirm button sends a full snapshot to onConfirmTap,
 * and the result comes back through oneShotAction. Navigation to the cart, the slot picker or
 * payment goes through the activity-scoped view model. Views may only be touched between
 * onCreateView and onDestroyView, and the observers are bound to viewLifecycleOwner to match.
 */
package com.lanroren.catalogue.screens.cart.delivery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.lanroren.catalogue.databinding.FragmentShoppingFunnelAddressBinding
import com.lanroren.catalogue.screens.cart.ShoppingFunnelActivityViewModel
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShoppingFunnelAddressFragment : Fragment() {

    private var _binding: FragmentShoppingFunnelAddressBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * the getter unwraps _binding with !!.
     */
    private val binding: FragmentShoppingFunnelAddressBinding
        get() = _binding!!

    /**
     * Scoped to the activity, so the funnel's other steps share it, while viewModel below belongs
     * to this fragment alone.
     */
    private val shoppingFunnelActivityViewModel: ShoppingFunnelActivityViewModel by sharedViewModel()
    private val viewModel: ShoppingFunnelAddressFragmentViewModel by viewModel()

    /**
     * Sends the full snapshot first, through onFieldUpdate, and then the mandatory subset, so each
     * edit reaches the view model twice.
     */
    private fun mandatoryFieldUpdated() {
        onFieldUpdate()
        viewModel.onMandatoryFieldUpdate(
            ShoppingFunnelAddressFragmentViewModel.MandatoryFields(
                phone = binding.editTextPhone.text?.toString(),
                isRegistering = binding.registerSwitch.isChecked,
                addressLabel = binding.editTextAddressLabel.text?.toString(),
            )
        )
    }

    /**
     * Each text field is read as a nullable String. The postal checkbox has no listener of its
     * own, so its state reaches the view model only with the next text or switch update, or on
     * confirm.
     */
    private fun onFieldUpdate() {
        viewModel.onFieldUpdate(
            ShoppingFunnelAddressFragmentViewModel.AllFields(
                mandatoryFields = ShoppingFunnelAddressFragmentViewModel.MandatoryFields(
                    phone = binding.editTextPhone.text?.toString(),
                    isRegistering = binding.registerSwitch.isChecked,
                    addressLabel = binding.editTextAddressLabel.text?.toString(),
                ),
                doorCode = binding.editTextCode.text?.toString(),
                floor = binding.editTextFloor.text?.toString(),
                details = binding.editTextComplement.text?.toString(),
                isPostalAddress = binding.cbPostalAddress.isChecked
            )
        )
    }

    /**
     * formatPhone is true only for the phone field, which is why the rewrite below can target
     * binding.editTextPhone directly.
     */
    private fun setMandatoryListener(editText: EditText, formatPhone: Boolean) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // Runs before formatting, and the rewrite happens while detached, so the view
                // model receives the text as typed, not the formatted version.
                mandatoryFieldUpdated()

                if (formatPhone) {
                    // Detach while rewriting the text so the formatting does not retrigger this watcher
                    editText.removeTextChangedListener(this)
                    val formattedText = viewModel.formatPhoneInput(p0.toString())
                    binding.editTextPhone.setText(formattedText)
                    // setText moves the caret back to the start, so it is placed after the last
                    // character to let typing continue.
                    editText.setSelection(formattedText.length)
                    editText.addTextChangedListener(this)
                }
            }
        })
    }

    /**
     * Optional fields also call mandatoryFieldUpdated, which covers onFieldUpdate as well.
     */
    private fun setNormalFieldListener(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                mandatoryFieldUpdated()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentShoppingFunnelAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views once its view is gone; binding throws after this
        // point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvStep1Title.setOnClickListener {
            shoppingFunnelActivityViewModel.goToCart()
        }

        binding.ivArrowBack.setOnClickListener {
            shoppingFunnelActivityViewModel.goToCart()
        }

        binding.tvEditAddress.setOnClickListener {
            shoppingFunnelActivityViewModel.selectAddressSlot()
        }

        // A click listener fires only for user taps, so it carries the switch's new state before
        // the registration section is shown or hidden.
        binding.registerSwitch.setOnClickListener {
            mandatoryFieldUpdated()

            binding.registeringAddressContainer.setVisible(binding.registerSwitch.isChecked)
        }

        // Builds a fresh snapshot rather than reusing the last one, so the confirmation checks
        // exactly what is on screen.
        binding.btConfirm.setOnClickListener {
            viewModel.onConfirmTap(
                ShoppingFunnelAddressFragmentViewModel.AllFields(
                    mandatoryFields = ShoppingFunnelAddressFragmentViewModel.MandatoryFields(
                        phone = binding.editTextPhone.text?.toString(),
                        isRegistering = binding.registerSwitch.isChecked,
                        addressLabel = binding.editTextAddressLabel.text?.toString(),
                    ),
                    doorCode = binding.editTextCode.text?.toString(),
                    floor = binding.editTextFloor.text?.toString(),
                    details = binding.editTextComplement.text?.toString(),
                    isPostalAddress = binding.cbPostalAddress.isChecked
                )
            )
        }

        setNormalFieldListener(binding.editTextCode)
        setNormalFieldListener(binding.editTextComplement)
        setNormalFieldListener(binding.editTextFloor)
        setMandatoryListener(binding.editTextPhone, true)
        setMandatoryListener(binding.editTextAddressLabel, false)


        // Each setText below fires that field's watcher, so restoring an address sends several
        // updates to the view model. The phone setText also passes through formatPhoneInput.
        viewModel.address.nonNullObserve(viewLifecycleOwner) { address ->
            binding.tvAddressSelected.text = address.slotData.selectedAddress
            binding.tvSlotSelected.text = address.slotData.slotLabel
            binding.editTextCode.setText(address.doorCode)
            binding.editTextFloor.setText(address.floor)
            binding.editTextComplement.setText(address.details)
            binding.editTextPhone.setText(address.phone)

            val isNewAddress =
                address is ShoppingFunnelAddressFragmentViewModel.Address.NewAddress


            // The register option only appears for a new address, and is hidden for a saved
            // UserAddress.
            binding.registerContainer.setVisible(isNewAddress)

            if (address is ShoppingFunnelAddressFragmentViewModel.Address.NewAddress) {
                // Setting isChecked in code does not fire the switch's click listener, so the
                // container visibility is set by hand below.
                binding.registerSwitch.isChecked = address.isRegistering
                binding.cbPostalAddress.isChecked = address.isPostalAddress
                // Set after both, so the update its watcher sends sees their restored state.
                binding.editTextAddressLabel.setText(address.label)
                binding.registeringAddressContainer.setVisible(address.isRegistering)
            } else if (address is ShoppingFunnelAddressFragmentViewModel.Address.UserAddress) {
                // A saved address never shows the registration fields, even if the switch was left
                // checked.
                binding.registeringAddressContainer.setVisible(false)
            }
        }

        // Consumed once, so a rotation or view recreation does not navigate again or repeat the
        // error.
        viewModel.oneShotAction.nonNullObserveConsume(viewLifecycleOwner) { action ->
            if (action == ShoppingFunnelAddressFragmentViewModel.OneShotAction.GoToPaymentScreen) {
                shoppingFunnelActivityViewModel.goToPayment()
            } else if (action is ShoppingFunnelAddressFragmentViewModel.OneShotAction.DisplayErrorMessage) {
                activity?.displayError(action.message)
            }
        }

        // Enabling is decided entirely by the view model, based on the mandatory fields it was
        // sent.
        viewModel.isButtonEnabled.nonNullObserve(viewLifecycleOwner) { isEnabled ->
            binding.btConfirm.isEnabled = isEnabled
        }

        viewModel.isAlcohol.nonNullObserve(viewLifecycleOwner) { isAlcohol ->
            binding.alcoholContainer.root.setVisible(isAlcohol)
        }

        viewModel.loading.nonNullObserve(viewLifecycleOwner) { isLoading ->
            binding.loader.setVisible(isLoading)
        }

        // At most one label is shown, the one matching the update's type, so MultipleUpdate shows
        // only the combined label and any other update hides all five.
        viewModel.fieldUpdated.nonNullObserve(viewLifecycleOwner) { update ->
            binding.codeEditLabel.setVisible(update is ShoppingFunnelAddressFragmentViewModel.UpdatedField.DoorCodeUpdate)
            binding.floorEditLabel.setVisible(update is ShoppingFunnelAddressFragmentViewModel.UpdatedField.FloorUpdate)
            binding.detailsEditLabel.setVisible(update is ShoppingFunnelAddressFragmentViewModel.UpdatedField.DetailsUpdate)
            binding.phoneEditLabel.setVisible(update is ShoppingFunnelAddressFragmentViewModel.UpdatedField.PhoneUpdate)
            binding.multipleEditLabel.setVisible(update is ShoppingFunnelAddressFragmentViewModel.UpdatedField.MultipleUpdate)
        }
    }
}
