package ai.beans.consumer.fragment.maps

import ai.beans.common.UserSession.UserSession
import ai.beans.consumer.networking.postDriverInfo
import ai.beans.consumer.pojo.ConsumerDetails

import kotlin.jvm.internal.Ref

internal suspend fun postDriverInfoWithGroup(driverInfo: ConsumerDetails, assigneeCode: Ref.ObjectRef<String>) {
    // Apply group ID; the session keeps the saved one, which later calls send as the assignee code.
    driverInfo.group_id = assigneeCode.element

    postDriverInfo(driverInfo).data?.group_id?.let { UserSession.setUserGroupId(it) }
}
