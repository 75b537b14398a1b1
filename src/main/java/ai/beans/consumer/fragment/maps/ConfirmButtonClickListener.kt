/*
 * Routes a view click to the fragment's onConfirmPoiClick, passing the fragment as its own first
 * argument.
 */
package ai.beans.consumer.fragment.maps

import android.view.View

internal class ConfirmButtonClickListener(private val fragment: BeansSearchMapFragment)
    : View.OnClickListener {
    override fun onClick(view: View) {
        onConfirmButtonClick(fragment, view)
    }
}

internal fun onConfirmButtonClick(fragment: BeansSearchMapFragment, view: View?) {
    fragment.onConfirmPoiClick(fragment, view)
}
