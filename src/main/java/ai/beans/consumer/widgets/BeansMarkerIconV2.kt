package ai.beans.consumer.widgets

import ai.beans.consumer.databinding.BeansMarkerV2Binding
import ai.beans.consumer.pojo.IconItem
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * A route marker drawn into a bitmap by an IconGenerator: the type's icon, tinted by its colour,
 * with the marker's text beside it.
 */
class BeansMarkerIconV2(context: Context) : RelativeLayout(context) {
    private val binding = BeansMarkerV2Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Call this before the IconGenerator draws the view. The icon is set only after the suspend
     * returns, so drawing earlier leaves the marker without it.
     */
    suspend fun setMarkerContent(iconData: IconItem, text: String?) {
        binding.rightText.text = text
        iconData.color_code?.let {
            // color_code may come with or without a leading '#', which parseColor needs ("ff0000"
            // becomes "#ff0000"). An unparsable code leaves the circle untinted instead of
            // throwing.
            val color = try { Color.parseColor(if (it.startsWith("#")) it else "#$it") } catch (e: IllegalArgumentException) { null }
            color?.let { c -> binding.circularView.background?.setColorFilter(c, PorterDuff.Mode.SRC_ATOP) }
        }
        iconData.icon?.let { url -> loadIcon(context, url)?.let { binding.markerIconView.setImageBitmap(it) } }
    }
}

/** Waits for a marker icon; a failed load gives null and the marker is drawn without it. */
internal suspend fun loadIcon(context: Context, url: String): Bitmap? = suspendCancellableCoroutine { cont ->
    Glide.with(context.applicationContext).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The wait can be cancelled before Glide answers, and a cancelled continuation must
            // not be resumed.
            if (cont.isActive) cont.resume(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (cont.isActive) cont.resume(null)
        }

        // The bitmap is not held here, so a clear has nothing to drop.
        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}
