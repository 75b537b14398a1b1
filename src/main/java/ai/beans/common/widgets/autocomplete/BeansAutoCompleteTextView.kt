package ai.beans.common.widgets.autocomplete

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * Text field of BeansAutocompleteWidget. With showDefaultValues set it filters an empty text too,
 * so the adapter can offer its default rows (search history, the full unit list) before any typing.
 */
class BeansAutoCompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    var showDefaultValues = false

    /**
     * Normally filtering needs the threshold count of typed characters. With default values on,
     * any length is enough, zero included.
     */
    override fun enoughToFilter(): Boolean {
        return showDefaultValues || super.enoughToFilter()
    }

    /**
     * Asks the adapter for the rows of the current text, empty included when default values are
     * on; the dropdown opens when they arrive.
     */
    fun showDefaults() {
        // Skipped without an adapter, since the filter to run comes from it.
        if (adapter != null && enoughToFilter()) {
            performFiltering(text, 0)
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Only an empty field is filtered here. With text already in the field, the usual
        // filtering applies.
        if (focused && showDefaultValues && text.isEmpty()) {
            showDefaults()
        }
    }
}
