/*
 * Row with a label, a line of text and a right icon in its own inflated layout; each setter fills
 * just one view. Unlike InfoRow it does not mark itself clickable.
 */
package ai.beans.common.widgets

import ai.beans.common.R
import ai.beans.common.databinding.InfoRowWithLabelBinding
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes

/**
 * A row with a small label above its text and an optional icon on the right.
 */
class InfoRowWithLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: InfoRowWithLabelBinding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.info_row_background)
        // Passing this as parent attaches the inflated views straight to the row, after
        // orientation and gravity are set.
        binding = InfoRowWithLabelBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setLabel(text: String) {
        binding.label.text = text
    }

    fun setInfo(text: String) {
        binding.info.text = text
    }


    /**
     * Only the image changes; the button's visibility stays as the layout sets it.
     */
    fun setRightImage(@DrawableRes id: Int) {
        binding.rightImageButton.setImageResource(id)
    }
}
