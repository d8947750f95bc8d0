/*
 * Shows the user's fidelity card number as a barcode and as text in a dialog, and raises screen
 * brightness to 255 while the dialog is visible. The brightness level is saved in onStart and
 * restored in onStop. The ViewModel supplies the number and posts one-shot actions: errors are
 * shown through the activity, and a browser URL is opened before the dialog is dismissed. The
 * lifecycle runs onStart before onResume, so the saved level exists by then. If the level cannot
 * be read, brightness is never changed.
 */
package com.lanroren.catalogue.screens.components.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanroren.catalogue.databinding.DialogFidelityCardBinding
import com.lanroren.catalogue.screens.base.BaseDialogFragment
import com.lanroren.catalogue.utils.BrightnessUtils
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.openWebBrowser
import com.lanroren.catalogue.utils.extensions.setBarCodeImageBitmap
import org.koin.androidx.viewmodel.ext.android.viewModel

class FidelityCardDialog: BaseDialogFragment() {

    private var _binding: DialogFidelityCardBinding? = null

    /**
     * Valid only between onCreateView and onDestroy; the non-null assertion throws if it is
     * accessed outside that window.
     */
    private val binding get() = _binding!!

    private val viewModel: FidelityCardDialogViewModel by viewModel()

    /**
     * Null until onStart reads a level, and stays null if reading fails; onResume and onStop
     * change brightness only when it is set.
     */
    private var defaultBrightness: Int? = null
    private val brightnessUtils = BrightnessUtils()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogFidelityCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Apply the maximal brightness again when the user returns to
        // the application
        if (defaultBrightness != null) {
            activity?.let { brightnessUtils.setScreenBrightness(255, it) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Save the default value of brightness, then set it to maximal
        // brightness
        activity?.let {
            defaultBrightness = brightnessUtils.getScreenBrightness(it)
            // Maximum brightness is forced only when a level was read, so onStop always has a
            // value to restore.
            defaultBrightness?.let { _ ->
                brightnessUtils.setScreenBrightness(255, it)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Restore the default brightness value
        defaultBrightness?.let { defaultBrightness ->
            activity?.let {
                brightnessUtils.setScreenBrightness(defaultBrightness, it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Display the fidelity card number as a barcode and as text
        viewModel.fidNumber?.let { fidelityCardNumber ->
            binding.ivBarCodeScanMe.setBarCodeImageBitmap(fidelityCardNumber)
            binding.tvFidNumberScanMe.text = fidelityCardNumber
        }

        // Observe events triggered one-shot by the ViewModel
        viewModel.oneShotAction.nonNullObserveConsume(this) { oneShot ->
            when (oneShot) {

                is FidelityCardDialogViewModel.OneShotAction.DisplayError -> {
                    activity?.displayError(oneShot.message)
                }

                is FidelityCardDialogViewModel.OneShotAction.OpenWebBrowser -> {
                    activity?.openWebBrowser(oneShot.url)
                    // The dialog closes only after a browser launch; an error message leaves it
                    // open.
                    dismiss()
                }
            }
        }

        // Listen to the close button single click
        binding.btnCancel.setOnClickListener { dismiss() }

        // Listen to the Google Pay button single click
        binding.GPayContainer.setOnClickListener { viewModel.onGooglePayRegisterClick() }
    }
}
