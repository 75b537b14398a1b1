package ai.beans.common.tutorial

import ai.beans.common.R
import ai.beans.common.databinding.TutorialPageBinding
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

/**
 * One tutorial slide: a picture with a headline and a line of text under it, all given by the
 * layout's attributes (center_image_drawable_id, major_text, minor_text and their colours).
 */
class TutorialPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The page's views are inflated into this LinearLayout, which stacks them vertically and
        // centred.
        val binding = TutorialPageBinding.inflate(LayoutInflater.from(context), this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.TutorialPage)
        // Zero means no image attribute; the image view then keeps what its layout gives it.
        val image = a.getResourceId(R.styleable.TutorialPage_center_image_drawable_id, 0)
        if (image != 0) binding.tutorialImage.setImageResource(image)
        binding.majorText.text = a.getString(R.styleable.TutorialPage_major_text)
        binding.minorText.text = a.getString(R.styleable.TutorialPage_minor_text)
        // The headline defaults to black and the line below to dark grey.
        binding.majorText.setTextColor(a.getColor(R.styleable.TutorialPage_tutorial_major_string_color, Color.BLACK))
        binding.minorText.setTextColor(a.getColor(R.styleable.TutorialPage_tutorial_minor_string_color, Color.DKGRAY))
        // The typed array must be given back once read.
        a.recycle()
    }
}
