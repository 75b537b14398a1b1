/*
 * Declares an empty class whose instances carry no data beyond their type.
 */
package ai.beans.common

class HideBackButton {
}
