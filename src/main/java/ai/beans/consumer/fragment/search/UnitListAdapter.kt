/*
 * Backs a dropdown of units for one address. The filter fetches grouped unit lists with
 * getUnitsForAddress, blocking its worker thread until the call returns. publishResults flattens
 * each group into a header row (sectionLabel set) followed by its unit rows, then puts a
 * placeholder at index 0. getView and isEnabled use sectionLabel to draw headers as disabled
 * section rows.
 */
package ai.beans.consumer.fragment.search

import ai.beans.consumer.R
import ai.beans.consumer.networking.getUnitsForAddress
import ai.beans.consumer.pojo.AddressUnitInfo
import ai.beans.consumer.pojo.AddressUnitsResponse
import ai.beans.consumer.pojo.UnitListForAddress
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.RelativeLayout
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class UnitListAdapter : ArrayAdapter<AddressUnitInfo> {
    /**
     * Must be set before filtering starts; while it is null, filtering returns zero results and
     * the list is cleared.
     */
    var address: String? = null

    constructor(
        context: Context,
        resource: Int,
        textResourceId: Int) :
            super(context, resource, textResourceId)

    /**
     * Returning false makes the list ask isEnabled for each row, so header rows can be skipped.
     */
    override fun areAllItemsEnabled(): Boolean {
        return false
    }

    override fun getFilter(): Filter {
        return unitFilter
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Rows are recycled, so each branch below sets all three visibilities to stop a reused
        // header or placeholder layout from showing through.
        val view = super.getView(position, convertView, parent)
        val item = getItem(position)
        val addressSectionView = view.findViewById<RelativeLayout>(R.id.address_section)
        val unitItemView = view.findViewById<TextView>(R.id.unit_string)
        val unitItemDummyView = view.findViewById<TextView>(R.id.dummy_unit_string)

        if(item != null) {
            if(item.sectionLabel != null) {
                addressSectionView.visibility = View.VISIBLE
                unitItemView.visibility = View.GONE
                unitItemDummyView.visibility = View.GONE
                view.findViewById<TextView>(R.id.address_string).text = item.sectionLabel
            } else if(position == 0) {
                // Position 0 holds the "not sure of unit" placeholder entry
                addressSectionView.visibility = View.GONE
                unitItemView.visibility = View.GONE
                unitItemDummyView.visibility = View.VISIBLE
            } else {
                addressSectionView.visibility = View.GONE
                unitItemView.visibility = View.VISIBLE
                unitItemDummyView.visibility = View.GONE
                unitItemView.text = item.unit
            }
        }
        return view
    }

    override fun isEnabled(position: Int): Boolean {
        val item = getItem(position)
        // Only header rows are disabled; a null item also yields true, since null equals null.
        return item?.sectionLabel == null
    }

    var unitFilter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            if(address != null) {
                // Blocking is tolerable here because Filter runs performFiltering on a background
                // thread, not the UI thread.
                runBlocking {
                    val list = getSuggestions(constraint)
                    filterResults.values = list
                    filterResults.count = list.size
                }
            }

            return filterResults
        }

        override fun convertResultToString(resultValue: Any?): CharSequence {
            // Every result converts to an empty string, whichever row is chosen.
            return ""
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            clear()
            if(results != null && results.count > 0) {
                // performFiltering is the only writer of values, and count > 0 means it stored the
                // list.
                val suggestionList = results.values as ArrayList<UnitListForAddress>
                suggestionList.forEach { suggestion ->
                    val addressUnitInfo = AddressUnitInfo()
                    addressUnitInfo.address = suggestion.address
                    addressUnitInfo.sectionLabel = suggestion.label
                    add(addressUnitInfo)

                    if(suggestion.units != null) {
                        // Each unit takes its group's address, so a picked unit row carries the
                        // address on its own.
                        suggestion.units!!.forEach { unit ->
                            unit.address = addressUnitInfo.address
                            add(unit)
                        }
                    }
                }

                val addressUnitNotSureInfo = AddressUnitInfo()
                addressUnitNotSureInfo.unit = "Not Sure of Unit"
                // Inserting at 0 shifts every row down by one. For example, groups with 1 and 2
                // units give 5 rows, which becomes 6, and getView draws row 0 as the placeholder
                // because it has no sectionLabel.
                insert(addressUnitNotSureInfo,0)

                notifyDataSetChanged()
            } else {
                clear()
                notifyDataSetChanged()
            }
        }

        suspend fun getSuggestions(constraint: CharSequence?): ArrayList<UnitListForAddress> {
            var suggestions: AddressUnitsResponse? = null
            // The request runs on the IO dispatcher while await suspends the caller; suggestions
            // is written inside the block and read only after await returns.
            val call = MainScope().async(Dispatchers.IO) {
                val response
                        = getUnitsForAddress(address!!, constraint?.toString())
                if (response != null && response.success) {
                    suggestions = response.data
                }
            }
            call.await()
            // A null or unsuccessful response gives an empty list, which publishResults treats as
            // clearing the list.
            return suggestions?.items ?: ArrayList()
        }

    }

}
