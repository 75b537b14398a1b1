/*
 * Holds a section header row's view, with the date text going into label, which is looked up once
 * by the id date_label at construction.
 */
package ai.beans.consumer.fragment.proofs

import ai.beans.consumer.R

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class ProofsSectionRowViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    var label: TextView?
    var address2: TextView? = null

    init {
        label = itemView.findViewById(R.id.date_label)
    }
}
