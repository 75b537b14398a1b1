/*
 * Pairs a unit's UnitType with its UnitStatus; both are nullable and start null.
 */
package ai.beans.consumer.pojo

class UnitInfo {
    var unit_type: UnitType? = null
    var status: UnitStatus? = null
}
