/*
 * Shows delivery proofs as a vertical list grouped by day. onCreate builds the adapter once per
 * fragment, onCreateView inflates the layout and attaches that adapter to the RecyclerView, and
 * onViewCreated fetches proofs only while no rows exist yet. The fetch runs getProofs on the IO
 * dispatcher, where setListData turns the response into header and order rows in proofsListData.
 * After it finishes, the coroutine hands those rows to the adapter and hides the progress HUD.
 * Toolbar back button, title and screen name are set through the BeansFragment overrides.
 */
package ai.beans.consumer.fragment.proofs

import ai.beans.common.ui.core.BeansFragment
import ai.beans.consumer.R
import ai.beans.consumer.networking.getProofs
import ai.beans.consumer.pojo.proofs.DeliveryOrder
import ai.beans.consumer.pojo.proofs.DeliveryProofsResponse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ProofsListFragment : BeansFragment() {

    var proofsListAdapter: ProofsListAdapter? = null
    /**
     * Flat row list with a DATE header row before each day's PROOF rows; stays null until a
     * successful, non-empty response arrives.
     */
    var proofsListData: ArrayList<ProofListRowItem>? = null

    var proofsListView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        proofsListAdapter = ProofsListAdapter(context, this@ProofsListFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.proof_list_fragment, container, false)

        setupViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rows kept from an earlier view of this fragment instance skip the network call.
        if (proofsListData == null) {
            // The view's scope ends the fetch when the view goes, before it touches the list.
            viewLifecycleOwner.lifecycleScope.launch {
                showHUD("Fetching Proofs...")

                val job = async(Dispatchers.IO) {
                    val response = getProofs()

                    if (response?.success == true)
                        setListData(response.data)
                }

                // Waiting here means the adapter receives the built rows; on failure or with no
                // orders, proofsListData is unchanged and may pass null.
                job.await()

                proofsListAdapter?.setData(proofsListData)
                proofsListAdapter?.notifyDataSetChanged()

                hideHUD()

            }
        }
    }

    private fun setupViews(view: View?) {

        proofsListView = view?.findViewById(R.id.proofs_list)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        proofsListView?.apply {
            this.layoutManager = layoutManager
            this.adapter = proofsListAdapter
        }
    }

    fun setListData(data: DeliveryProofsResponse?) {
        if (data?.orders != null && data.orders!!.size > 0) {
            proofsListData = ArrayList()

            // Sorts the response's own list in place, newest first.
            data.orders!!.sortByDescending { it.created_at }

            var date = getOrderDate(data.orders!![0])
            // The first order always gets a header; the loop then compares against it, so that
            // order is not duplicated. Orders without created_at come last, under a blank header.
            addSectionToList(date ?: "")

            // Example: orders on days A, A, B give the rows header A, order, order, header B,
            // order, since a header is added whenever the day text changes.
            data.orders!!.forEach {
                val newDate = getOrderDate(it)
                // Orders without created_at give a null date.
                if (newDate == date) {
                    addOrderToList(it)
                } else {
                    date = newDate
                    addSectionToList(date ?: "")
                    addOrderToList(it)

                }
            }
        }
    }

    private fun addSectionToList(dateString: String) {
        val item = ProofListRowItem()
        item.rowType = ProofListRowItem.Companion.RowType.DATE
        item.date = dateString
        proofsListData?.add(item)
    }

    private fun addOrderToList(order: DeliveryOrder) {

        val time = getOrderTime(order)
        val item = ProofListRowItem()
        item.rowType = ProofListRowItem.Companion.RowType.PROOF
        // Order rows carry their clock time in the date field.
        item.date = time
        item.order = order

        proofsListData?.add(item)
    }

    private fun getOrderDate(deliveryOrder: DeliveryOrder): String? {
        var dateString: String? = null

        deliveryOrder.created_at?.let {
            val date = Date(it)
            // The pattern gives weekday and month abbreviations, the day number, and an apostrophe
            // before a two-digit year, using the default locale and time zone.
            dateString = SimpleDateFormat("EEE, MMM d, ''yy").format(date)
        }
        return dateString
    }

    private fun getOrderTime(deliveryOrder: DeliveryOrder): String? {
        var timeString: String? = null

        deliveryOrder.created_at?.let {
            val date = Date(it)
            // 12-hour time with an AM/PM marker; null when created_at is missing.
            timeString = SimpleDateFormat("h:mm a").format(date)
        }

        return timeString
    }

    override fun setScreenName() {
        setScreenName("delivery_proofs")
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // Back press goes through the hosting activity.
        toolbar?.setLeftBackButton(View.OnClickListener {
            mainActivity?.onBackPressed()
        })
    }

    override fun setTitle() {
        toolbar?.title?.text = "Delivery Proofs"
    }
}
