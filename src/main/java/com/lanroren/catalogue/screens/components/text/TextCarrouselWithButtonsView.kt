/*
 * Shows carrousel texts in a TextSwitcher with next and previous buttons, keeping the index in an
 * injected view model. Each button first sets the slide animations for its direction and then asks
 * the view model to move. The view redraws only when the view model's currentItem changes. That
 * item's text goes into the switcher, and the whole view is hidden while it is null.
 */
package com.lanroren.catalogue.screens.components.text

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.TextCarrouselWithButtonsBinding
import com.lanroren.catalogue.screens.components.text.TextCarrouselWithButtonsViewModel.CarrouselTextItem
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TextCarrouselWithButtonsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), KoinComponent {

    /**
     * Resolved through Koin, so the implementation comes from the dependency graph.
     */
    private val viewModel: TextCarrouselWithButtonsViewModel by inject()
    private val binding = TextCarrouselWithButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The factory creates both TextViews the switcher alternates between, centred and full
        // width.
        binding.textSwitcher.setFactory {
            val textView = TextView(context)
            textView.setTextAppearance(R.style.FPText_Carrousel)
            textView.gravity = Gravity.CENTER_HORIZONTAL

            textView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

            textView
        }

        // All four animations run for 200 ms; the previous-direction pair comes from the checkout
        // drop-in resources.
        val nextAnimIn = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left).apply {
            duration = 200
        }

        val nextAnimOut = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right).apply {
            duration = 200
        }

        val previousAnimIn = AnimationUtils.loadAnimation(context, com.adyen.checkout.dropin.R.anim.slide_in_right_to_left).apply {
            duration = 200
        }

        val previousAnimOut = AnimationUtils.loadAnimation(context, com.adyen.checkout.dropin.R.anim.slide_out_right_to_left).apply {
            duration = 200
        }

        // Animations are set before onNext so the setText in the observer slides in this
        // direction.
        binding.ibNext.setOnClickListener {
            binding.textSwitcher.inAnimation = nextAnimIn
            binding.textSwitcher.outAnimation = nextAnimOut
            viewModel.onNext()
        }

        binding.ibPrevious.setOnClickListener {
            binding.textSwitcher.inAnimation = previousAnimIn
            binding.textSwitcher.outAnimation = previousAnimOut
            viewModel.onPrevious()
        }

        // Padding is in pixels and only the previous button gets it here.
        binding.ibPrevious.setPadding(20, 20, 20, 20)

        // The view's context must be a LifecycleOwner or this cast throws; the observer stops with
        // that lifecycle.
        viewModel.currentItem.observe(context as LifecycleOwner) {
            // An empty or cleared list posts null, which hides the carrousel.
            binding.root.setVisible(it != null)
            binding.textSwitcher.setText(it?.text)
        }
    }

    /**
     * Resets the carrousel to the first of the given items.
     */
    fun setTextItems(items: List<CarrouselTextItem>) {
        viewModel.setTextItems(items)
    }
}
