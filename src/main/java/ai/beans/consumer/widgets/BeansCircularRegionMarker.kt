/*
 * Map-marker view that inflates a layout holding one label TextView and lets callers set the label
 * and switch between dark and light text styles. Each constructor inflates the same layout into
 * this view and keeps the label. setLabel shows it, and showBlackText and showWhiteText set color
 * and shadow for contrast.
 */
package ai.beans.consumer.widgets

import ai.beans.consumer.R
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible

class BeansCircularRegionMarker : RelativeLayout {
    /**
     * Null only if the layout has no labelText view. Every method then does nothing.
     */
    var textView : TextView? = null


    constructor(context: Context) : super(context) {
        // attachToRoot is true, so inflate returns this marker itself and the label is found among
        // its children.
        val relativeLayout = LayoutInflater.from(context).inflate(R.layout.beans_text_overlay_marker, this, true) as RelativeLayout
        textView = relativeLayout.findViewById<TextView>(R.id.labelText);
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val relativeLayout = LayoutInflater.from(context).inflate(R.layout.beans_text_overlay_marker, this, true) as RelativeLayout
        textView = relativeLayout.findViewById<TextView>(R.id.labelText)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val relativeLayout = LayoutInflater.from(context).inflate(R.layout.beans_text_overlay_marker, this, true) as RelativeLayout
        textView = relativeLayout.findViewById<TextView>(R.id.labelText)
    }

    fun setLabel(text : String?) {
        // Made visible even for null text, which leaves an empty label showing.
        textView?.isVisible = true
        textView?.text = text
    }

    fun showBlackText() {
        textView?.setTextColor(resources.getColor(R.color.colorBlack))
        // A small offset white shadow outlines dark text against dark map areas.
        textView?.setShadowLayer(1.6f, 1.5f, 1.3f, Color.WHITE);
    }

    fun showWhiteText() {
        textView?.setTextColor(resources.getColor(R.color.colorWhite))
        // A wide, centered black glow keeps white text readable on light backgrounds.
        textView?.setShadowLayer(15f, 0f, 0f, Color.BLACK);
    }
}
