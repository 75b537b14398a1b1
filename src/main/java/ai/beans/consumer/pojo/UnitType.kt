/*
 * Lists unit kinds; UNKNOWN_UNIT_TYPE is declared first, so its ordinal is zero.
 */
package ai.beans.consumer.pojo

enum class UnitType {
    UNKNOWN_UNIT_TYPE, BUSINESS, SINGLE_FAMILY, APARTMENT
}
