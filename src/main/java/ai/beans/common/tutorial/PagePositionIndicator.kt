/*
 * Draws a horizontal row of dots marking the current page. setup(size) rebuilds the children as
 * 10dp circle dots with 6dp margins. update(position) then tints the dot at that position with the
 * selected colour and all the others with the unselected colour. The colours are read from styled
 * attributes only in the two-argument constructor, so with the other constructors they must be set
 * before update runs. setup must run before update, or there are no dots to tint.
 */
package ai.beans.common.tutorial

import ai.beans.common.R

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class PagePositionIndicator : LinearLayout {

    var selected_Color: Int? = null
    var unselect_color: Int? = null

    constructor(context: Context?) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs) {
        orientation = HORIZONTAL
        val a: TypedArray? = context?.obtainStyledAttributes(attrs, R.styleable.PagePositionIndicator, 0, 0)
        // Missing attributes fall back to black for the selected dot and white for the others.
        this.selected_Color = a?.getColor(R.styleable.PagePositionIndicator_selected_dot_color, resources.getColor(R.color.colorBlack))
        this.unselect_color = a?.getColor(R.styleable.PagePositionIndicator_unselected_dot_color, resources.getColor(R.color.colorWhite))
        a?.recycle()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
    }

    fun dipToPixels(context: Context, dipValue: Float): Float {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics)
    }

    fun setup(size: Int) {
        removeAllViews()
        for (i in 0 until size) {
            val view = View(context)
            val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // At a density of 2.0, the 10dp size becomes 20 pixels and the 6dp margin becomes 12.
            params.height = dipToPixels(context, 10f).toInt()
            params.width = dipToPixels(context, 10f).toInt()
            val marginDps = dipToPixels(context, 6f).toInt()
            params.setMargins(marginDps, marginDps, marginDps, marginDps)
            view.layoutParams = params
            view.background = context.getDrawable(R.drawable.indicator_circle)
            this.addView(view)
        }
    }

    fun update(position: Int) {
            // A position outside 0 until childCount leaves every dot in the unselected colour.
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                val childViewBackground: Drawable? = childView.background

                if (i == position) {
                    // SRC_IN keeps the circle's shape while replacing its colour.
                    childViewBackground?.colorFilter = PorterDuffColorFilter(selected_Color!!, PorterDuff.Mode.SRC_IN)
                } else {
                    childViewBackground?.colorFilter = PorterDuffColorFilter(unselect_color!!, PorterDuff.Mode.SRC_IN)
                }
            }
    }
}
