package ai.beans.common.widgets

import ai.beans.common.databinding.CommonToolbarBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The title bar at the top of the screens: a title, a back arrow, a share icon, and text buttons
 * on the left and the right. Everything but the title starts hidden; each setter shows its part.
 */
class CommonToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: CommonToolbarBinding = CommonToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The title text view; callers set its text directly, as WebviewFragment does.
     */
    val title: TextView? = binding.textActionBar

    /**
     * Each setter makes its part visible as it attaches the listener; calling again replaces the
     * listener.
     */
    fun setLeftBackButton(listener: View.OnClickListener) {
        binding.backButton.visibility = View.VISIBLE
        binding.backButton.setOnClickListener(listener)
    }


    fun setLeftButtonTitle(title: String, listener: View.OnClickListener) {
        binding.leftToolbarButton.text = title
        binding.leftToolbarButton.visibility = View.VISIBLE
        binding.leftToolbarButton.setOnClickListener(listener)
    }

    fun setRightButtonTitle(title: String, listener: View.OnClickListener) {
        binding.rightToolbarButton.text = title
        binding.rightToolbarButton.visibility = View.VISIBLE
        binding.rightToolbarButton.setOnClickListener(listener)
    }

    /**
     * Hides both right-hand controls, the text button and the image button.
     */
    fun hideRightButton() {
        binding.rightToolbarButton.visibility = View.GONE
        binding.rightImageButton.visibility = View.GONE
    }

    fun setShareButton(listener: View.OnClickListener) {
        binding.share.visibility = View.VISIBLE
        binding.share.setOnClickListener(listener)
    }
}
