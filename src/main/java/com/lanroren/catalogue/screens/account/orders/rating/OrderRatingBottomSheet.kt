/*
 * Shows a bottom sheet where the user rates an order from one to five stars. The order comes back
 * from its JSON argument, and the view model supplies the texts. Tapping a star stores its value
 * in lastStarSelected, redraws the stars and enables Validate. Validate hands the rating, the
 * order and the caller's success callback to the view model. The view model replies with one-shot
 * actions that either show an error or open a web page and close the sheet.
 */
package com.lanroren.catalogue.screens.account.orders.rating

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.data.room.fromJson
import com.lanroren.catalogue.business.data.room.gson
import com.lanroren.catalogue.databinding.BottomSheetOrderRatingBinding
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.openWebview
import com.lanroren.catalogue.utils.extensions.replaceOccurenceStyle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderRatingBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val ORDER_ARG = "ORDER_ARG"

        /**
         * The order is kept as JSON in the arguments, as its nested types can't be saved as
         * Serializable, so a sheet re-created by the system gets it back.
         */
        fun newInstance(order: Order) = OrderRatingBottomSheet().apply {
            arguments = bundleOf(ORDER_ARG to gson.toJson(order))
        }
    }

    /**
     * Decoded on first use, so the arguments must hold ORDER_ARG. Build the sheet through
     * newInstance, or the !! throws.
     */
    val order: Order by lazy { fromJson<Order>(requireArguments().getString(ORDER_ARG)!!) }

    private var _binding: BottomSheetOrderRatingBinding? = null

    /**
     * Holds 0 until a star is tapped, then 1 to 5.
     */
    private var lastStarSelected = 0
    /**
     * Set by the caller through setSuccessAction and passed unchanged to onRating on Validate.
     */
    private var successAction: (() -> Unit)? = null

    /**
     * Throws if read before onCreateView or after onDestroy clears _binding.
     */
    private val binding: BottomSheetOrderRatingBinding get() = _binding!!

    private val viewModel: OrderRatingBottomSheetViewModel by viewModel()

    private fun setRatingClickListener(ratingIcon: ImageView, rating: Int) {
        // This runs at setup for every star, so Validate stays disabled until a star is tapped.
        binding.btValidate.isEnabled = lastStarSelected > 0
        ratingIcon.setOnClickListener {
            setRatingStars(ratingIcon)
            binding.btValidate.isEnabled = true
            lastStarSelected = rating
        }
    }

    /**
     * Fills every star up to and including the tapped one and empties the rest. For example,
     * tapping the third star gives index 2, so indexes 0 to 2 are filled and 3 and 4 are emptied.
     */
    private fun setRatingStars(ray: ImageView) {
        val stars = listOf(
            binding.ivStarRating1,
            binding.ivStarRating2,
            binding.ivStarRating3,
            binding.ivStarRating4,
            binding.ivStarRating5
        )
        val starNumber = stars.indexOf(ray)

        for (index in 0 until starNumber) {
            stars[index].setImageResource(R.drawable.ic_rating_star)
        }
        ray.setImageResource(R.drawable.ic_rating_star)

        stars.forEachIndexed { index, imageView ->
            if (index > starNumber) imageView.setImageResource(R.drawable.ic_rating_star_empty)
        }
    }

    fun setSuccessAction(action: () -> Unit) {
        successAction = action
    }

    /**
     * A back press or a tap outside the sheet counts as a skipped rating, the same as Later.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onCancelRating()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetOrderRatingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val strings = viewModel.getBottomsheetString(order)
        binding.tvTitle.text = strings.title
        binding.tvSubtitle.text = strings.subtitle

        // Colours the store name where it appears inside the subtitle.
        binding.tvSubtitle.replaceOccurenceStyle(strings.storeName, R.style.FPText_PrimaryOrange)

        // Each action is consumed once, so a re-created view does not show the same error or page
        // again.
        viewModel.oneShotAction.nonNullObserveConsume(this) { action ->
            when (action) {
                is OrderRatingBottomSheetViewModel.OneShotAction.DisplayErrorMessage -> {
                    activity?.displayError(action.message)
                }
                is OrderRatingBottomSheetViewModel.OneShotAction.OpenWebView -> {
                    activity?.openWebview(action.url, action.title)
                    dismiss()
                }
            }
        }

        // The second argument is the rating value sent for that star.
        setRatingClickListener(binding.ivStarRating1, 1)
        setRatingClickListener(binding.ivStarRating2, 2)
        setRatingClickListener(binding.ivStarRating3, 3)
        setRatingClickListener(binding.ivStarRating4, 4)
        setRatingClickListener(binding.ivStarRating5, 5)

        // dismiss() does not trigger onCancel, so onCancelRating runs once here.
        binding.tvLater.setOnClickListener {
            viewModel.onCancelRating()
            dismiss()
        }
        binding.btValidate.setOnClickListener {
            // Validate is enabled only once a star is chosen; a rating of 0 sends nothing.
            if (lastStarSelected > 0) {
                viewModel.onRating(lastStarSelected, order, successAction)
            }
        }
    }
}
