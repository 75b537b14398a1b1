/*
 * Holds a circular map region's type, center, label text and radius, and turns a text label into a
 * marker bitmap using a caller-supplied IconGenerator.
 */
package ai.beans.consumer.pojo

import ai.beans.common.pojo.GeoPoint
import ai.beans.consumer.widgets.BeansCircularRegionMarker
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.google.maps.android.ui.IconGenerator

class CircularRegion {
    var type: CircularRegionType? = null
    var location: GeoPoint? = null
    var text: String? = null
    var radius: Distance? = null

    fun getMarkerIcon(
        iconGenerator: IconGenerator,
        context: Context,
        labelText: String?,
        showWhiteText: Boolean
    ): Bitmap? {
        // A transparent background replaces the generator's default bubble, so only the marker
        // view appears in the icon.
        val transparentBackground = ColorDrawable(Color.TRANSPARENT)
        val beansCircularRegionMarker = BeansCircularRegionMarker(context)
        beansCircularRegionMarker.setLabel(labelText)
        if(showWhiteText)
            beansCircularRegionMarker.showWhiteText()
        else
            beansCircularRegionMarker.showBlackText()
        // These calls overwrite the content view and background that any earlier caller set on
        // this generator, before makeIcon draws the bitmap.
        iconGenerator.setContentView(beansCircularRegionMarker)
        iconGenerator.setBackground(transparentBackground)
        return iconGenerator.makeIcon()
    }
}
