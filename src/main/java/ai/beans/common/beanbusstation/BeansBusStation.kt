package ai.beans.common.beanbusstation

import org.greenrobot.eventbus.EventBus

/**
 * Keeps one private event bus per fragment, under the fragment's id, so that a fragment and the
 * renderers it plugs in can talk without the app-wide bus.
 */
class BeansBusStation {
    companion object BusStation {
        private val buses = HashMap<String, EventBus>()

        /** The bus kept under [id], or null when none was made. */
        @JvmStatic
        fun getBus(id: String): EventBus? = synchronized(buses) { buses[id] }

        /** Makes the bus for [id], or gives the one already kept under it. */
        @JvmStatic
        fun createBus(id: String): EventBus = synchronized(buses) {
            buses.getOrPut(id) { EventBus.builder().build() }
        }

        @JvmStatic
        fun removeBus(id: String) {
            synchronized(buses) { buses.remove(id) }
        }
    }
}
