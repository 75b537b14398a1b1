/*
 * Callback that receives the index of a tutorial page that has come into view.
 */
package ai.beans.common.tutorial

interface TutorialPageActionListener {
    fun onNewPageInView(index: Int)
}
