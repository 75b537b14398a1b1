/*
 * Holds the views of one proof row and opens the order's link in a WebviewFragment when the row is
 * tapped. The adapter sets ownerFragment and order on each bind. The click listener reads them
 * only at tap time, so a tap uses whichever order was bound last.
 */
package ai.beans.consumer.fragment.proofs

import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.web.WebviewFragment
import ai.beans.consumer.R
import ai.beans.consumer.pojo.proofs.DeliveryOrder

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class ProofRowViewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var ownerFragment: BeansFragment? = null

    var time: TextView? = null
    var address1: TextView? = null
    var address2: TextView? = null
    var thumbnail: ImageView? = null

    var order : DeliveryOrder? = null

    init {

        time = itemView.findViewById(R.id.time)
        address1 = itemView.findViewById(R.id.address1)
        address2 = itemView.findViewById(R.id.address2)
        thumbnail = itemView.findViewById(R.id.thumbnail)
        // If ownerFragment or its mainActivity is null the tap does nothing; a null order puts
        // null URL and TITLE values into the bundle.
        itemView.setOnClickListener {
            val bundle = Bundle()
                bundle.putString("URL",order?.link)
                bundle.putString("TITLE",order?.address1)
                bundle.putBoolean("SHOW_SHARE",true)
                ownerFragment?.mainActivity?.launchFragment(
                    WebviewFragment::class.java,
                    bundle
                )

        }


    }
}
