package ai.beans.consumer.fragment.maps

import android.view.View

/**
 * Delegates clicks to a handler so the fragment and view arrive together.
 */
internal class FirstButtonClickListener(private val fragment: BeansSearchMapFragment)
    : View.OnClickListener {
    override fun onClick(view: View) {
        onFirstButtonClick(fragment, view)
    }
}

internal fun onFirstButtonClick(fragment: BeansSearchMapFragment, view: View?) {
    fragment.onDeleteMarkerClick(fragment, view)
}
