package ai.beans.common.beanbusstation

import org.greenrobot.eventbus.EventBus

/**
 * Keeps one private event bus per fragment, under the fragment's id, so that a fragment and the
 * renderers it plugs in can talk without the app-wide bus.
 */
class BeansBusStation {
    companion object BusStation {
        /**
         * A plain HashMap, so every access goes through synchronized(buses).
         */
        private val buses = HashMap<String, EventBus>()

        /**
         * The bus kept under [id], made on the first ask, so that a fragment posting on its bus
         * and a renderer registering on it meet on the same bus whichever comes first.
         */
        @JvmStatic
        fun getBus(id: String): EventBus? = createBus(id)

        /** Makes the bus for [id], or gives the one already kept under it. */
        @JvmStatic
        fun createBus(id: String): EventBus = synchronized(buses) {
            buses.getOrPut(id) { EventBus.builder().build() }
        }

        @JvmStatic
        fun removeBus(id: String) {
            // A later getBus for the same id makes a new, empty bus; subscribers of the removed
            // bus hear nothing from it.
            synchronized(buses) { buses.remove(id) }
        }
    }
}
