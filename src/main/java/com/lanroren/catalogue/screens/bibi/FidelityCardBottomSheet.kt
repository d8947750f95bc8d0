/*
 * Shows a bottom sheet with a fidelity number and its bar code, a styled label and styled title
 * texts, all pushed by an abstract view model through LiveData observed in onViewCreated. The
 * lifecycle callbacks read the screen brightness in onStart, set it to 255 while the sheet is
 * started or resumed, and write the stored value back in onStop. One-shot actions from the view
 * model either show an error or open a URL and dismiss the sheet. The reload button opens a second
 * sheet whose success callback dismisses this one.
 */
package com.lanroren.catalogue.screens.bibi

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanroren.catalogue.databinding.BottomSheetFidelityCardBinding
import com.lanroren.catalogue.screens.bibi.reload.FidelityReloadCardBottomSheet
import com.lanroren.catalogue.utils.BrightnessUtils
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.openWebBrowser
import com.lanroren.catalogue.utils.extensions.replaceOccurenceStyle
import com.lanroren.catalogue.utils.extensions.setBarCodeImageBitmap
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class FidelityCardBottomSheet : BottomSheetDialogFragment() {

    private val viewModel: FidelityCardBottomSheetViewModel by viewModel()

    private var _binding: BottomSheetFidelityCardBinding? = null
    /**
     * Non-null only between onCreateView and onDestroy; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val brightnessUtils = BrightnessUtils()

    /**
     * Overwritten in each onStart; while getScreenBrightness returns null, no callback changes the
     * screen brightness.
     */
    private var defaultBrightness: Int? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            // Opens fully expanded rather than at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        BottomSheetFidelityCardBinding.inflate(inflater, container, false).also {
            _binding = it
        }.root

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Sets full brightness again on each resume, but only once onStart has stored a value for
        // onStop to restore.
        defaultBrightness?.apply {
            activity?.let { brightnessUtils.setScreenBrightness(255, it) }
        }
    }

    // Screen goes to full brightness while the sheet is shown; the previous value is restored in onStop
    override fun onStart() {
        super.onStart()

        activity?.let { activity ->
            brightnessUtils.apply {
                defaultBrightness = getScreenBrightness(activity)
                defaultBrightness?.apply {
                    setScreenBrightness(255, activity)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Writes back the value captured in the latest onStart, and does nothing if none was
        // captured.
        defaultBrightness?.apply {
            activity?.let { brightnessUtils.setScreenBrightness(this, it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            ivClose.setOnClickListener { closeClick(this@FidelityCardBottomSheet) }
            btReload.setOnClickListener { reloadClick(this@FidelityCardBottomSheet) }
            GPayContainer.setOnClickListener { googlePayClick(this@FidelityCardBottomSheet) }
        }

        viewModel.apply {
            cagnottage.nonNullObserve(this@FidelityCardBottomSheet) { cagnottage ->
                binding.tvCagnottage.apply {
                    text = cagnottage.label
                    // When the fragment has no context, styling is skipped and the label stays
                    // plain text.
                    if (this@FidelityCardBottomSheet.context != null) {
                        replaceOccurenceStyle(cagnottage.styleOccurrence.first, cagnottage.styleOccurrence.second)
                    }
                }
            }

            fidNumber.nonNullObserve(this@FidelityCardBottomSheet) {
                binding.tvFidNumber.text = it

                // The same number string drives both the visible text and the bar code image.
                binding.ivBarCode.setBarCodeImageBitmap(it)
            }

            stylesOccurrences.nonNullObserve(this@FidelityCardBottomSheet) { stylesOccurrences ->
                context?.apply {
                    binding.tvTitle.replaceOccurenceStyle(stylesOccurrences.titleStyleOccurrence.first, stylesOccurrences.titleStyleOccurrence.second)
                    binding.tvSubtitle.replaceOccurenceStyle(stylesOccurrences.subtitleStyleOccurrence.first, stylesOccurrences.subtitleStyleOccurrence.second)
                }
            }

            // The when covers both OneShotAction subclasses: an error leaves the sheet open, while
            // opening a URL also dismisses it.
            oneShotAction.nonNullObserveConsume(this@FidelityCardBottomSheet) {
                when (it) {
                    is FidelityCardBottomSheetViewModel.OneShotAction.DisplayError -> {
                        activity?.displayError(it.message)
                    }
                    is FidelityCardBottomSheetViewModel.OneShotAction.OpenWebBrowser -> {
                        activity?.openWebBrowser(it.url)
                        this@FidelityCardBottomSheet.dismiss()
                    }
                }
            }
        }
    }

    private fun reloadClick(fragment: FidelityCardBottomSheet) {
        // Does nothing when detached from an activity; the success callback is set before show so
        // that a successful reload closes this sheet as well.
        fragment.activity?.apply {
            FidelityReloadCardBottomSheet().also { reloadCardBottomSheet ->
                reloadCardBottomSheet.setOnSuccessAction {
                    fragment.dismiss()
                }
            }.run {
                show(fragment.requireFragmentManager(), null)
            }
        }
    }

    private fun closeClick(fragment: FidelityCardBottomSheet) {
        fragment.dismiss()
    }

    private fun googlePayClick(fragment: FidelityCardBottomSheet) {
        fragment.viewModel.onGooglePayRegisterClick()
    }
}
