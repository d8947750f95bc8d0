/*
 * Bottom sheet where the user types a promo code and submits it with the button or the keyboard's
 * done key, both passing the text to the injected view model's onValidate. The view model's state
 * drives the UI: Loading shows the loader, and Error hides it and shows the message on the input
 * layout. Done hides the loader, clears the error, shows the confirmation text and schedules a
 * dismiss three seconds later. When the view is destroyed, the binding is cleared and the view
 * model's error message is reinitialised.
 */
package com.lanroren.catalogue.screens.components.bottomsheet

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.lanroren.catalogue.databinding.BottomSheetPromoCodeBinding
import com.lanroren.catalogue.utils.extensions.closeKeyboard
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.time.Duration.Companion.seconds

class PromoCodeBottomSheetView : BottomSheetDialogFragment(), KoinComponent {

    companion object {
        const val TAG = "PromoCodeBottomSheetView"
    }

    private var _binding: BottomSheetPromoCodeBinding? = null
    /**
     * The by inject delegate resolves the view model through Koin on first access.
     */
    private val viewModel by inject<PromoCodeBottomSheetViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = BottomSheetPromoCodeBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Runs on every view destruction, so the error message is reinitialised each time the
        // sheet's view goes away.
        viewModel.reInitErrorMessage()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Every binding access below uses a safe call, so a state arriving while no view exists
        // changes nothing.
        viewModel.state.nonNullObserveConsume(this) {
            when (it) {
                PromoCodeBottomSheetUiState.Done -> {
                    _binding?.loader?.setVisible(false)
                    _binding?.inputLayoutPromoCode?.error = null
                    _binding?.promoConfirmedText?.visibility = View.VISIBLE
                    // INFO: Handler to close the PromoCodeBottomSheetView after 3 seconds
                    Handler().postDelayed(
                        {
                            // The sheet may already be closed when the delay ends, and isAdded
                            // prevents dismissing a fragment that is no longer attached.
                            if (isAdded) {
                                dismiss()
                            }
                        },
                        3.seconds.inWholeMilliseconds,
                    )
                }

                is PromoCodeBottomSheetUiState.Error -> {
                    _binding?.loader?.setVisible(false)
                    _binding?.inputLayoutPromoCode?.error = it.error
                }

                PromoCodeBottomSheetUiState.Loading -> {
                    _binding?.loader?.setVisible(true)
                }
            }
        }
        _binding?.btValidate?.setOnClickListener {
            viewModel.onValidate(_binding?.editTextPromoCode?.text.toString())
        }
        initKeyboard()
    }

    private fun initKeyboard() {
        // Forcing the done action makes the keyboard offer the key that the listener below treats
        // as a submit.
        _binding?.editTextPromoCode?.imeOptions = EditorInfo.IME_ACTION_DONE
        _binding?.editTextPromoCode?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    _binding?.let {
                        requireActivity().closeKeyboard(it.root)
                        val promoCode = it.editTextPromoCode.text.toString()
                        viewModel.onValidate(promoCode)
                    }
                    // Returning true consumes the done action, while other action ids return false
                    // and keep their default handling.
                    true
                }

                else -> false
            }
        }
    }
}
