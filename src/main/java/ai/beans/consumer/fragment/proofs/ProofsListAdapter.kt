/*
 * Feeds a RecyclerView a flat list of date header rows and proof rows. getItemViewType returns the
 * row type's ordinal, onCreateViewHolder turns that ordinal into a section or proof layout, and
 * onBindViewHolder fills the matching holder from the item. setData only swaps the list reference
 * and does not notify the adapter, so the caller has to do that for the list to redraw.
 */
package ai.beans.consumer.fragment.proofs

import ai.beans.common.ui.core.BeansFragment
import ai.beans.consumer.R
import ai.beans.consumer.fragment.proofs.ProofListRowItem.Companion.RowType

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class ProofsListAdapter    (private var context: Context?, var ownerFragment: BeansFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    protected var inflater: LayoutInflater? = null

    init {
        inflater = LayoutInflater.from(context)
    }



    private var data: List<ProofListRowItem>? = null

    /**
     * A null list counts as empty, so no rows show before setData is called.
     */
    override fun getItemCount(): Int {

        return if (data != null)
            data!!.size
        else
            0
    }


    override fun getItemViewType(position: Int): Int {

        // DATE gives 0 and PROOF gives 1, the values onCreateViewHolder checks; a null list or a
        // null rowType throws here.
        return data!![position].rowType!!.ordinal

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (data != null) {
            val item = data!![position]
            if (item.rowType == RowType.PROOF) {
                //populate status row
                val viewholder: ProofRowViewholder = holder as ProofRowViewholder


                if (viewholder.time != null) {
                    viewholder.time!!.text = item.date
                }

                if (viewholder.address1 != null) {
                    viewholder.address1!!.text = item.order!!.address1
                }
                if (viewholder.address2 != null) {
                    viewholder.address2!!.text = item.order!!.address2

                }

                // Set on every bind because holders are recycled, so the click listener opens this
                // row's order rather than an earlier one.
                viewholder.ownerFragment = ownerFragment
                viewholder.order  = item.order
                // The first image's URL becomes the thumbnail, so each proof order needs at least
                // one image.
                Glide.with(context!!).load(item.order!!.images[0].image_url)
                    .into(viewholder.thumbnail!!)

            } else {
                val viewholder: ProofsSectionRowViewHolder = holder as ProofsSectionRowViewHolder
                if (viewholder.label != null) {
                    viewholder.label!!.text = item.date!!
                }
            }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than DATE's ordinal gets the proof row layout.
        if (viewType == RowType.DATE.ordinal) {
            var view: View? = null
            if (inflater != null) {
                view = inflater!!.inflate(R.layout.proof_row_section_layout, parent, false)
            }
            // If inflater were null, view stays null and the !! throws.
            return ProofsSectionRowViewHolder(view!!)

        } else {
            var view: View? = null
            if (inflater != null) {
                view = inflater!!.inflate(R.layout.proof_row_layout, parent, false)
            }
            return  ProofRowViewholder(view!!)

        }

    }


    fun setData(itemDetails: List<ProofListRowItem>?) {
        this.data = itemDetails
    }


}
