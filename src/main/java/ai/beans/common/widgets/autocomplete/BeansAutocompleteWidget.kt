/*
 * Wraps a BeansAutoCompleteTextView and a clear button into one search field, styled from XML
 * attributes when it is built. Callers pass an ArrayAdapter to setup for the dropdown rows and
 * register a listener to learn which row position was clicked. setShowDefaultValues lets an empty
 * field ask the adapter for rows. setText replaces the text and moves the cursor to its end, and
 * the clear button goes through it with an empty string.
 */
package ai.beans.common.widgets.autocomplete

import ai.beans.common.databinding.AutoCompleteWidgetBinding
import ai.beans.consumer.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.RelativeLayout

/**
 * A search field with a clear button (layout auto_complete_widget). The adapter given to setup
 * supplies the dropdown rows; a picked row is reported to the widget listener by position.
 * Attributes (AutocompleteLocation): background_layout, hint_text, hint_text_color, text_color.
 */
class BeansAutocompleteWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = AutoCompleteWidgetBinding.inflate(LayoutInflater.from(context), this)
    private var widgetListener: AutocompleteWidgetListener? = null

    val beansAutocompleteTextView: BeansAutoCompleteTextView? = binding.autocompleteTextView

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AutocompleteLocation).apply {
            val background = getResourceId(R.styleable.AutocompleteLocation_background_layout, 0)
            // A resource id of 0 means the attribute was absent, so the default background is
            // kept.
            if (background != 0) setBackgroundResource(background)
            getString(R.styleable.AutocompleteLocation_hint_text)?.let { setHintText(it) }
            // hasValue guards both colour calls, so an unset attribute keeps the theme colour
            // instead of getting the fallback 0, which is fully transparent.
            if (hasValue(R.styleable.AutocompleteLocation_hint_text_color)) {
                binding.autocompleteTextView.setHintTextColor(getColor(R.styleable.AutocompleteLocation_hint_text_color, 0))
            }
            if (hasValue(R.styleable.AutocompleteLocation_text_color)) {
                binding.autocompleteTextView.setTextColor(getColor(R.styleable.AutocompleteLocation_text_color, 0))
            }
            // recycle hands the TypedArray back to the framework, so every value must be read
            // before this call.
            recycle()
        }
        // The position counts rows as the filtered dropdown shows them, and an ArrayAdapter's
        // getItem indexes the same filtered rows.
        binding.autocompleteTextView.setOnItemClickListener { _, _, position, _ ->
            widgetListener?.onItemSelected(position)
        }
        binding.clearBtn.setOnClickListener {
            setText("")
        }
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    fun setWidgetListener(listener: AutocompleteWidgetListener) {
        widgetListener = listener
    }

    fun <T> setup(adapter: ArrayAdapter<T>) {
        binding.autocompleteTextView.setAdapter(adapter)
    }

    fun setHintText(text: String) {
        binding.autocompleteTextView.hint = text
    }

    fun setFocus() {
        binding.autocompleteTextView.requestFocus()
    }

    /**
     * On: an empty field offers the adapter's default rows, at once when it already has focus.
     */
    fun setShowDefaultValues(show: Boolean) {
        binding.autocompleteTextView.showDefaultValues = show
        // Only an empty field asks at once; existing text is left to normal filtering.
        // showDefaults does nothing until an adapter is set, so before setup this takes effect
        // only on a later focus gain.
        if (show && binding.autocompleteTextView.text.isEmpty()) {
            binding.autocompleteTextView.showDefaults()
        }
    }

    fun setText(text: String) {
        binding.autocompleteTextView.setText(text)
        // The selection at text.length puts the cursor after the new text; "abc" leaves it at 3,
        // and "" leaves it at 0.
        binding.autocompleteTextView.setSelection(text.length)
    }
}
