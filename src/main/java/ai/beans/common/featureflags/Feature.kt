/*
 * Wraps a single mutable, process-wide, nullable feature name in a nested singleton object.
 */
package ai.beans.common.featureflags

open class Feature {
    object Feature {
        var featureName: String? = null
    }
}
