/*
 * Holds a tip's amount and two description fields, each null until assigned.
 */
package ai.beans.consumer.pojo

class TipData {
    var tip_description: String? = null
    var tip_description_text: String? = null
    var tip_amount: Double? = null
}
