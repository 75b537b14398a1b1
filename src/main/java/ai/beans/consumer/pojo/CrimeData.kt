/*
 * Holds a crime description, its display text and a numeric rate, all nullable.
 */
package ai.beans.consumer.pojo

class CrimeData {
    var crime_description: String? = null
    var crime_description_text: String? = null
    var crime_rate: Double? = null
}
