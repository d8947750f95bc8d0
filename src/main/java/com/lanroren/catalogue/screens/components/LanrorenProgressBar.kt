/*
 * Loading indicator view that plays its Lottie animation only while visible. Because it is
 * clickable and focusable, it takes taps that would otherwise reach the views behind it.
 */
package com.lanroren.catalogue.screens.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.lanroren.catalogue.databinding.IncludeProgressBarBinding

class LanrorenProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: IncludeProgressBarBinding =
        IncludeProgressBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isClickable = true
        isFocusable = true

        // Layout editor previews skip loading the animation asset.
        if (!isInEditMode) {
            binding.lottieAnimationView.setAnimation("lottie_loader_lanroren.json")
        }
    }

    /**
     * Any visibility other than VISIBLE pauses playback. Looping is not configured in this class,
     * unlike MandarineProgressBar.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) binding.lottieAnimationView.playAnimation()
        else binding.lottieAnimationView.pauseAnimation()
    }
}
