/*
 * Renders a point of interest as a map marker bitmap. The view inflates its own layout, tints the
 * marker background with the POI's color and, when the POI has an image URL, waits for a Glide
 * load before rendering. IconGenerator draws whatever this view holds when makeIcon runs, so the
 * tint and the image are applied first.
 */
package ai.beans.consumer.poi

import ai.beans.consumer.R
import ai.beans.consumer.pojo.POI
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.maps.android.ui.IconGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PoiMarkerIcon : RelativeLayout {
    /**
     * Given to the IconGenerator in place of its own background, so only the inflated layout shows
     * in the icon.
     */
    val TRANSPARENT_DRAWABLE = ColorDrawable(Color.TRANSPARENT)

    /**
     * Every constructor inflates the same layout into this view, so the findViewById lookups below
     * resolve however the view is created.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.poi_marker_icon, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.poi_marker_icon, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.poi_marker_icon, this, true)
    }

    /**
     * Suspends only when an image URL is present, because the image must be in the ImageView
     * before IconGenerator draws this view.
     */
    suspend fun generateMarkerIcon(iconGenerator: IconGenerator, poi: POI): Bitmap {
        iconGenerator.setBackground(TRANSPARENT_DRAWABLE)

        var color = Color.RED
        try {
            // Color.parseColor accepts strings such as "#00FF00", which tints the marker green; a
            // string it rejects leaves the red default.
            color = Color.parseColor(poi.hex_color)
        } catch (e: IllegalArgumentException) {
            // unparsable color: keep the red default
        }
        val background = findViewById<RelativeLayout>(R.id.marker_background).background
        // Only a GradientDrawable is recolored in place; any other background keeps its layout
        // color, and that case is only logged.
        if (background is GradientDrawable) {
            background.setColor(color)
        } else {
            Log.d("MAP", "not!")
        }

        if (poi.image_url == null) {
            iconGenerator.setContentView(this)
            return iconGenerator.makeIcon()
        } else {
            var bitmap: Bitmap? = null
            with(MainScope()) {
                // The load runs on Dispatchers.IO, and await suspends until getMarkerBitmap
                // resumes, so bitmap is set before it is read below.
                async(Dispatchers.IO) { bitmap = getMarkerBitmap(poi.image_url!!) }.await()
            }
            // A failed load still yields a 1x1 bitmap rather than null, so the image view is still
            // filled and made visible.
            bitmap?.let {
                findViewById<ImageView>(R.id.poi_marker_image)?.apply {
                    setImageBitmap(it)
                }?.also {
                    it.setVisibility(View.VISIBLE)
                }
            }
            iconGenerator.setContentView(this)
            return iconGenerator.makeIcon()
        }
    }

    /**
     * Resumes with the loaded bitmap, or with an empty 1x1 bitmap when the load fails, so one
     * missing image does not hold up the rest of the POIs.
     */
    suspend fun getMarkerBitmap(url: String): Bitmap = suspendCancellableCoroutine<Bitmap> { continuation ->
        val options: RequestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        // The Glide request is tied to this view, and DiskCacheStrategy.ALL lets repeated loads of
        // one URL come from the disk cache.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .apply(options)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // The isActive check avoids resuming a continuation that is already cancelled
                    // or completed.
                    if (continuation.isActive) continuation.resume(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    continuation.resume(resource)
                }
            })
    }
}
