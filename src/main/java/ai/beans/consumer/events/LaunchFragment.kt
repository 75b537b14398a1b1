/*
 * Pairs a KClass with an optional Bundle and an asDialog flag.
 */
package ai.beans.consumer.events

import android.os.Bundle
import kotlin.reflect.KClass

class LaunchFragment(
    val kClass: KClass<*>,
    val bundle: Bundle?,
    val asDialog : Boolean) {
}
