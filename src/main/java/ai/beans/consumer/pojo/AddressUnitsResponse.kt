/*
 * Wraps per-address unit lists; hasUnits inspects only the first entry's units.
 */
package ai.beans.consumer.pojo

data class AddressUnitsResponse(val items: ArrayList<UnitListForAddress>) {
    fun hasUnits() = !(items.isNullOrEmpty() || items[0].units.isNullOrEmpty())
}
