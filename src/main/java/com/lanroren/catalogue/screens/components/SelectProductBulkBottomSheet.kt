/*
 * Shows a bottom-sheet keypad for entering a bulk product quantity. Digit and erase taps go to the
 * view model, which sends the typed text back through quantityValue. Each emission is parsed and
 * checked against the product's minQ/maxQ limits, which recolours the limit labels and underline
 * and turns the confirm button on or off. On confirm, addToCart runs, then the quantity, last
 * price and list position are posted as a fragment result and the sheet dismisses.
 */
package com.lanroren.catalogue.screens.components

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult

import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.BottomSheetSelectProductBulkBinding
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class SelectProductBulkBottomSheet : BottomSheetDialogFragment(), KoinComponent {

    /**
     * Keys shared with callers: IS_FROM_CART and POS_IN_LIST are read from the arguments, while
     * QUANTITY_RESULT, PRICE_RESULT and POS_IN_LIST are written into the result bundle.
     */
    companion object {
        const val QUANTITY_RESULT = "QUANTITY_RESULT"
        const val PRICE_RESULT = "PRICE_RESULT"
        const val SUBCATEGORY_NAME = "SUBCATEGORY_NAME"
        const val IS_FROM_CART = "IS_FROM_CART"
        const val POS_IN_LIST = "POS_IN_LIST"
    }

    private val viewModel: SelectProductBulkBottomSheetViewModel by viewModel()

    //region BINDING
    private var _binding: BottomSheetSelectProductBulkBinding? = null
    /**
     * The !! throws if the view is accessed before onCreateView or after _binding is cleared.
     */
    private val binding get() = _binding!!
    //endregion

    private var isFromCart = false
    /**
     * Stays null when the sheet has no arguments. It becomes -1 when arguments exist without
     * POS_IN_LIST, and that -1 is then passed back in the result.
     */
    private var posInList: Int? = null
    /**
     * Last price emitted by the view model; stays 0.0 if confirm happens before any price arrives.
     */
    private var price: Double = 0.00
    /**
     * Default limits used until the product emits. The initial setButtonState(false) formats the
     * unavailable text with 100 and 5000, and the product observer later replaces that text.
     */
    private var minQ: Int = 100
    private var maxQ: Int = 5000
    /**
     * Null when the typed text is empty or not a valid Int, for example a number too large for
     * Int. In that case checkQuantity leaves the previous button state unchanged.
     */
    private var quantity: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = BottomSheetSelectProductBulkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            posInList = requireArguments().getInt(POS_IN_LIST, -1)
            isFromCart = requireArguments().getBoolean(IS_FROM_CART, false)
        }
        binding.buttonContainer.setOnClickListener { onConfirmClick(it) }
        // Starts disabled so nothing is confirmed before a quantity has been checked. Set after the
        // listener, since setOnClickListener makes the view clickable again.
        setButtonState(false)
        setDigitsListeners()
        // Limits arrive asynchronously, so the labels and unavailable text are rebuilt on each
        // product emission. The confirm label shows edit when the view model reports an edition.
        viewModel.product.nonNullObserve(this) {
            minQ = it.minQ
            maxQ = it.maxQ
            binding.tvMinQuantity.text = getString(R.string.bulk_quantity_min).format(minQ)
            binding.tvMaxQuantity.text = getString(R.string.bulk_quantity_max).format(maxQ)
            binding.tvUnavalaibleText.text = getString(R.string.bulk_invalid_text).format(minQ, maxQ)
            binding.tvAddToCart.text =
                getString(if (viewModel.isProductEdition()) R.string.edit else R.string.add_to_cart)

        }
        // The only place quantity is updated: every keypad change made in the view model flows
        // back here to be shown, stored and validated.
        viewModel.quantityValue.nonNullObserve(this) {
            binding.tvValueInput.text = it
            quantity = it.toIntOrNull()
            checkQuantity(it.toIntOrNull())
        }
        // Cached so onConfirmClick can return the displayed price.
        viewModel.price.nonNullObserve(this) {
            binding.tvPrice.text =
                getString(com.lanroren.catalogue.model.R.string.euros_amount_double_coma).format(it)
            price = it
        }
    }

    private fun onEraseClick(view: View) = viewModel.eraseInputDigit()

    private fun onDigit1Click(view: View) = viewModel.addInputDigit('1')
    private fun onDigit2Click(view: View) = viewModel.addInputDigit('2')
    private fun onDigit3Click(view: View) = viewModel.addInputDigit('3')
    private fun onDigit4Click(view: View) = viewModel.addInputDigit('4')
    private fun onDigit5Click(view: View) = viewModel.addInputDigit('5')
    private fun onDigit6Click(view: View) = viewModel.addInputDigit('6')
    private fun onDigit7Click(view: View) = viewModel.addInputDigit('7')
    private fun onDigit8Click(view: View) = viewModel.addInputDigit('8')
    private fun onDigit9Click(view: View) = viewModel.addInputDigit('9')
    private fun onDigit0Click(view: View) = viewModel.addInputDigit('0')


    private fun setDigitsListeners() {
        binding.btVal1.setOnClickListener { onDigit1Click(it) }
        binding.btVal2.setOnClickListener { onDigit2Click(it) }
        binding.btVal3.setOnClickListener { onDigit3Click(it) }
        binding.btVal4.setOnClickListener { onDigit4Click(it) }
        binding.btVal5.setOnClickListener { onDigit5Click(it) }
        binding.btVal6.setOnClickListener { onDigit6Click(it) }
        binding.btVal7.setOnClickListener { onDigit7Click(it) }
        binding.btVal8.setOnClickListener { onDigit8Click(it) }
        binding.btVal9.setOnClickListener { onDigit9Click(it) }
        binding.btVal0.setOnClickListener { onDigit0Click(it) }
        binding.ibErase.setOnClickListener { onEraseClick(it) }
    }

    /**
     * Colours each limit label on its own, then gates the button on the combined range. With minQ
     * 100 and maxQ 5000, 50 turns the min label red and 6000 turns the max label red, and both
     * disable the button with a red underline. 250 leaves both labels in the normal text colour,
     * tints the underline grey and enables the button. A null quantity skips all of this.
     */
    private fun checkQuantity(quantity: Int?) {
        if (quantity != null) {
            val red = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red_unavailable
                )
            )
            val grey = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.app_background_light_grey
                )
            )
            when {
                quantity < minQ -> {
                    binding.tvMinQuantity.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.red_unavailable
                        )
                    )
                }
                else -> {
                    binding.tvMinQuantity.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.lanroren_text_color
                        )
                    )
                }
            }
            when {
                quantity > maxQ -> {
                    binding.tvMaxQuantity.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.red_unavailable
                        )
                    )
                }
                else -> {
                    binding.tvMaxQuantity.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.lanroren_text_color
                        )
                    )
                }
            }
            // Both bounds are inclusive, so exactly 100 or 5000 enables confirm.
            if ((quantity < minQ) || (quantity > maxQ)) {
                binding.inputUnderline.backgroundTintList = red
                setButtonState(false)
            } else {
                binding.inputUnderline.backgroundTintList = grey
                setButtonState(true)
            }
        }
    }

    /**
     * Switches the same container between two looks. Enabled shows an orange background with the
     * price and add label. Disabled shows grey with only the unavailable text, re-formatted from
     * the current minQ and maxQ.
     */
    private fun setButtonState(valid: Boolean) {
        if (valid) {
            binding.buttonContainer.isClickable = true
            binding.buttonContainer.background =
                ContextCompat.getDrawable(requireContext(), R.color.primary_orange)
            binding.tvPrice.visibility = View.VISIBLE
            binding.tvAddToCart.visibility = View.VISIBLE
            binding.tvUnavalaibleText.visibility = View.GONE
        } else {
            binding.buttonContainer.isClickable = false
            binding.buttonContainer.background =
                ContextCompat.getDrawable(requireContext(), R.color.lanroren_grey)
            binding.tvPrice.visibility = View.GONE
            binding.tvAddToCart.visibility = View.GONE
            binding.tvUnavalaibleText.visibility = View.VISIBLE
            binding.tvUnavalaibleText.text =
                String.format(getString(R.string.bulk_invalid_text), minQ, maxQ)
        }
    }

    /**
     * Confirms only when a parsed quantity exists, but always dismisses. Callers receive the
     * bundle under the request key RESULT_OK, and POS_IN_LIST is added only when posInList is
     * non-null.
     */
    private fun onConfirmClick(view: View) {
        quantity?.let {
            viewModel.addToCart(isFromCart)
            val res = Bundle().apply {
                putInt(QUANTITY_RESULT, it)
                putDouble(PRICE_RESULT,price)
                posInList?.let { position -> putInt(POS_IN_LIST,position) }
            }
            setFragmentResult("RESULT_OK", res)
        }
        dismiss()
    }
}
