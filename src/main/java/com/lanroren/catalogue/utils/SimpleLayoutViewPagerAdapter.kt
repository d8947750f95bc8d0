/*
 * Supplies a fixed list of already-built views to a ViewPager, adding a view to the container when
 * it is instantiated and removing it when it is destroyed. The secondary constructor inflates each
 * Page's layout against the parent without attaching it, then runs that page's optional
 * initializer once.
 */
package com.lanroren.catalogue.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.viewpager.widget.PagerAdapter

class SimpleLayoutViewPagerAdapter(val views: List<View>) : PagerAdapter() {

    class Page(@LayoutRes val idLayout: Int, val initView: ((View) -> Unit)? = null)

    constructor(pages: List<Page>, viewGroup: ViewGroup) : this(pages.map { page ->
        LayoutInflater.from(viewGroup.context).inflate(page.idLayout, viewGroup, false).also {
            page.initView?.invoke(it)
        }
    })

    /**
     * Comparing by identity works because instantiateItem returns the view itself as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun getCount() = views.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(views[position])
        return views[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
