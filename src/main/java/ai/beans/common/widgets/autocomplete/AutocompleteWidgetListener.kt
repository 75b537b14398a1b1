package ai.beans.common.widgets.autocomplete

/**
 * Told which row of the widget's dropdown the user picked, by its position in the adapter.
 */
interface AutocompleteWidgetListener {
    /**
     * Position is the adapter index of the clicked row, counting from zero.
     */
    fun onItemSelected(position: Int)
}
