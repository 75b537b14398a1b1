package ai.beans.consumer.fragment.maps

import ai.beans.consumer.utils.ObservableData

import androidx.lifecycle.Observer

/**
 * Passes each ObservableData update, including null, to the fragment's handler.
 */
internal class ObservableDataObserver(private val fragment: BeansSearchMapFragment) : Observer<ObservableData<Any>> {
    override fun onChanged(t: ObservableData<Any>?) {
        onObservableDataChanged(fragment, t)
    }
}
