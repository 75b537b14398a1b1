package ai.beans.consumer.widgets

import ai.beans.consumer.databinding.MarkerPanelBinding
import ai.beans.consumer.events.ShowCard
import ai.beans.consumer.pojo.IconItem
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus

/**
 * The panel that opens on a long press of the map: the list of marker types to choose from.
 * Choosing one hides the panel and posts the chosen IconItem, which drops a marker of that type
 * at the pressed spot; choosing or closing brings the card back.
 */
class BeansMarkerPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = MarkerPanelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.markerRV.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.closeBtn.setOnClickListener {
            hide()
            EventBus.getDefault().post(ShowCard())
        }
    }

    /**
     * Each call replaces the adapter, and click positions index this icons list.
     */
    fun initMarkerList(icons: ArrayList<IconItem>) {
        binding.markerRV.adapter = MarkerAdapter(icons, context, object : MarkerAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // A click can land after its item has lost its adapter position, and NO_POSITION
                // would index the list out of range.
                if (position == RecyclerView.NO_POSITION) return
                hide()
                // The chosen type is posted before ShowCard, so the marker is dropped before the
                // card returns.
                EventBus.getDefault().post(icons[position])
                EventBus.getDefault().post(ShowCard())
            }
        })
    }

    fun expand() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
