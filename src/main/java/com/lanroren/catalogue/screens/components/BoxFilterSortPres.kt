/*
 * Provides a sort-and-filter bar that forwards taps to callbacks set through its setters, shows
 * the active filter count and sort label, and slides up and down by changing its own translationY.
 * connectOpacity and connectSmooth wire the bar to the presentation model under a lifecycle owner.
 * Both set the sort label from the selected sort type and follow the filter count, and
 * connectSmooth also follows boxDisplayed to animate the bar in or out. Only one of the two
 * animators is kept running at a time; each clears its own field when it ends or is cancelled, and
 * forceSetAnim cancels both before snapping to a position.
 */
package com.lanroren.catalogue.screens.components

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.applicative.ProductPresentationApplicativeModel
import com.lanroren.catalogue.databinding.BoxFilterSortBinding
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setTextOrGone

class BoxFilterSortPres @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: BoxFilterSortBinding = BoxFilterSortBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each field is non-null only while its animation runs; the listeners in createAnimBoxIn and
     * createAnimBoxOut reset it, which lets the next request start.
     */
    private var boxInAnimator: ObjectAnimator? = null
    private var boxOutAnimator: ObjectAnimator? = null

    private var onFilterClick: (() -> Unit)? = null
    private var onSortClick: (() -> Unit)? = null

    init {
        // The callbacks are read at tap time, so setters called later still take effect.
        binding.sortContainer.setOnClickListener {
            onSortClick?.invoke()
        }
        binding.filterContainer.setOnClickListener {
            onFilterClick?.invoke()
        }

    }

    private fun animateInBoxSortFilter() {
        // Skipped while already sliding in or when the view is not VISIBLE; a running slide-out is
        // cancelled first so the two never both drive translationY.
        if (boxInAnimator == null && visibility == View.VISIBLE) {
            boxOutAnimator?.cancel()
            boxOutAnimator = null

            boxInAnimator = createAnimBoxIn().also { it.start() }
        }
    }

    private fun animateOutBoxSortFilter() {
        if (boxOutAnimator == null && visibility == View.VISIBLE) {
            boxInAnimator?.cancel()
            boxInAnimator = null

            boxOutAnimator = createAnimBoxOut().also { it.start() }
        }
    }

    private fun connect(productsPresApplicativeModel: ProductPresentationApplicativeModel, shelvesBusinessModel: ShelvesBusinessModel, owner: LifecycleOwner, screenName: String? ) {
        setSortLabel(shelvesBusinessModel.selectedSortType?.title)
        productsPresApplicativeModel.setNbSelectedFilters(null)
        // Subscribes with the given owner, and each count it emits goes to
        // setSelectedFiltersCount.
        productsPresApplicativeModel.nbSelectedFilters.nonNullObserve(owner) { setSelectedFiltersCount(it) }

    }

    private fun createAnimBoxIn(): ObjectAnimator {
        // The animation starts from the current translationY, so reversing mid-slide stays
        // continuous: a 120-pixel bar halfway out at -60 moves from -60 back to 0.
        val anim = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, this.translationY, 0f)
        )
        anim.interpolator = LinearInterpolator()
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                boxInAnimator = null
            }

            override fun onAnimationCancel(animation: Animator) {
                boxInAnimator = null
            }

            override fun onAnimationStart(animation: Animator) {}
        })
        return anim
    }

    private fun createAnimBoxOut(): ObjectAnimator {
        // Hides the bar by moving it up by its full height. The height is read when the animator
        // is created, so a view not yet laid out (height 0) does not move.
        val anim = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, this.translationY, -this.height.toFloat())
        )
        anim.interpolator = LinearInterpolator()
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                boxOutAnimator = null
            }

            override fun onAnimationCancel(animation: Animator) {
                boxOutAnimator = null
            }

            override fun onAnimationStart(animation: Animator) {}
        })
        return anim
    }

    fun connectOpacity(productsPresApplicativeModel: ProductPresentationApplicativeModel, shelvesBusinessModel: ShelvesBusinessModel, owner: LifecycleOwner, screenName: String? = null) {
        connect(productsPresApplicativeModel, shelvesBusinessModel, owner, screenName)
    }

    fun connectSmooth(productsPresApplicativeModel: ProductPresentationApplicativeModel, shelvesBusinessModel: ShelvesBusinessModel, owner: LifecycleOwner, screenName: String? = null) {
        connect(productsPresApplicativeModel, shelvesBusinessModel, owner, screenName)
        productsPresApplicativeModel.boxDisplayed.nonNullObserve(owner) {
            if (it) animateInBoxSortFilter() else animateOutBoxSortFilter()
        }
    }

    fun forceSetAnim(visible: Boolean) {

        boxInAnimator?.apply {
            cancel()
            boxInAnimator = null
        }
        boxOutAnimator?.apply {
            cancel()
            boxOutAnimator = null
        }
        // The animators are cancelled first so neither keeps driving translationY after the snap;
        // hidden means shifted up by the current height.
        translationY = if (visible) 0f else -height.toFloat()
    }

    fun setOnFilterClickListener(onFilterClick: () -> Unit) { this.onFilterClick = onFilterClick }

    fun setOnSortClickListener(onSortClick: () -> Unit) { this.onSortClick = onSortClick }

    fun setSelectedFiltersCount(nb: Int) {
        // A count of zero or below shows the plain filter label in black; a count of 3, for
        // example, is filled into the filter_active format and shown in orange.
        if (nb > 0) {
            binding.tvFilter.text = String.format(context.getString(R.string.filter_active), nb)
            binding.tvFilter.setTextColor(ContextCompat.getColor(context, R.color.primary_orange))

        } else {
            binding.tvFilter.setTextColor(ContextCompat.getColor(context, R.color.primary_black))
            binding.tvFilter.text = context.getString(R.string.filter)
        }

    }

    fun setSortLabel(sortTypeLabel: String?) {
        // A null or empty label counts as no sort applied and turns the sort text black; the label
        // goes to setTextOrGone either way.
        if (!sortTypeLabel.isNullOrEmpty()) {
            binding.tvSort.setTextColor(ContextCompat.getColor(context, R.color.primary_orange))
        } else {
            binding.tvSort.setTextColor(ContextCompat.getColor(context, R.color.primary_black))
        }
        binding.tvAppliedSorter.setTextOrGone(sortTypeLabel)
    }

}
