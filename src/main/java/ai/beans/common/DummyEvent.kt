/*
 * Declares a stateless singleton object with no members, distinguishable only by identity.
 */
package ai.beans.common

object DummyEvent {

}
