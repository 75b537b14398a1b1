package ai.beans.consumer.pojo

/** Extra data of a RoutePoint; the server sends none that is read. */
class RoutePointData
