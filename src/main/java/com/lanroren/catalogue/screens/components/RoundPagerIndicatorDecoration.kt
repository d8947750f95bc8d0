/*
 * Draws a row of round page dots below the items of a horizontally paging list. getItemOffsets
 * reserves 16dp at the bottom of each item, and onDrawOver centres the row in that strip, paints
 * every dot in the inactive colour, then finds the first visible item through a
 * LinearLayoutManager and repaints its dot, and during a swipe the next dot too, in the active
 * colour. The shared Paint's colour is reset in each helper, so the inactive pass must run before
 * the highlight pass.
 */
package com.lanroren.catalogue.screens.components

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RoundPagerIndicatorDecoration : RecyclerView.ItemDecoration() {

    private val mColor = Color.parseColor("#F15A21")
    private val colorInactive = Color.parseColor("#80F15A21")

    /**
     * Density comes from the system resources, not the view's context; circleSize is a raw pixel
     * radius and is not scaled.
     */
    private val density = Resources.getSystem().displayMetrics.density
    private val circleSize = 12f
    private val mIndicatorHeight = (density * 16).toInt()
    private val mIndicatorStrokeWidth = density * 1
    private val mIndicatorItemLength = density * 16
    private val mIndicatorItemPadding = density * 4
    private val mInterpolator = AccelerateDecelerateInterpolator()

    /**
     * Distance between dot centres: at density 2 this is 32 + 8 = 40 px.
     */
    private val itemWidth = mIndicatorItemLength + mIndicatorItemPadding
    private val mPaint: Paint = Paint()

    init {
        mPaint.apply {
            strokeCap = Paint.Cap.ROUND
            strokeWidth = mIndicatorStrokeWidth
            style = Paint.Style.FILL
            isAntiAlias = true
            color = mColor
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Reserves the indicator strip under every item so the dots do not cover content.
        outRect.bottom = mIndicatorHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Requires an adapter; the !! throws if none is set. Example: 3 items at density 2 give
        // 32*3 + 2*8 = 112 px, so in a 400 px parent the row starts at x 144.
        val itemCount = parent.adapter!!.itemCount

        // center horizontally, calculate width and subtract half from center
        val totalLength: Float =
            mIndicatorItemLength * itemCount + Math.max(
                0,
                itemCount - 1
            ) * mIndicatorItemPadding

        val indicatorStartX = (parent.width - totalLength) / 2F
        // center vertically in the allotted space
        val indicatorPosY = parent.height - mIndicatorHeight / 2F

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        // find active page (which should be highlighted)
        val layoutManager: LinearLayoutManager = parent.layoutManager as LinearLayoutManager
        // The cast requires a LinearLayoutManager; any other layout manager throws.
        val activePosition: Int = layoutManager.findFirstVisibleItemPosition()
        // With no visible item (empty or not yet laid out), only the inactive dots are drawn.
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling)
        val activeChild: View = layoutManager.findViewByPosition(activePosition)!!
        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        val left: Int = activeChild.left
        val width: Int = activeChild.width
        // While swiping left the child sits between -width and 0: width 400 and left -100 give
        // 0.25 before easing.
        val position = left.toFloat() * -1 / width
        val progress: Float = mInterpolator.getInterpolation(position)

        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress, itemCount)
    }

    private fun drawInactiveIndicators(
        c: Canvas,
        mIndicatorStartX: Float,
        mIndicatorPosY: Float,
        itemCount: Int
    ) {
        var indicatorX = mIndicatorStartX
        mPaint.color = colorInactive

        for (i in 0 until itemCount) {
            c.drawCircle(indicatorX, mIndicatorPosY, circleSize, mPaint)
            indicatorX += itemWidth
        }
    }

    private fun drawHighlights(
        c: Canvas,
        mIndicatorStartX: Float,
        mIndicatorPosY: Float,
        highlightPosition: Int,
        progress: Float,
        itemCount: Int
    ) {
        mPaint.color = mColor

        // draw the filled segment according to the offset
        mPaint.style = Paint.Style.FILL
        // Any non-zero progress highlights both the current and the next dot; the size of progress
        // is not otherwise used.
        if (progress == 0F) {
            // no swipe, draw a normal indicator
            val highlightStart: Float = mIndicatorStartX + itemWidth * highlightPosition
            c.drawCircle(highlightStart, mIndicatorPosY, circleSize, mPaint)
        } else {
            val highlightStart: Float = mIndicatorStartX + itemWidth * highlightPosition
            c.drawCircle(highlightStart, mIndicatorPosY, circleSize, mPaint)
            // Keeps the second highlight from being drawn past the last item.
            if (highlightPosition < itemCount - 1) {
                c.drawCircle(highlightStart + itemWidth, mIndicatorPosY, circleSize, mPaint)
            }
        }
    }
}
