package ai.beans.consumer.fragment.maps

import ai.beans.consumer.networking.postDriverInfo
import ai.beans.consumer.pojo.ConsumerDetails

import kotlin.jvm.internal.Ref

internal suspend fun postDriverInfoWithGroup(driverInfo: ConsumerDetails, assigneeCode: Ref.ObjectRef<String>) {
    // Apply group ID.
    driverInfo.group_id = assigneeCode.element

    postDriverInfo(driverInfo)
}
