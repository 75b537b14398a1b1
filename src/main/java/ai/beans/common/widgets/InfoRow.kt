package ai.beans.common.widgets

import ai.beans.common.R
import ai.beans.common.databinding.InfoRowBinding
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes

/**
 * A tappable menu row: an icon on the left and a line of text.
 */
class InfoRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: InfoRowBinding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.info_row_background)
        // The whole row takes the tap, so a listener set on the row fires anywhere on it.
        isClickable = true
        binding = InfoRowBinding.inflate(LayoutInflater.from(context), this)
        // The icon only decorates the row; taps go to the row's own listener.
        binding.leftImageButton.isClickable = false
        // Not focusable either, so focus and key presses also land on the row.
        binding.leftImageButton.isFocusable = false
    }

    fun setLeftImage(@DrawableRes id: Int) {
        binding.leftImageButton.setImageResource(id)
    }

    fun setInfo(text: String) {
        binding.info.text = text
    }

}
