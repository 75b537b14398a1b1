package ai.beans.common.panels

import ai.beans.common.ui.core.BeansFragment

/**
 * Represents a view container which will contain Fragment/Activity Content
 */
interface PanelControlInterface {

    /**
     * Fully shrink the container
     */
    fun collapse()

    /**
     * Expand the container
     */
    fun expand()

    /**
     * Hide the container
     */
    fun hide()

    /**
     * Set Panel Interaction listener so that the subscriber can receive states of this panel.
     */
    fun setPanelInteractionListener(listener: PanelInteractionListener)

    /**
     * Set current owner [fragment] of this panel
     */
    fun setOwnerFragment(fragment: BeansFragment)
}
