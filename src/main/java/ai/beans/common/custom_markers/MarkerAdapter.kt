/*
 * Shows each IconItem as a RecyclerView row holding its title and marker icon. Tapping a row
 * passes the row's current position to the ItemClickListener given at construction, and the caller
 * looks that position up in items.
 */
package ai.beans.common.custom_markers

import ai.beans.common.R
import ai.beans.common.pojo.IconItem
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class MarkerAdapter(
    val items: ArrayList<IconItem>,
    val context: Context,
    val mItemClickListener: MarkerAdapter.ItemClickListener
) :
    RecyclerView.Adapter<MarkerAdapter.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null title leaves the text null, so the row shows no label.
        holder.markerType.text = items[position].title?.capitalize()

        holder.markerIv.setupMarkerListIcon(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.row_marker_info, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val markerType: TextView = view.findViewById(R.id.markerTypeTV)
        val markerIv: BeansCustomMarker = view.findViewById(R.id.markerIV)

        init {
            view.setOnClickListener {
                // The position is read when the row is tapped, not when it is bound, so it follows
                // later changes to the list.
                mItemClickListener.onItemClick(adapterPosition)
            }
        }
    }
}
