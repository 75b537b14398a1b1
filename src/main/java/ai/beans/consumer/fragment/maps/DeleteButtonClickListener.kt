/*
 * Routes a view click to the fragment's onDeleteMarkerClick; the top-level function also accepts a
 * null view.
 */
package ai.beans.consumer.fragment.maps

import android.view.View

internal class DeleteButtonClickListener(private val fragment: BeansSearchMapFragment)
    : View.OnClickListener {
    override fun onClick(view: View) {
        onDeleteButtonClick(fragment, view)
    }
}

internal fun onDeleteButtonClick(fragment: BeansSearchMapFragment, view: View?) {
    fragment.onDeleteMarkerClick(fragment, view)
}
