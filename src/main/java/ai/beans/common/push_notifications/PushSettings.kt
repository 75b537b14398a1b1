/*
 * Wraps a mutable string-to-string map of push settings, which starts empty.
 */
package ai.beans.common.push_notifications

import java.util.HashMap

class PushSettings {
    var settings: HashMap<String, String> = HashMap()
}
