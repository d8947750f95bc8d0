/*
 * Drives a blocking form that asks the user for a missing email address, phone number or both, and
 * can only be left when the view model allows it. The activity sends every edit of the two fields
 * to the view model, and shows the state it gets back: which inputs are visible, whether the
 * validate button is enabled and whether the close button shows. Phone text goes through the view
 * model's formatter and is written back into the field before the change is reported. One-shot
 * actions from the view model either show an error snackbar or finish the screen, with a result
 * code if one is given.
 */
package com.lanroren.catalogue.screens.auth.registering

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import com.lanroren.catalogue.databinding.ActivityMissingUserInformationsBinding
import com.lanroren.catalogue.screens.auth.registering.MissingUserInformationsViewModel.OneShotAction.CloseScreen
import com.lanroren.catalogue.screens.auth.registering.MissingUserInformationsViewModel.OneShotAction.ShowErrorMessage
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import com.lanroren.catalogue.utils.extensions.setVisibleInvisible
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * Activity shown to users who don't have a registered phone number, an email address or both.
 * The screen can only be closed when the view model makes the cancel button visible.
 */
class MissingUserInformationsActivity : BaseActivityNoInjection() {

    /**
     * Resolved from the Koin scope on first access, which is the first observer call in onCreate.
     */
    @OptIn(KoinInternalApi::class)
    private val viewModel: MissingUserInformationsViewModel by lazy { getKoinScope().get() }

    /**
     * Starts false, so the back button does nothing until the first view state arrives and shows
     * the close button.
     */
    private var canUserCloseScreen: Boolean = false

    private lateinit var binding: ActivityMissingUserInformationsBinding

    companion object {
        /**
         * Each field's input type is compared against this value to decide whether its text gets
         * phone formatting.
         */
        const val PHONE_INPUT_TYPE: Int = InputType.TYPE_CLASS_PHONE
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // LIFECYCLE METHODS ////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the observers and listeners below touch its views.
        binding = ActivityMissingUserInformationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initLiveDataObservers()
        initEditTextsChangeListener()
        setOnClickListeners()
    }

    override fun onBackPressed() {
        if (canUserCloseScreen) {
            super.onBackPressed()
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // INIT VIEW ////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    private fun initLiveDataObservers() {
        viewModel.viewsState.nonNullObserve(this) { state ->
            binding.ivClose.setVisibleInvisible(state.isCancelButtonVisible)
            binding.mailInput.setVisible(state.isMailInputVisible)
            binding.phoneInput.setVisible(state.isPhoneInputVisible)
            binding.btnValidate.isEnabled = state.isValidateEnabled
            // Kept in sync with the close icon, so the back button and the icon are either both
            // allowed or both blocked.
            canUserCloseScreen = state.isCancelButtonVisible
        }

        // The result code is set only when the action carries one; with null, finish() runs with
        // the current result.
        viewModel.oneShotAction.nonNullObserveConsume(this) { oneShotAction ->
            when (oneShotAction) {
                is CloseScreen -> {
                    // If a result code is necessary, we add it here
                    oneShotAction.resultCode?.let { setResult(it) }
                    finish()
                }
                is ShowErrorMessage -> displayMessage(oneShotAction.message)
            }
        }

        // The progress bar follows the loading stream and has no effect on the inputs or buttons.
        viewModel.loading.nonNullObserve(this) { isLoading ->
            binding.progressBar.setVisible(isLoading)
        }
    }

    private fun displayMessage(message: String) {
        SnackBarUtils.showFPTSnackBar(this, message, SnackBarUtils.LENGTH_LONG)
    }

    private fun initEditTextsChangeListener() {
        setChangeListener(binding.mailInput)
        setChangeListener(binding.phoneInput)
    }

    /**
     * The same watcher is attached to both fields. Only a field whose input type matched the phone
     * type when the watcher was attached gets its text reformatted.
     */
    private fun setChangeListener(editText: EditText) {
        val inputType = editText.inputType
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {/* unused*/}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {/* unused*/}

            // Both fields are read on every edit, so the view model always gets the full pair of
            // values, whichever field changed.
            override fun afterTextChanged(s: Editable?) {
                // Phone inputs have a mask applied to them. Setting the formatted text would trigger
                // this listener again, so we remove it and add it back after the text was modified.
                if (inputType == PHONE_INPUT_TYPE) {
                    // Without this removal, setText would call afterTextChanged again and reformat
                    // in an endless loop.
                    editText.removeTextChangedListener(this)
                    viewModel.formatPhoneInput(s.toString())
                        .also {
                            editText.setText(it)
                            // Puts the cursor at the end of the formatted text, because setText
                            // would otherwise leave it at the start.
                            editText.setSelection(it.length)
                        }
                    editText.addTextChangedListener(this)
                }

                viewModel.onInputChanged(
                    binding.mailInput.text.toString(),
                    binding.phoneInput.text.toString()
                )
            }
        })
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    // SET ON CLICK LISTENERS ///////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    private fun setOnClickListeners() {
        binding.ivClose.setOnClickListener {
            // The cancelled result lets the caller tell a dismissal apart from a close sent by the
            // view model with its own result code.
            setResult(RESULT_CANCELED)
            finish()
        }
        binding.btnValidate.setOnClickListener {
            // Validation reads the current text of both fields at the time of the click, not any
            // cached value.
            viewModel.onInputValidated(
                binding.mailInput.text.toString(),
                binding.phoneInput.text.toString()
            )
        }
    }
}
