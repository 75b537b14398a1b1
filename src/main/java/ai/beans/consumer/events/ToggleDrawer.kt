/*
 * Class with no state; its type alone distinguishes it.
 */
package ai.beans.consumer.events

class ToggleDrawer {
}
