/*
 * Groups AddressUnitInfo entries under an address and label, all starting as null.
 */
package ai.beans.consumer.pojo

class UnitListForAddress {
    var address: String? = null
    var label: String? = null
    var units: ArrayList<AddressUnitInfo>? = null
}
