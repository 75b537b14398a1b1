package ai.beans.consumer.fragment.maps

import android.view.View

/**
 * Delegates clicks to a handler so the fragment and view arrive together.
 */
internal class SecondButtonClickListener(private val fragment: BeansSearchMapFragment)
    : View.OnClickListener {
    override fun onClick(view: View) {
        onSecondButtonClick(fragment, view)
    }
}

internal fun onSecondButtonClick(fragment: BeansSearchMapFragment, view: View?) {
    fragment.onConfirmPoiClick(fragment, view)
}
