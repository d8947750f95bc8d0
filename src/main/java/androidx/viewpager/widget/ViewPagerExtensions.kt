package androidx.viewpager.widget

import android.widget.ToggleButton

/**
 * Button i maps to page i; an empty list throws IndexOutOfBoundsException at btns[0].
 */
fun ViewPager.linkToToggleButtons(btns: List<ToggleButton>) {
    // set checked on 1st button
    btns[0].isChecked = true

    //when a button clicked set the pager current item to the button index
    btns.forEachIndexed { index, btn ->
        btn.setOnClickListener {
            currentItem = index
        }
    }

    //when the page changes, check only the button at the page index
    addOnPageChangeListener(
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            // A page index with no matching button leaves every button unchecked.
            override fun onPageSelected(position: Int) {
                //when the page is changed check the corresponding toggleable
                btns.forEachIndexed { index, btn ->
                    btn.isChecked = position.equals(index)
                }
            }
        }
    )
}
