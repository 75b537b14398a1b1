package ai.beans.consumer.fragment.maps

import ai.beans.consumer.utils.ObservableData

import androidx.lifecycle.Observer

/**
 * Passes each ObservableData update, including null, to the fragment's handler.
 */
internal class ObservableDataObserver(private val fragment: BeansSearchMapFragment) : Observer<ObservableData<String>?> {
    override fun onChanged(t: ObservableData<String>?) {
        onObservableDataChanged(fragment, t)
    }
}

internal fun onObservableDataChanged(fragment: BeansSearchMapFragment, data: ObservableData<String>?) {
    data?.let { fragment.onMarkerDataReady(fragment, it) }
}

/**
 * Loads the marker notes of the searched location. Nothing in the app registers
 * ObservableDataObserver yet, so this path is not reached.
 */
internal fun loadMarkerData(origin: String, fragment: BeansSearchMapFragment) {
    fragment.getMarkerNotesForLocation()
}
