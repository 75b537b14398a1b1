/*
 * A custom scrolling panel inflates the welcome_panel layout into itself and acts as a bottom
 * sheet under a BottomSheetBehavior. Each of the three constructors does the same setup: it
 * inflates the layout, finds the arrow icon and the resize bar, and waits for the first layout
 * pass. On that pass the panel takes the behavior from its parent, copies its peek height and
 * opens the sheet fully. collapse, expand and hide then set the visibility and the sheet state
 * together.
 */
package ai.beans.consumer.widgets

import ai.beans.consumer.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BeansWelcomePanel : NestedScrollView {
    var isExpanded = true
    var resizeBar: RelativeLayout? = null
    var resizeIcon: ImageView? = null
    /**
     * Holds 100 until the first layout pass replaces it with the behavior's own peek height;
     * nothing here passes it back to the behavior.
     */
    var peekHeight = 100
    /**
     * Null until the first global layout, so collapse, expand and hide called earlier only change
     * visibility.
     */
    var behaviour: BottomSheetBehavior<View>? = null

    /**
     * The non-null assertion on context throws if a null context is passed.
     */
    constructor(context: Context?) : super(context!!) {
        // With attachToRoot set to true, inflate returns this panel itself, so the lookups search
        // the freshly inflated children.
        val view = LayoutInflater.from(this.context).inflate(R.layout.welcome_panel, this, true)
        resizeIcon = view.findViewById(R.id.updownArrow)
        resizeBar = view.findViewById(R.id.resizeBar)
        // Clicks on the resize bar are consumed without any action
        resizeBar?.setOnClickListener {
        }
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // BottomSheetBehavior.from throws unless this view's layout params belong to a
                // CoordinatorLayout and carry a BottomSheetBehavior, so the panel must be placed
                // in such a parent.
                this@BeansWelcomePanel.behaviour = BottomSheetBehavior.from(this@BeansWelcomePanel)
                peekHeight = this@BeansWelcomePanel.behaviour!!.peekHeight
                this@BeansWelcomePanel.behaviour?.setState(BottomSheetBehavior.STATE_EXPANDED)
                // Removing the listener makes this setup run only once; without it every later
                // layout would force the sheet back to expanded.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        val view = LayoutInflater.from(this.context).inflate(R.layout.welcome_panel, this, true)
        resizeIcon = view.findViewById(R.id.updownArrow)
        resizeBar = view.findViewById(R.id.resizeBar)
        // Clicks on the resize bar are consumed without any action
        resizeBar?.setOnClickListener {
        }
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@BeansWelcomePanel.behaviour = BottomSheetBehavior.from(this@BeansWelcomePanel)
                peekHeight = this@BeansWelcomePanel.behaviour!!.peekHeight
                this@BeansWelcomePanel.behaviour?.setState(BottomSheetBehavior.STATE_EXPANDED)
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        val view = LayoutInflater.from(this.context).inflate(R.layout.welcome_panel, this, true)
        resizeIcon = view.findViewById(R.id.updownArrow)
        resizeBar = view.findViewById(R.id.resizeBar)
        // Clicks on the resize bar are consumed without any action
        resizeBar?.setOnClickListener {
        }
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@BeansWelcomePanel.behaviour = BottomSheetBehavior.from(this@BeansWelcomePanel)
                peekHeight = this@BeansWelcomePanel.behaviour!!.peekHeight
                this@BeansWelcomePanel.behaviour?.setState(BottomSheetBehavior.STATE_EXPANDED)
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun collapse() {
        this.visibility = VISIBLE
        behaviour?.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    fun expand() {
        this@BeansWelcomePanel.visibility = VISIBLE
        behaviour?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun hide() {
        this@BeansWelcomePanel.visibility = GONE
        // Because the sheet is left collapsed while gone, a later collapse() only needs to make it
        // visible again at its peek height.
        behaviour?.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }
}
