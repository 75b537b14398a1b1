/*
 * Holds one unit with its address and section label; the copy constructor copies all three fields.
 */
package ai.beans.consumer.pojo

class AddressUnitInfo {
    var unit: String? = null
    var address: String? = null
    var sectionLabel: String? = null

    constructor()

    // copy constructor
    constructor(unitInfo: AddressUnitInfo) : this() {
        this.unit = unitInfo.unit
        this.address = unitInfo.address
        this.sectionLabel = unitInfo.sectionLabel
    }

}
