package ai.beans.common.panels

/**
 * Panel state handler which gets notified when the panel's state changes
 */
interface PanelInteractionListener {

    /**
     * The state is a bare Int whose meaning is set by the panel that calls this.
     */
    fun onPanelStateChanged(newState: Int)
}
