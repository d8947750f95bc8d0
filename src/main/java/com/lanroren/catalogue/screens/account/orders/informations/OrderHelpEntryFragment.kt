/*
 * Shows one help entry for an order as a list of header, question, product and footer rows, and
 * lets the user attach photos. On view creation it asks its own view model to load the entry found
 * through the activity-shared parent view model by the ENTRY_ID_EXTRA argument. Each items
 * emission is mapped to typed rows that G2Adapter reads through a lambda over the items field.
 * One-shot actions either show an error snackbar or swap the form for a success view. Photo
 * attaching goes from the permission check to a choice dialog, then to a camera or gallery
 * activity, and the decoded Bitmap is passed to pictureCallback.
 */
package com.lanroren.catalogue.screens.account.orders.informations

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.FragmentOrderHelpEntryBinding
import com.lanroren.catalogue.databinding.ItemOrderHelpProductsListBinding
import com.lanroren.catalogue.databinding.ItemOrderHelpQuestionBinding
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel.HelpItem
import com.lanroren.catalogue.screens.account.orders.informations.OrderHelpEntryFragmentViewModel.OneShotAction
import com.lanroren.catalogue.utils.ArrayItem
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.lanroren.catalogue.utils.GenericAdapter
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.manageInputValidity
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class OrderHelpEntryFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window,
     * which is why the observers below are tied to viewLifecycleOwner.
     */
    private var _binding: FragmentOrderHelpEntryBinding? = null
    private val binding: FragmentOrderHelpEntryBinding
        get() = _binding!!

    private val viewModel: OrderHelpEntryFragmentViewModel by viewModel()

    /**
     * Scoped to the hosting activity, so the entry lookup, the order, and back and close
     * navigation all go through one instance.
     */
    val parentViewModel: OrderHelpActivityViewModel by sharedViewModel()

    /**
     * Read lazily by the adapter's lambda and replaced as a whole on each items emission, just
     * before notifyDataSetChanged.
     */
    private var items: List<G2Item> = listOf()

    /**
     * Path of the file the camera writes into, set by createImageFile and read in
     * onActivityResult; saved state keeps it across recreation while the camera is open.
     */
    lateinit var currentPhotoPath: String
    /**
     * Set from outside; it receives the decoded photo, or null when decoding fails or the gallery
     * stream cannot be opened. Nothing is called while it is unset.
     */
    var pictureCallback: ((Bitmap?) -> Unit)? = null
    /**
     * Bumped before each file is created, giving prefixes image_1, image_2 and so on;
     * createTempFile still adds its own unique part, so a reset counter causes no clash.
     */
    var photoCount = 0

    private fun createImageFile(): File {
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // If getExternalFilesDir returned null, createTempFile falls back to the default temporary
        // directory.
        return File.createTempFile(
            "image_${++photoCount}",
            ".jpg",
            storageDir
        ).apply {
            // Recorded here as a side effect so the result handler knows which file to decode.
            currentPhotoPath = absolutePath
        }
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // resolveActivity returns null when no app handles image capture, and then nothing happens
        // at all.
        takePictureIntent.resolveActivity(requireContext().packageManager)?.also {
            // Create the File where the photo should go
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File

                null
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                // The file is exposed as a content URI under the authority in
                // R.string.providerName, which has to match a FileProvider declared in the
                // manifest.
                val photoURI: Uri = FileProvider.getUriForFile(
                    requireContext(),
                    getString(R.string.providerName),
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // The camera writes straight to EXTRA_OUTPUT, so the result is read from
                // currentPhotoPath and not from the returned intent.
                startActivityForResult(takePictureIntent, TAKE_PICTURE_REQUEST_CODE)
            }
        }
    }

    private fun displayErrorMessage(message: String) {
        SnackBarUtils.showFPTSnackBar(activity, message, SnackBarUtils.LENGTH_LONG)
    }

    /**
     * Each definition pairs a layout with a view type id; mapper wraps every HelpItem with its
     * matching definition so the adapter can inflate and bind it.
     */
    private val headerItemDef =
        G2WithDataItemDef<HelpItem.HeaderItem>(R.layout.item_order_help_header, VIEWTYPE_HEADER) { item ->
            HeaderItemBinder.instance(this, item)
        }
    private val footerItemDef =
        G2WithDataItemDef<HelpItem.FooterItem>(R.layout.item_order_help_footer, VIEWTYPE_FOOTER) { item ->
            FooterItemBinder.instance(this, item)
        }
    private val questionItemDef =
        G2WithDataItemDef<HelpItem.QuestionItem>(R.layout.item_order_help_question, VIEWTYPE_QUESTION) { helpItem ->
            with(ItemOrderHelpQuestionBinding.bind(this)) {
                tvQuestionLabel.text = helpItem.questionLabel
                (editTextQuestion.tag as? TextWatcher)?.let { editTextQuestion.removeTextChangedListener(it) }
                editTextQuestion.tag = QuestionTextWatcher(helpItem).also { editTextQuestion.addTextChangedListener(it) }
                // Gives manageInputValidity whether the question is optional, together with the
                // message for a required field.
                textInputLayout.manageInputValidity(
                    !helpItem.isMandatory,
                    getString(R.string.connection_input_mandatory)
                )
            }
        }

    private val orderProductsItemDef =
        G2WithDataItemDef<HelpItem.OrderProductsItem>(R.layout.item_order_help_products_list, VIEWTYPE_ORDER_PRODUCTS) { item ->
            with(ItemOrderHelpProductsListBinding.bind(this)) {
                tvLabel.text = item.label
                // A new layout manager and adapter are built on every bind, so the nested product
                // list always reflects the item being bound.
                rvProducts.layoutManager =
                    LinearLayoutManager(root.context, RecyclerView.VERTICAL, false)
                rvProducts.adapter = GenericAdapter(
                    listOf(
                        ArrayItem(
                            idLayout = R.layout.item_order_help_cartitem,
                            getData = ProductsSupplierFunction(item),
                            bindData = CartItemBinder(this@OrderHelpEntryFragment)
                        )
                    )
                )
                rvProducts.adapter?.notifyDataSetChanged()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOrderHelpEntryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val faqIdExtra = arguments?.getString(ENTRY_ID_EXTRA)
        // With no argument, getFaqEntry receives null; its result and the parent's order go to
        // loadData.
        viewModel.loadData(parentViewModel.getFaqEntry(faqIdExtra), parentViewModel.order)
        viewModel.oneShotAction.nonNullObserveConsume(viewLifecycleOwner) { action ->
            when (action) {
                is OneShotAction.DisplayErrorMessage -> displayErrorMessage(action.message)
                // Success hides the form and shows the success view, whose button hands closing to
                // the parent view model.
                OneShotAction.ShowSuccessScreen -> {
                    binding.content.setVisible(false)
                    binding.successView.setVisible(true)
                    binding.btGoToShopping.setOnClickListener {
                        parentViewModel.onCloseTap()
                    }
                }
            }
        }
        // Each emission rebuilds the typed rows; because the adapter reads items through its
        // lambda, a full refresh is enough.
        viewModel.items.nonNullObserve(viewLifecycleOwner) { data ->
            items = mapper(data)
            binding.rvItems.adapter?.notifyDataSetChanged()
        }
        viewModel.loading.nonNullObserve(viewLifecycleOwner) {
            binding.loader.setVisible(it)
        }
        binding.ivBack.setOnClickListener {
            parentViewModel.onBackToEntriesTap()
        }
        binding.rvItems.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The lambda lets the adapter see each replacement of items, and the definition list
        // covers all four view types that mapper can produce.
        binding.rvItems.adapter =
            G2Adapter({ items }, listOf(headerItemDef, questionItemDef, footerItemDef, orderProductsItemDef))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive while the
        // fragment itself lives on.
        _binding = null
    }

    /**
     * The when is an expression, so it must cover every HelpItem subtype. For example, [Header,
     * Question, Footer] becomes rows of view types 1, 2 and 4.
     */
    private fun mapper(helpItems: List<HelpItem>): List<G2ValorisedItem<out HelpItem>> =
        helpItems.map {
            when (it) {
                is HelpItem.HeaderItem -> G2ValorisedItem(headerItemDef, it)
                is HelpItem.FooterItem -> G2ValorisedItem(footerItemDef, it)
                is HelpItem.QuestionItem -> G2ValorisedItem(questionItemDef, it)
                is HelpItem.OrderProductsItem -> G2ValorisedItem(orderProductsItemDef, it)
            }
        }

    /**
     * Public entry point for attaching a photo. It opens the choice dialog at once if the camera
     * is granted; otherwise it asks and continues in onRequestPermissionsResult.
     */
    fun requestCameraPermission() {
        if (context != null && activity != null) {
            if (ContextCompat.checkSelfPermission(requireContext(), CAMERA) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(
                    arrayOf(CAMERA), CAMERA_PERMISSION_REQUEST_CODE
                )
            } else {
                showPictureSelectionDialog()
            }
        } else {
            displayErrorMessage(getString(R.string.unknown_error_message))
        }
    }

    private fun showPictureSelectionDialog() {
        // Dialog positions drive the when below: 0 opens the camera, 1 opens the gallery, and
        // anything else (Exit) only dismisses.
        val options = arrayOf<CharSequence>("Take Photo", "Choose from Gallery", "Exit")
        AlertDialog.Builder(context).apply {
            setItems(
                options
            ) { dialog, item ->
                when (item) {
                    0 -> dispatchTakePictureIntent()

                    1 -> {
                        // The gallery returns the chosen image's content URI in the result
                        // intent's data.
                        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                            startActivityForResult(this, GALLERY_PICTURE_REQUEST_CODE)
                        }
                    }

                    else -> dialog.dismiss()
                }
            }
        }.show()
    }

    //Proper permission control has to be added
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission is checked again rather than read from grantResults; on a denial nothing
        // is shown.
        if (context != null) {
            if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    showPictureSelectionDialog()
                }
            }
        } else {
            displayErrorMessage(getString(R.string.unknown_error_message))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK shows the generic error, including the user backing out
        // of the camera or the gallery.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                TAKE_PICTURE_REQUEST_CODE -> {
                    // decodeFile returns null if the file holds no decodable image, and that null
                    // is passed straight to the callback.
                    val bitmap = BitmapFactory.decodeFile(currentPhotoPath)
                    pictureCallback?.invoke(bitmap)
                }

                GALLERY_PICTURE_REQUEST_CODE -> {
                    try {
                        val imageUri = data?.data
                        val imageStream =
                            if (imageUri != null) activity?.contentResolver?.openInputStream(
                                imageUri
                            ) else null
                        // use accepts a null stream and decodeStream(null) returns null, so a
                        // missing URI reaches the callback as null.
                        val selectedImage = imageStream.use { BitmapFactory.decodeStream(it) }
                        pictureCallback?.invoke(selectedImage)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        pictureCallback?.invoke(null)
                    }
                }

                else -> {
                    displayErrorMessage(getString(R.string.unknown_error_message))
                }
            }
        } else {
            displayErrorMessage(getString(R.string.unknown_error_message))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the camera file path so a result that arrives after recreation can still be
        // decoded.
        savedInstanceState?.getString(CURRENT_PHOTO_PATH_STATE)?.let { currentPhotoPath = it }
        // Clears photos left over from earlier visits each time the fragment is freshly created;
        // getExternalFilesDir recreates the directory when it is next requested.
        if (savedInstanceState == null) {
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.deleteRecursively()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only once set, because reading an uninitialized lateinit would throw.
        if (::currentPhotoPath.isInitialized) outState.putString(CURRENT_PHOTO_PATH_STATE, currentPhotoPath)
    }

    companion object {
        /**
         * Row view type ids; each definition needs a distinct one for the adapter to pick the
         * right layout.
         */
        const val VIEWTYPE_HEADER = 1
        const val VIEWTYPE_QUESTION = 2
        const val VIEWTYPE_ORDER_PRODUCTS = 3
        const val VIEWTYPE_FOOTER = 4
        const val ENTRY_ID_EXTRA = "ENTRY_ID_EXTRA"
        private const val CURRENT_PHOTO_PATH_STATE = "CURRENT_PHOTO_PATH_STATE"

        /**
         * Request codes that route results to the camera, permission and gallery branches; they
         * must stay distinct.
         */
        const val TAKE_PICTURE_REQUEST_CODE = 200
        const val CAMERA_PERMISSION_REQUEST_CODE = 100
        const val GALLERY_PICTURE_REQUEST_CODE = 300

        /**
         * A null entryId still stores the key, so onViewCreated reads null and getFaqEntry
         * receives null.
         */
        fun newInstance(entryId: String? = null): OrderHelpEntryFragment =
            OrderHelpEntryFragment().apply {
                arguments = Bundle().apply {
                    putString(ENTRY_ID_EXTRA, entryId)
                }
            }
    }
}
