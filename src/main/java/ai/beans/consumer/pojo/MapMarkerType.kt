/*
 * Kinds of map marker, covering access points, parking, safety features, mailboxes and lockers;
 * PercentageTileInfo uses one as its type.
 */
package ai.beans.consumer.pojo

enum class MapMarkerType {
    UNIT,
    PARKING,
    ENTRANCE,
    ELEVATOR,
    STAIR,
    CRIME,
    TIP,
    LOBBY,
    VISITOR_PARKING,
    CURB_PARKING,
    HANDICAP_RAMP,
    SERVICE_ELEVATOR,
    EMERGENCY_EXIT,
    EMERGENCY_STAIR,
    FIRE_HYDRANT,
    LEASING_OFFICE,
    MAILBOX,
    DELIVERY_LOCKER
}
