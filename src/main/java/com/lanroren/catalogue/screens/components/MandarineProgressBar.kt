/*
 * Loading indicator view that loads a Lottie animation, sets it to loop, and plays it only while
 * the view is visible. It takes clicks and sits at elevation 20, so it draws above lower siblings
 * and keeps taps from reaching the views under it.
 */
package com.lanroren.catalogue.screens.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.lanroren.catalogue.databinding.IncludeProgressBarBinding

class MandarineProgressBar : RelativeLayout {

    /**
     * Each constructor assigns this before calling init, since there is no primary constructor and
     * init reads the binding.
     */
    private val binding: IncludeProgressBarBinding

    constructor(context: Context) : super(context) {
        binding =
            IncludeProgressBarBinding.inflate(LayoutInflater.from(context), this, true)

        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding =
            IncludeProgressBarBinding.inflate(LayoutInflater.from(context), this, true)

        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding =
            IncludeProgressBarBinding.inflate(LayoutInflater.from(context), this, true)

        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        isClickable = true
        isFocusable = true
        // Places the view above siblings that have a lower elevation.
        elevation = 20.0F

        // Layout editor previews skip loading the animation asset, but looping is still switched
        // on.
        if (!isInEditMode) {
            binding.lottieAnimationView.setAnimation("lottie_loader_lanroren_mandarine.json")
        }

        binding.lottieAnimationView.loop(true)
    }

    /**
     * Starts the animation when the view is shown and pauses it for INVISIBLE or GONE, so it does
     * not keep running while hidden.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) binding.lottieAnimationView.playAnimation()
        else binding.lottieAnimationView.pauseAnimation()
    }
}
