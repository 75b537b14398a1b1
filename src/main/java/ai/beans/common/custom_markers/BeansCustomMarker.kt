package ai.beans.common.custom_markers

import ai.beans.common.databinding.ViewCustomMarkerBinding
import ai.beans.common.pojo.IconItem
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide

/**
 * The round marker icon of a marker type: the type's icon on a circle of the type's colour.
 */
class BeansCustomMarker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val binding = ViewCustomMarkerBinding.inflate(LayoutInflater.from(context), this, true)

    /** Shows the item as it appears in the list of marker types. */
    fun setupMarkerListIcon(item: IconItem) {
        binding.selectedMarkerView.visibility = View.GONE
        binding.normalMarkerView.visibility = View.VISIBLE
        val color = item.color_code?.let {
            try {
                // Colour codes come with or without the leading '#'; "ff0000" becomes "#ff0000".
                Color.parseColor(if (it.startsWith("#")) it else "#$it")
            } catch (e: IllegalArgumentException) {
                // A code that Color.parseColor cannot read leaves the circle untinted instead of
                // throwing.
                null
            }
        }
        // A null tint list clears any earlier tint, so a reused view does not keep the previous
        // item's colour.
        binding.circularView.backgroundTintList = color?.let { ColorStateList.valueOf(it) }
        if (item.icon.isNullOrEmpty()) {
            // Clears the image so a reused view does not keep showing the previous item's icon.
            binding.markerIconView.setImageDrawable(null)
        } else {
            Glide.with(binding.markerIconView).load(item.icon).into(binding.markerIconView)
        }
    }
}
