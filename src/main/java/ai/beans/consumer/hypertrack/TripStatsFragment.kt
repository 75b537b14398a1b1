/*
 * Inflates the trip_stats_fragment layout and reports "trip_stats" as its screen name.
 */
package ai.beans.consumer.hypertrack

import ai.beans.common.ui.core.BeansFragment
import ai.beans.common.web.WebviewFragment
import ai.beans.consumer.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class TripStatsFragment : BeansFragment() {

    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var tripStatsWebView: WebviewFragment


    private fun setupViews(v: View) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setTitle() {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        var view = inflater.inflate(R.layout.trip_stats_fragment, container, false)
        setupViews(view)
        return view;
    }

    override fun setScreenName() {
        setScreenName("trip_stats")
    }
}
