/*
 * Puts a list of layouts or prebuilt pages into a ViewPager and builds a matching row of dot
 * indicators inside a given LinearLayout. setLayouts wraps each layout id in a Page with no
 * initializer and hands off to setPages. setPages sets the adapter, adds one ImageView per page,
 * and registers a page-change listener. updateIndicators is the step, run at setup and on every
 * selection, that gives the selected drawable to the dot at the current index and the unselected
 * one to the rest.
 */
@file:JvmName("SimpleLayoutViewPagerAdapterKt")

package com.lanroren.catalogue.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.lanroren.catalogue.R

import kotlin.math.roundToInt

fun ViewPager.setLayouts(
        @LayoutRes layouts: List<Int>,
        indicatorSpacIngDp: Int,
        indicatorGroup: LinearLayout,
        @ColorRes indicatorSelectedTint: Int? = null
) = setPages(layouts.map { SimpleLayoutViewPagerAdapter.Page(it) }, indicatorSpacIngDp, indicatorGroup, indicatorSelectedTint)

fun ViewPager.setPages(
        pages: List<SimpleLayoutViewPagerAdapter.Page>,
        indicatorSpacIngDp: Int,
        indicatorGroup: LinearLayout,
        @ColorRes indicatorSelectedTint: Int? = null
) {

    // Pages are inflated here, with the pager as their layout parent.
    adapter = SimpleLayoutViewPagerAdapter(pages, this)

    with(indicatorGroup.context) {
        // The dp value is converted to pixels and halved because each dot gets it as both a left
        // and a right margin; 8 dp at density 2 gives 8 px per side, so neighbouring dots end up
        // 16 px apart.
        val indicatorSpacing = (indicatorSpacIngDp * resources.displayMetrics.density / 2).roundToInt()
        val indicatorLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = indicatorSpacing
            rightMargin = indicatorSpacing
        }
        // These two drawable instances are shared by every dot, not copied per view.
        val indicatorSelected = ContextCompat.getDrawable(this, R.drawable.page_indicator_selected)
        indicatorSelectedTint?.let { indicatorSelected?.setTint(getColor(it)) }
        val indicatorUnselected = ContextCompat.getDrawable(this, R.drawable.page_indicator)

        // Clears dots left by an earlier call so the row matches the new page list.
        indicatorGroup.removeAllViews()
        val views = pages.map {
            ImageView(this).apply {
                setImageDrawable(indicatorUnselected)
                layoutParams = indicatorLayoutParams
            }
        }
        views.forEach(indicatorGroup::addView)
        // Page 0 starts as the selected dot, matching the pager's initial page.
        views.updateIndicators(indicatorSelected, indicatorUnselected, 0)

        addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) = views
                    .updateIndicators(indicatorSelected, indicatorUnselected, position)
        })
    }
}

private fun List<ImageView>.updateIndicators(
        indicatorSelected: Drawable?,
        indicatorUnselected: Drawable?,
        position: Int
) = forEachIndexed { index, view -> view.setImageDrawable(if (position == index) indicatorSelected else indicatorUnselected) }
