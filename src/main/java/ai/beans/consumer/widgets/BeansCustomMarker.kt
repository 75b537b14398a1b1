package ai.beans.consumer.widgets

import ai.beans.common.maps.BeansMapFragmentInterface
import ai.beans.common.maps.createMarkerTag
import ai.beans.common.maps.markers.BeansMarkerAttributes
import ai.beans.common.maps.markers.BeansMarkerInterface
import ai.beans.common.pojo.GeoPoint
import ai.beans.consumer.databinding.ViewCustomMarkerBinding
import ai.beans.consumer.events.MarkerRenderComplete
import ai.beans.consumer.pojo.IconItem
import ai.beans.consumer.pojo.MarkerNoteData
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.google.maps.android.ui.IconGenerator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The round icon of a note marker: the marker type's icon on a circle of the type's colour, drawn
 * larger while the marker is selected. In a list row it shows the type; on the map it is drawn
 * into the marker's bitmap through the fragment that owns the map.
 */
class BeansCustomMarker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    /**
     * Attached to this view, so drawing this view draws the marker layout.
     */
    private val binding = ViewCustomMarkerBinding.inflate(LayoutInflater.from(context), this, true)
    private var fragment: BeansMapFragmentInterface? = null

    /**
     * Without a fragment, setupMarkerView and updateMarkerView do nothing.
     */
    constructor(context: Context, fragment: BeansMapFragmentInterface?) : this(context) {
        this.fragment = fragment
    }

    /** Shows the item as it appears in the list of marker types. */
    fun setupMarkerListIcon(item: IconItem) {
        showState(item, false)
        // Clears the image so a reused row does not keep an earlier icon.
        if (item.icon.isNullOrEmpty()) {
            binding.markerIconView.setImageDrawable(null)
        } else {
            Glide.with(binding.markerIconView).load(item.icon).into(binding.markerIconView)
        }
    }

    /**
     * Puts a marker for the note on the map, at the note's point and tagged with the note, then
     * posts MarkerRenderComplete; saveToServer says the note is new and still has to be saved.
     */
    fun setupMarkerView(iconItem: IconItem?, markerNoteData: MarkerNoteData, saveToServer: Boolean) {
        val map = fragment ?: return
        // Runs on the main scope because rendering touches views and the map. render suspends
        // while the icon loads.
        MainScope().launch {
            val attributes = BeansMarkerAttributes()
            attributes.bitmap = render(iconItem, false)
            // A missing point puts the marker at 0,0.
            attributes.location = GeoPoint(markerNoteData.point?.lat ?: 0.0, markerNoteData.point?.lng ?: 0.0)
            attributes.draggable = true
            attributes.visible = true
            val marker = map.createMarker(attributes)
            // The tag carries the note, so marker events can find it.
            marker.markerTag = createMarkerTag("Main", markerNoteData)
            EventBus.getDefault().post(MarkerRenderComplete(marker, saveToServer))
        }
    }

    /** Draws the marker again, big while selected and normal otherwise. */
    fun updateMarkerView(marker: BeansMarkerInterface, iconItem: IconItem?, selected: Boolean) {
        val map = fragment ?: return
        MainScope().launch {
            map.updateMarkerIcon(marker, render(iconItem, selected))
        }
    }

    /**
     * Sets the state and icon on this view, then draws the view itself into a bitmap. The
     * transparent background means only the circle shows.
     */
    private suspend fun render(iconItem: IconItem?, selected: Boolean): Bitmap {
        showState(iconItem, selected)
        // With no item or no icon, the image is left empty.
        val icon = iconItem?.icon?.let { loadIcon(context, it) }
        binding.markerIconView.setImageBitmap(icon)
        val generator = IconGenerator(context)
        generator.setBackground(ColorDrawable(Color.TRANSPARENT))
        generator.setContentView(this)
        return generator.makeIcon()
    }

    private fun showState(iconItem: IconItem?, selected: Boolean) {
        binding.selectedMarkerView.visibility = if (selected) View.VISIBLE else View.GONE
        binding.normalMarkerView.visibility = if (selected) View.GONE else View.VISIBLE
        val color = iconItem?.color_code?.let {
            try {
                // Accepts codes with or without '#', so "FF0000" and "#FF0000" parse alike. An
                // unparseable code gives null, which removes the tint.
                Color.parseColor(if (it.startsWith("#")) it else "#$it")
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        // Both circles get the same tint, so the normal and selected looks share the type's
        // colour.
        val tint = color?.let { ColorStateList.valueOf(it) }
        binding.circularView.backgroundTintList = tint
        binding.selectedBgView.backgroundTintList = tint
    }
}
