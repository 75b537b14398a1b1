/*
 * Lists unit statuses; UNKNOWN_UNIT_STATUS is declared first, so its ordinal is zero.
 */
package ai.beans.consumer.pojo

enum class UnitStatus {
    UNKNOWN_UNIT_STATUS, BEANS, NOT_MAPPED, PENDING
}
