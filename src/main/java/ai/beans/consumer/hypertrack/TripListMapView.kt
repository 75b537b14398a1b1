/*
 * A web view screen that installs its own listener on the toolbar's left back button.
 */
package ai.beans.consumer.hypertrack

import ai.beans.common.web.WebviewFragment
import android.view.View

class TripListMapView : WebviewFragment() {

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar?.setLeftBackButton(object: View.OnClickListener {
            override fun onClick(v: View?) {

            }
        })
    }

}
