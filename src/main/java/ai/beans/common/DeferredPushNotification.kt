/*
 * Wraps a single immutable string payload, fixed at construction, with no behavior.
 */
package ai.beans.common

class DeferredPushNotification(val data: String)
