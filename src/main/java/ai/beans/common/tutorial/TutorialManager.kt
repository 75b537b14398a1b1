/*
 * Flips between tutorial pages by swipe or by call, picking the slide animations by direction.
 * Touches reach the gesture detector both on their way to the children and when the flipper
 * handles them itself, so a fling also works over a child that takes taps. Moves stop at either
 * end, and the listener hears the new index only after a page actually changed.
 */
package ai.beans.common.tutorial

import ai.beans.common.R
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ViewFlipper
import kotlin.math.abs

/**
 * Shows the tutorial pages (its children in the layout) one at a time. A swipe left or
 * moveToNextPage goes forward, a swipe right goes back; the listener hears every page change.
 */
class TutorialManager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    var listener: TutorialPageActionListener? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down lets the detector follow the rest of the gesture, which onFling
        // needs.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // With no first event, dx and dy are both 0; 0 < 0 fails, so such a fling counts as a
            // swipe back.
            val dx = e2.x - (e1?.x ?: e2.x)
            // Mostly vertical flings are ignored: dx -40 with dy 90 returns false.
            if (abs(dx) < abs(e2.y - (e1?.y ?: e2.y))) return false
            if (dx < 0) moveToNextPage() else moveToPreviousPage()
            return true
        }
    })

    fun moveToNextPage() {
        // On the last page, or with no pages, this returns, so showNext never wraps round to page
        // 0.
        if (displayedChild >= childCount - 1) return
        setInAnimation(context, R.anim.forward_slide_in)
        setOutAnimation(context, R.anim.forward_slide_out)
        showNext()
        listener?.onNewPageInView(displayedChild)
    }

    fun moveToPreviousPage() {
        if (displayedChild <= 0) return
        setInAnimation(context, R.anim.backward_slide_in)
        setOutAnimation(context, R.anim.backward_slide_out)
        showPrevious()
        listener?.onNewPageInView(displayedChild)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returns false so children still get their taps while the detector watches the same
        // gesture.
        gestureDetector.onTouchEvent(ev)
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }
}
