/*
 * Adapts address autocomplete suggestions into dropdown rows for an Android text field. The
 * Filter's performFiltering runs on a worker thread and blocks until an IO coroutine fetches
 * suggestions for the typed text near center; empty text asks for history instead. publishResults
 * then stores the list in dataSet and refills the adapter on the main thread. getView picks the
 * row layout by whether a suggestion has a society name.
 */
package ai.beans.consumer.fragment.search

import ai.beans.common.pojo.GeoPoint
import ai.beans.consumer.R
import ai.beans.consumer.networking.getAddressSuggestions
import ai.beans.consumer.pojo.AddressSuggestionsResponse
import ai.beans.consumer.pojo.AutocompleteSuggestion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.LinearLayout
import android.widget.TextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class ConsumerAutoCompleteAdapter(context: Context, resource: Int, textResourceId: Int) :
    ArrayAdapter<AutocompleteSuggestion>(context, resource, textResourceId) {

    /**
     * Row type ids: Android requires each value returned by getItemViewType to lie in 0 until
     * ROW_TYPE_COUNT.
     */
    var ROW_TYPE_STANDARD = 0
    var ROW_TYPE_SHOW_SOCIETY = 1
    var ROW_TYPE_COUNT = 2

    /**
     * Sent with every suggestion request; stays null until a caller sets it.
     */
    var center: GeoPoint? = null

    /**
     * Holds the list last published by the filter, so getItemViewType can check the society of
     * each row.
     */
    var dataSet: ArrayList<AutocompleteSuggestion>? = null

    override fun getItemViewType(position: Int): Int {
        // A position outside dataSet falls back to the standard row; with three items, position 3
        // is standard.
        return if ((dataSet != null && position < dataSet?.size!!) && !dataSet!![position].society.isNullOrEmpty()) {
            ROW_TYPE_SHOW_SOCIETY
        } else ROW_TYPE_STANDARD
    }

    override fun getViewTypeCount(): Int {
        // Must stay equal to the number of distinct row types, here 0 and 1.
        return ROW_TYPE_COUNT
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // The society row is configured on every call, as a recycled convertView may have shown
        // a row of the other type.
        val row = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.address_suggestion, null)
        val societyContainer = row.findViewById<LinearLayout>(R.id.society_name_container)
        if (getItemViewType(position) == ROW_TYPE_SHOW_SOCIETY) {
            societyContainer?.visibility = View.VISIBLE
        } else
            societyContainer?.visibility = View.GONE

        getItem(position)?.let { suggestion ->
            val addressParts = AddressParts(suggestion.address!!)
            row.findViewById<TextView>(R.id.address_string)?.text = addressParts.line1
            row.findViewById<TextView>(R.id.address_string_2)?.text = addressParts.line2
            row.findViewById<TextView>(R.id.society_name)?.text = suggestion.society ?: ""
        }

        return row
    }

    var addressSuggestionFilter: Filter = object : Filter() {
        override fun convertResultToString(resultValue: Any?): CharSequence {
            // The widget writes this string into the text field when a suggestion is chosen, so
            // choosing one sets the field to an empty string.
            return ""
        }

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            if (constraint != null && constraint.isNotEmpty()) {
                // performFiltering must return its results directly, so runBlocking waits for the
                // suspend fetch to finish.
                runBlocking {
                    getSuggestions(constraint).let {
                        filterResults.values = it
                        filterResults.count = it.size
                    }
                }
            } else {
                // An empty query asks for the search history instead
                runBlocking {
                    getSuggestions(constraint, true).let {
                        filterResults.values = it
                        filterResults.count = it.size
                    }
                }
            }
            return filterResults
        }

        suspend fun getSuggestions(
            constraint: CharSequence?,
            showHistory: Boolean = false
        ): ArrayList<AutocompleteSuggestion> {
            var suggestions: AddressSuggestionsResponse? = null
            // The request runs on Dispatchers.IO, and suggestions is set only when the response
            // reports success.
            val deferred = MainScope().async(Dispatchers.IO) {
                getAddressSuggestions(constraint.toString(), center, showHistory)?.let {
                    if (it.success) {
                        suggestions = it.data
                    }
                }
            }
            // Awaiting ensures any assignment to suggestions made in the coroutine has happened
            // before it is read.
            deferred.await()
            return suggestions!!.items!!
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // dataSet changes here on the main thread, with the items that getItemViewType reads it
            // for. Clears the adapter before adding, so results from a new query never mix with
            // the old ones.
            dataSet = results?.values as ArrayList<AutocompleteSuggestion>?
            clear()
            // With zero results the adapter is left empty, so the dropdown shows no rows.
            if (results != null && results.count > 0) {
                val filteredList = results.values as ArrayList<AutocompleteSuggestion>
                addAll(filteredList)
                notifyDataSetChanged()
            } else {
                clear()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns the same Filter instance on every call, so the widget's filtering always goes
     * through the fetch above.
     */
    override fun getFilter(): Filter {
        return addressSuggestionFilter
    }
}
