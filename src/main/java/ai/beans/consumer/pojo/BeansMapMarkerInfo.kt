/*
 * Describes a map marker and renders it into a bitmap through a BeansMarkerIconV2 view and an
 * IconGenerator.
 */
package ai.beans.consumer.pojo

import ai.beans.common.pojo.GeoPoint
import ai.beans.consumer.widgets.BeansMarkerIconV2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.google.maps.android.ui.IconGenerator

class BeansMapMarkerInfo {
    var id = 0
    var text: String? = null
    var type: MapMarkerType? = null
    var location: GeoPoint? = null
    var status: String? = null

    suspend fun getMarkerIconV2(iconGenerator: IconGenerator, context: Context, iconData: IconItem?): Bitmap? {
        val TRANSPARENT_DRAWABLE = ColorDrawable(Color.TRANSPARENT)
        // Without icon data, null is returned before any view is built.
        if(iconData == null) return null
        val markerIcon = BeansMarkerIconV2(context)
        markerIcon.setMarkerContent(iconData, this.text)
        // Content and a transparent background are both set before makeIcon draws the freshly
        // built view.
        iconGenerator.setContentView(markerIcon)
        iconGenerator.setBackground(TRANSPARENT_DRAWABLE)
        return iconGenerator.makeIcon()
    }
}
