/*
 * Shows a list of IconItem entries as rows inflated from row_marker_info, each with the
 * capitalized title and an icon set up from the same item. A click on a row sends its position to
 * the ItemClickListener given at construction, so the caller looks the item up in the list it
 * passed in.
 */
package ai.beans.consumer.widgets

import ai.beans.consumer.R
import ai.beans.consumer.pojo.IconItem
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter reads items directly and never copies it, so the caller must notify the adapter
 * after changing the list.
 */
class MarkerAdapter(val items: ArrayList<IconItem>, val context: Context, val mItemClickListener: ItemClickListener) :

    RecyclerView.Adapter<MarkerAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null title leaves the row's text empty.
        holder.markerType.text = items[position].title?.capitalize()

        holder.markerIv.setupMarkerListIcon(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rootView = LayoutInflater.from(context).inflate(R.layout.row_marker_info, parent, false)
        return ViewHolder(rootView)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val markerType: TextView = view.findViewById(ai.beans.common.R.id.markerTypeTV)
        val markerIv: BeansCustomMarker = view.findViewById(ai.beans.common.R.id.markerIV)

        init {
            view.setOnClickListener {
                // The position is read at click time, so it follows moves since binding, but it
                // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                mItemClickListener.onItemClick(adapterPosition)
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

}
