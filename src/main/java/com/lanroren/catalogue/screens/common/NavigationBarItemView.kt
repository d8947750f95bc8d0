package com.lanroren.catalogue.screens.common

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.NavigationBarItemBinding
import com.lanroren.catalogue.utils.extensions.setVisible

/**
 * One tab of the home navigation bar: an icon and a label that switch between their selected and
 * unselected look, and a badge (the cart count).
 */
class NavigationBarItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = NavigationBarItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var selectedImage = 0
    private var unselectedImage = 0
    private var selectedColor = Color.BLACK
    private var unselectedColor = Color.GRAY

    init {
        context.obtainStyledAttributes(attrs, R.styleable.NavigationBarItemView).apply {
            binding.nbiLabel.text = getString(R.styleable.NavigationBarItemView_nbi_label)
            selectedImage = getResourceId(R.styleable.NavigationBarItemView_nbi_selected_image, 0)
            unselectedImage = getResourceId(R.styleable.NavigationBarItemView_nbi_unselected_image, 0)
            selectedColor = getColor(R.styleable.NavigationBarItemView_nbi_selected_color, selectedColor)
            unselectedColor = getColor(R.styleable.NavigationBarItemView_nbi_unselected_color, unselectedColor)
            recycle()
        }
        setBadge(0)
        updateState()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateState()
    }

    /**
     * A null image keeps the current one, as ChangeAccountIcon may carry only one of the pair.
     */
    fun setImages(selected: Int?, unselected: Int?) {
        selected?.let { selectedImage = it }
        unselected?.let { unselectedImage = it }
        updateState()
    }

    /**
     * The badge is hidden at zero.
     */
    fun setBadge(count: Int) {
        binding.nbiBadge.text = count.toString()
        binding.nbiBadge.setVisible(count > 0)
    }

    private fun updateState() {
        val image = if (isSelected) selectedImage else unselectedImage
        if (image != 0) binding.nbiImage.setImageResource(image)
        binding.nbiLabel.setTextColor(if (isSelected) selectedColor else unselectedColor)
    }
}
