package ai.beans.common.maps

import ai.beans.common.R
import ai.beans.common.databinding.RoundMapButtonBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

/**
 * A round button over the map with an up and a down (pressed) look, each an image on a
 * background. A click tells the listener the button's id and whether it is pressed; the listener
 * decides whether to toggle it.
 */
class RoundMapButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface MapButtonListener {
        fun buttonClicked(btnId: Int, state: Boolean)
    }

    /**
     * Inflates the layout into this FrameLayout as its child.
     */
    private val binding = RoundMapButtonBinding.inflate(LayoutInflater.from(context), this)
    private var upImage = 0
    private var downImage = 0
    private var upBackground = R.drawable.bg_map_round_button
    private var downBackground = R.drawable.bg_map_round_button_selected
    private var listener: MapButtonListener? = null

    /**
     * Changed only through toggleButton and disableButton, each of which redraws the look.
     */
    var isButtonPressed = false
        private set

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoundMapButton)
            // 0 means no image; showState then clears the image view.
            upImage = a.getResourceId(R.styleable.RoundMapButton_button_up_image, 0)
            // Without a down image, the pressed look reuses the up image.
            downImage = a.getResourceId(R.styleable.RoundMapButton_button_down_image, upImage)
            upBackground = a.getResourceId(R.styleable.RoundMapButton_button_up_background, upBackground)
            downBackground = a.getResourceId(R.styleable.RoundMapButton_button_down_background, downBackground)
            a.recycle()
        }
        isClickable = true
        // The click does not toggle the button; the listener gets the state from before any change
        // and calls toggleButton itself if it wants to.
        setOnClickListener { listener?.buttonClicked(id, isButtonPressed) }
        // Applies the up look at once, since nothing else runs showState before the first toggle.
        showState()
    }

    fun setMapButtonlistener(listener: MapButtonListener) {
        this.listener = listener
    }

    /** Flips between pressed and not pressed. */
    fun toggleButton() {
        isButtonPressed = !isButtonPressed
        showState()
    }

    /** Goes back to not pressed. */
    fun disableButton() {
        isButtonPressed = false
        showState()
    }

    private fun showState() {
        val image = if (isButtonPressed) downImage else upImage
        if (image != 0) binding.innerImageView.setImageResource(image) else binding.innerImageView.setImageDrawable(null)
        setBackgroundResource(if (isButtonPressed) downBackground else upBackground)
    }
}
