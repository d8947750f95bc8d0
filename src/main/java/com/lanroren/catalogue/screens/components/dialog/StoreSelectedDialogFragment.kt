/*
 * Shows a top-of-screen banner that confirms a chosen store, with its name, address and image.
 * createInstance packs these into the arguments and onViewCreated reads them back into the views.
 * The dialog closes when the close icon is tapped, or by itself five seconds after it is attached.
 * onCreateView strips the title and makes the background transparent, and onStart sizes the window
 * into a full-width strip.
 */
package com.lanroren.catalogue.screens.components.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.DialogStoreSelectedBinding
import com.lanroren.catalogue.utils.convertDpToPx
import com.lanroren.catalogue.utils.extensions.loadImage
import timber.log.Timber

class StoreSelectedDialogFragment : DialogFragment() {
    private var _binding: DialogStoreSelectedBinding? = null
    private val binding get() = _binding!!


    companion object {
        /**
         * In milliseconds, so 5000 gives a five-second auto close.
         */
        private const val AUTO_CLOSE_DELAY: Long = 5000
        private const val EXTRA_IMAGE_URL = "imageUrl"
        private const val EXTRA_ADDRESS = "address"
        private const val EXTRA_STORE_NAME = "storeName"

        /**
         * imageUrl may be null, and loadImage then receives null along with the placeholder
         * drawable.
         */
        fun createInstance(
            storeName: String,
            address: String,
            imageUrl: String?,
        ): StoreSelectedDialogFragment {
            return StoreSelectedDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_STORE_NAME, storeName)
                    putString(EXTRA_ADDRESS, address)
                    putString(EXTRA_IMAGE_URL, imageUrl)
                }
            }
        }
    }

    private fun setAutoClose(){
        // Posts to the main looper, so dismiss runs on the UI thread even if this is called
        // elsewhere. The catch logs any exception from a late dismiss instead of letting it crash
        // the app.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                dismiss()
            }catch (e: Exception) {
                Timber.e(e)
            }
        }, AUTO_CLOSE_DELAY)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The countdown starts at attach, not when the dialog becomes visible.
        setAutoClose()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogStoreSelectedBinding.inflate(inflater, container, false)
        // requestFeature has to run before the dialog's content is set, which is why it is called
        // here rather than in onStart.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // With TOP gravity, the y value set below is an offset from the top of the screen.
        dialog?.window?.setGravity(Gravity.TOP)
        // Vérifier que la largeur est définie à match_parent
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes

        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        // For example, 80 dp becomes 240 px at a density of 3; WRAP_CONTENT is used only when no
        // context is available.
        params?.height = context?.let { 80.convertDpToPx(it) } ?: WindowManager.LayoutParams.WRAP_CONTENT
        // Unlike the height, this 80 is used as raw pixels and is not converted from dp.
        params?.y = 80
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        val imageUrl = arguments?.getString(EXTRA_IMAGE_URL)
        val address = arguments?.getString(EXTRA_ADDRESS)
        val storeName = arguments?.getString(EXTRA_STORE_NAME)

        binding.ivStore.loadImage(imageUrl, R.drawable.ic_store_placeholder)
        binding.tvAddress.text = address
        // The store name is put into the localized label template. The address is set as plain
        // text.
        binding.tvStoreName.text = String.format(getString(R.string.store_selected_dialog_label), storeName)

    }
}
