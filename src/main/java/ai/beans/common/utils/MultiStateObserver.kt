package ai.beans.common.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Joins several Boolean sources: multiStateIsReady becomes true each time a source changes while
 * every state id set by setStateIds is true. It never emits false.
 */
class MultiStateObserver {
    /**
     * Empty until setStateIds, and while empty nothing becomes ready.
     */
    private var stateIds: List<Int> = emptyList()
    private val states = HashMap<Int, Boolean>()
    private val ready = MutableLiveData<Boolean>()

    val multiStateIsReady: LiveData<Boolean>?
        get() = ready

    fun setStateIds(ids: ArrayList<Int>) {
        stateIds = ids.toList()
    }

    fun setObserverFor(owner: LifecycleOwner, source: LiveData<Boolean>, stateId: Int) {
        source.observe(owner) { value ->
            states[stateId] = value == true
            // A state id with no value yet counts as not ready.
            if (stateIds.isNotEmpty() && stateIds.all { states[it] == true }) {
                ready.value = true
            }
        }
    }
}
